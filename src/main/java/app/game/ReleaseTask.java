/*
 * Runnable that calls ConfigManager.load() on whatever thread or handler runs it.
 */
package app.game;

public final class ReleaseTask implements Runnable {

    final app.game.AdManager host;

    public ReleaseTask(app.game.AdManager admanager) {
        host = admanager;
    }

    @Override
    public final void run() {
        app.game.ConfigManager.load();
    }
}
