// Stand-in for the Crittercism crash-report SDK (com.crittercism.app.Crittercism): accepts the
// call and reports nothing. The obfuscated members are the SDK internals that the copied loader
// tasks (CrittercismLoaderA/B/C, CrashReportCheckTask...) use: empty stores, nothing to send.
package com.crittercism.app;

import android.content.Context;
import app.game.PurchaseStore;
import app.game.PurchaseStoreAlt;
import app.game.PurchaseStoreLegacy;
import app.game.aox;

public final class Crittercism {
    private static final Crittercism instance = new Crittercism();
    public Context ˋ;
    public PurchaseStore ˏ = PurchaseStore.create();
    public PurchaseStoreLegacy ᐝ = PurchaseStoreLegacy.create();
    public PurchaseStoreAlt ʻ = PurchaseStoreAlt.create();
    public aox ʼ = aox.ˎ();

    public static void initialize(Context context, String appId) {
    }

    public static Crittercism ˊ() {
        return instance;
    }

    public static String ˊ(Crittercism crittercism) {
        return null;
    }

    public void ˋ() {
    }

    public void ˏ() {
    }

    public void ʻ() {
    }

    public void ʽ() {
    }

    public boolean ˎ() {
        return true;
    }

    public boolean ᐝ() {
        return true;
    }

    public boolean ʼ() {
        return true;
    }

    public boolean ͺ() {
        return true;
    }
}
