// Stand-in for the Facebook Android SDK's com.facebook.widget.WebDialog: shows nothing; show()
// reports the dialog as cancelled.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private final OnCompleteListener listener;

    WebDialog(Context context, OnCompleteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            // Called synchronously, inside show() itself.
            listener.onComplete(null, new FacebookOperationCanceledException("not signed in"));
        }
    }

    public static class Builder {
        private final Context context;
        private OnCompleteListener listener;

        /**
         * Session, action and parameters are dropped here; the SDK builds the dialog's web request
         * from them.
         */
        public Builder(Context context, Session session, String action, Bundle parameters) {
            this.context = context;
        }

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, listener);
        }
    }
}
