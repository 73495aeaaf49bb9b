/*
 * Hands data from a Crittercism instance to CrittercismNDK when run.
 */
package app.game;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismNDK;

public final class CrittercismNdkTask implements Runnable {
    final Crittercism crittercism;

    public CrittercismNdkTask(Crittercism crittercism) {
        this.crittercism = crittercism;
    }

    @Override
    public final void run() {
        // Any Throwable from the call, errors included, is caught and dropped, so run never
        // throws.
        try
        {
          CrittercismNDK.ˊ(Crittercism.ˊ().ˋ, Crittercism.ˊ(crittercism));
        }
        catch (Throwable ignored)
        {
        }
    }
}
