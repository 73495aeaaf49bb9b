/*
 * Completion listener for a Facebook web dialog on the share-promotion screen. It shows the
 * cannot-connect message in a MessageDialog on the UI thread, but only when the dialog ended with
 * a real error.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookSharePromotionLinkActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

public final class FaceBookWebDialogListener implements WebDialog.OnCompleteListener {
    final FaceBookSharePromotionLinkActivity activity;

    public FaceBookWebDialogListener(FaceBookSharePromotionLinkActivity paramFaceBookSharePromotionLinkActivity) {
        this.activity = paramFaceBookSharePromotionLinkActivity;
    }

    public final void onComplete(Bundle paramBundle, FacebookException paramFacebookException) {
        // A null exception means success, and FacebookOperationCanceledException means the user
        // closed the dialog; neither case gets a message. Any other FacebookException does get
        // one.
        if ((paramFacebookException != null) && (!(paramFacebookException instanceof FacebookOperationCanceledException))) {
            BaseActivity localBaseActivity = this.activity;
            String str = this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
            MessageDialog localMessageDialog = new MessageDialog(localBaseActivity, str);
            localBaseActivity.runOnUiThread(localMessageDialog);
        }
    }
}
