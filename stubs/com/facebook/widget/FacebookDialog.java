// Stand-in for the Facebook Android SDK's com.facebook.widget.FacebookDialog: there is no native
// Facebook app, so no share dialog can be presented and none completes.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {
    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
    }

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return false;
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return false;
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return null;
    }

    /**
     * Launches nothing, unlike the SDK, which starts the Facebook app's share activity; the
     * returned call is empty.
     */
    public PendingCall present() {
        return new PendingCall();
    }

    public static class ShareDialogBuilder {
        public ShareDialogBuilder(Activity activity) {
        }

        public ShareDialogBuilder setLink(String link) {
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog();
        }
    }
}
