/*
 * A dialog that is also an UpdateListener: every callback ends in onUpdate, which closes the
 * dialog.
 */
package app.game;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import talmelin.gamehd.SupportedNetworkHandlerActivity;

/** The plain helper of MessageUtil.createHelper mode 1: any server result ends the wait and closes it. */
public final class DefaultUpdateListener extends Dialog implements UpdateListener {
    private final FragmentActivity activity;

    public DefaultUpdateListener(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Delegates with 0 steps; neither the id nor the steps change what happens.
     */
    @Override
    public void onValue(byte id) { onValueAt(id, 0); }

    @Override
    public void onValueAt(byte id, int steps) {
        // The progress indicator is hidden only for a SupportedNetworkHandlerActivity; other
        // activities just get the dialog closed.
        if (activity instanceof SupportedNetworkHandlerActivity) ((SupportedNetworkHandlerActivity) activity).hideProgress2();
        onUpdate();
    }

    /**
     * The isShowing check makes a repeated or late result a no-op.
     */
    @Override
    public void onUpdate() { if (isShowing()) dismiss(); }
}
