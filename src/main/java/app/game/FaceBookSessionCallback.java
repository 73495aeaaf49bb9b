/*
 * Session status callback for the share-promotion screen. It hands the exception from every status
 * change to the activity's static showLoginError; the session and state arguments are not read.
 */
package app.game;

import talmelin.gamehd.FaceBookSharePromotionLinkActivity;

import com.facebook.Session;
import com.facebook.SessionState;

public final class FaceBookSessionCallback implements Session.StatusCallback {
    final FaceBookSharePromotionLinkActivity activity;

    public FaceBookSessionCallback(FaceBookSharePromotionLinkActivity paramFaceBookSharePromotionLinkActivity) {
        this.activity = paramFaceBookSharePromotionLinkActivity;
    }

    public final void call(Session paramSession, SessionState paramSessionState, Exception paramException) {
        FaceBookSharePromotionLinkActivity.showLoginError(this.activity, paramException);
    }
}
