/*
 * Facebook dialog callback for the share-promotion screen. It ignores success, and on error shows
 * the localized cannot-connect message in a MessageDialog. That dialog is a Runnable handed to
 * runOnUiThread.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookSharePromotionLinkActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.widget.FacebookDialog;

public final class FaceBookDialogCallback implements FacebookDialog.Callback {
    final FaceBookSharePromotionLinkActivity activity;

    public FaceBookDialogCallback(FaceBookSharePromotionLinkActivity paramFaceBookSharePromotionLinkActivity) {
        this.activity = paramFaceBookSharePromotionLinkActivity;
    }

    public final void onComplete(FacebookDialog.PendingCall paramPendingCall, Bundle paramBundle) {
    }

    /**
     * The exception is not inspected, so every error gets the same message.
     */
    public final void onError(FacebookDialog.PendingCall paramPendingCall, Exception paramException, Bundle paramBundle) {
        BaseActivity localBaseActivity = this.activity;
        String str = this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
        MessageDialog localMessageDialog = new MessageDialog(localBaseActivity, str);
        localBaseActivity.runOnUiThread(localMessageDialog);
    }
}
