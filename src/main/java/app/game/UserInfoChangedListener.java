/*
 * Login-button callback that hands each GraphUser it receives to the share-promotion activity
 * through the static setUser method.
 */
package app.game;

import talmelin.gamehd.FaceBookSharePromotionLinkActivity;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

public final class UserInfoChangedListener implements LoginButton.UserInfoChangedCallback {
    final FaceBookSharePromotionLinkActivity activity;

    public UserInfoChangedListener(FaceBookSharePromotionLinkActivity paramFaceBookSharePromotionLinkActivity) {
        this.activity = paramFaceBookSharePromotionLinkActivity;
    }

    public final void onUserInfoFetched(GraphUser paramGraphUser) {
        FaceBookSharePromotionLinkActivity.setUser(this.activity, paramGraphUser);
    }
}
