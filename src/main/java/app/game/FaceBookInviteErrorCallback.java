/*
 * Facebook dialog callback for the invite screen. It does nothing on completion. On error it posts
 * a MessageDialog with the cannot-connect string to the UI thread through runOnUiThread.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookInviteActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.widget.FacebookDialog;

public final class FaceBookInviteErrorCallback implements FacebookDialog.Callback {
    final FaceBookInviteActivity activity;

    public FaceBookInviteErrorCallback(FaceBookInviteActivity paramFaceBookInviteActivity) {
        this.activity = paramFaceBookInviteActivity;
    }

    public final void onComplete(FacebookDialog.PendingCall paramPendingCall, Bundle paramBundle) {
    }

    /**
     * The exception and the pending call are not read; every failure gets the one generic message.
     */
    public final void onError(FacebookDialog.PendingCall paramPendingCall, Exception paramException, Bundle paramBundle) {
        BaseActivity localBaseActivity = this.activity;
        String str = this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
        MessageDialog localMessageDialog = new MessageDialog(localBaseActivity, str);
        localBaseActivity.runOnUiThread(localMessageDialog);
    }
}
