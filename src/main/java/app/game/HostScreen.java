package app.game;

/** The screen an EmptyMessageTask is posted from (it sends notice 1, empty). */
public interface HostScreen {
}
