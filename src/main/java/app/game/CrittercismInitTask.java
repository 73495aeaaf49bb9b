/*
 * A runnable that makes four calls, in a fixed order, on the instance returned by Crittercism.ˊ(),
 * fetching it again for each of the last three calls.
 */
package app.game;

import com.crittercism.app.Crittercism;

public final class CrittercismInitTask implements Runnable {
   final Crittercism crittercism;

   public CrittercismInitTask(Crittercism crittercism) {
      this.crittercism = crittercism;
   }

   @Override
   public final void run() {
      Crittercism instance = Crittercism.ˊ();
      instance.ˋ();
      Crittercism.ˊ().ˏ();
      Crittercism.ˊ().ʻ();
      Crittercism.ˊ().ʽ();
   }
}
