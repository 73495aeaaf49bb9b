// Stand-in for the Crittercism crash-report SDK (com.crittercism.app.Crittercism): accepts the
// call and reports nothing.
package com.crittercism.app;

import android.content.Context;

public final class Crittercism {
    public static void initialize(Context context, String appId) {
    }
}
