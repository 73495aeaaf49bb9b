/*
 * When run, shows a short toast of the stored message with the stored context; Toast.makeText
 * needs a thread with a Looper, such as the main thread.
 */
package app.game;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;

    public ToastRunnable(final Context ctx, final String msg) {
        this.context = ctx;
        this.message = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
