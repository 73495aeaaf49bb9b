/*
 * Handler callback that counts its latch down once for each message it handles and returns true to
 * mark the message handled, so a thread waiting on the latch can resume.
 */
package app.game;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchCallback implements Handler.Callback {
   final GridAnimator owner;
   private final CountDownLatch latch;

   LatchCallback(final GridAnimator owner, final CountDownLatch latch) {
      this.owner = owner;
      this.latch = latch;
   }

   @Override
   public final boolean handleMessage(Message message) {
      this.latch.countDown();
      return true;
   }
}
