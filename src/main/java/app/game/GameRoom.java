package app.game;

/**
 * The room being watched, as GameSession.room: its updater is stopped once a random-room seat
 * has been given (reply -44). Null while no room is watched.
 */
public interface GameRoom {
    Updater getUpdater();

    interface Updater {
        void stop();
    }
}
