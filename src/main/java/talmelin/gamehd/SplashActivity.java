package talmelin.gamehd;

/** A login screen that connects on start (SplashConnectTask) to the address kept in the prefs. */
public abstract class SplashActivity extends LoginActivity {

    public static SplashActivity getHelper(SplashActivity activity) {
        return activity;
    }

    public String getHost() {
        return getSharedPreferences("ArcherPrefsFile", 0).getString("gameip", "");
    }

    public int getPort() {
        return Integer.parseInt(getSharedPreferences("ArcherPrefsFile", 0).getString("gameport", "0"));
    }
}
