package app.game;

/**
 * The game being played, as GameSession.currentGame: lobby replies that touch it (chips spent,
 * a status shown) tell its handler and its screen. Null while no game is on.
 */
public interface CurrentGame {
    Handler getHandler();

    Refreshable getScreen();

    interface Handler {
        void onChipChange(int chips);
    }
}
