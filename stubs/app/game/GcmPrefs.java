// Stand-in for the GCM client library (GCMRegistrar's stored registration, and
// GoogleCloudMessaging.register), under the name the code uses. It never registers with GCM:
// lookup answers an empty id. The id and app version are kept in the library's own preferences.
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class GcmPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String lookup(Context context, String[] senderIds) {
        return "";
    }

    public static void setRegistrationId(Context context, String regId) {
        store(context, regId);
    }

    public static void store(Context context, String regId) {
        prefs(context).edit().putString("regId", regId).putInt("appVersion", getAppVersion(context)).commit();
    }
}
