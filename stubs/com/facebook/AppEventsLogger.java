// Stand-in for the Facebook Android SDK's com.facebook.AppEventsLogger: logs nothing.
package com.facebook;

import android.content.Context;

public final class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
