package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * The ad settings: the app's ad id (from the game config's "admobappid"), the ad config and the
 * banner, fetched from the ad server and kept in the prefs as "config", "banner" and "popup".
 * The tree names no ad-server address; this asks http://<newsIp>/ads/<kind>?appid=<id>.
 */
public final class ConfigManager {
    public static ConfigManager instance;
    public static String cachedConfig;
    public static SharedPreferences preferences;
    public AdConfig2 config;
    private BannerInfo banner;

    public ConfigManager(Context context, String adAppId) {
        cachedConfig = adAppId;
        preferences = context.getSharedPreferences("AdConfigPrefs", 0);
        instance = this;
        load();
    }

    public static ConfigManager getInstance() { return instance; }

    public static ConfigManager getConfig() { return instance; }

    public static BannerInfo getBannerInfo() { return instance == null ? null : instance.banner; }

    public static String fetchConfig() { return fetch("config"); }

    public static String fetchBanner() { return fetch("banner"); }

    public static String fetchPopup() { return fetch("popup"); }

    private static String fetch(String kind) {
        return HttpUtil.postRequest("http://" + GameConfig.newsIp + "/ads/" + kind, "appid=" + cachedConfig);
    }

    public static void save(String key, String json) {
        if (preferences != null) preferences.edit().putString(key, json).commit();
        load();
    }

    /** Reads the saved JSON into the instance's config and banner. */
    public static void load() {
        if (instance == null || preferences == null) return;
        instance.config = read(preferences.getString("config", null), new AdConfig2());
        instance.banner = read(preferences.getString("banner", null), new BannerInfo());
    }

    private static <T> T read(String json, T target) {
        if (json == null || json.length() == 0) return null;
        try {
            JSONObject o = new JSONObject(json);
            for (Field f : target.getClass().getDeclaredFields()) {
                if (!f.isAnnotationPresent(JsonField.class) || !o.has(f.getName())) continue;
                f.setAccessible(true);
                f.set(target, f.getType() == Integer.class ? (Object) o.getInt(f.getName()) : o.getString(f.getName()));
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
