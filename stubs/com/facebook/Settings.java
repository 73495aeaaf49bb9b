// Stand-in for the Facebook Android SDK's com.facebook.Settings: keeps the app id, nothing more.
package com.facebook;

public final class Settings {
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
