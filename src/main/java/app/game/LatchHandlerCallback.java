/*
 * Counts the latch down once for each message handled and marks the message as handled, which
 * releases threads waiting on the latch.
 */
package app.game;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchHandlerCallback implements Handler.Callback {
    final TableController owner;
    private final CountDownLatch latch;

    LatchHandlerCallback(TableController owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message message) {
        latch.countDown();
        return true;
    }
}
