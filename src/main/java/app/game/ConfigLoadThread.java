/*
 * Thread that fetches config, banner and popup text through ConfigManager and saves each non-null
 * result under its own key.
 */
package app.game;

public final class ConfigLoadThread extends Thread {
    final ConfigManager owner;

    public ConfigLoadThread(ConfigManager manager) {
	super();
	owner = manager;
    }

    @Override
    public final void run() {

	String[] result = new String[] { ConfigManager.fetchConfig(), ConfigManager.fetchBanner(), ConfigManager.fetchPopup() };

	// A null result skips its save, so only fetched values are written.
	if (result[0] != null) {
	    ConfigManager.save("config", result[0]);
	}
	if (result[1] != null) {
	    ConfigManager.save("banner", result[1]);
	}
	if (result[2] != null) {
	    ConfigManager.save("popup", result[2]);
	}
    }

}
