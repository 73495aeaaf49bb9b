/*
 * Each message delivered to this Handler callback counts the latch down once, and returning true
 * marks the message as handled.
 */
package app.game;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchCallback2 implements Handler.Callback {
    private final CountDownLatch latch;
	final CardGroup owner;

    LatchCallback2(CardGroup group, CountDownLatch latch) {
        this.owner = group;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message m) {
        this.latch.countDown();
        return true;
    }
}
