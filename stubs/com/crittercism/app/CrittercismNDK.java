// Stand-in for the Crittercism SDK's native crash handler (com.crittercism.app.CrittercismNDK):
// installs nothing.
package com.crittercism.app;

import android.content.Context;

public final class CrittercismNDK {
    public static void ˊ(Context context, String appId) {
    }
}
