// Stand-in for the in-app billing sample helper's service connection (the ServiceConnection made
// in IabHelper.startSetup): on connect the helper is set up and the listener gets code 0.
package app.game;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    private final BillingHelper helper;
    private final BillingHelper.ResultListener listener;

    public BillingServiceConnection(BillingHelper helper, BillingHelper.ResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.service = binder;
        helper.setupDone = true;
        if (listener != null) {
            listener.onResult(new BillingResult(0, "Setup successful."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
