// Stand-in for the Facebook Android SDK's com.facebook.UiLifecycleHelper: lifecycle calls do
// nothing and no session is ever opened, so the status callback is never called.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
    }
}
