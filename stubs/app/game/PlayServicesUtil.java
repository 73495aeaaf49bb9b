// Stand-in for Google Play services' availability check (GooglePlayServicesUtil), under the name
// the code uses: services are always available.
package app.game;

import android.content.Context;

public final class PlayServicesUtil {
    public static int checkAvailability(Context context) {
        return 0;
    }

    public static boolean isRecoverable(int status) {
        return false;
    }
}
