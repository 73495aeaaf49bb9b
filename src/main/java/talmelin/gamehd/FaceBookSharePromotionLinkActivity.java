/*
 * Runs a screen for sharing a promotion link. onCreate loads an ad banner, connects a Facebook
 * UiLifecycleHelper to the session callback, puts GameConfig.recommentBonus into the invite title,
 * and pre-fills an editable invitation around MessageUtil.buildNickStoreUrl(). Each lifecycle
 * method calls super and then forwards to the helper, so the helper must be built in onCreate
 * before any of them runs. The buttons copy the store URL, share through Facebook (the native
 * share dialog when available, otherwise a full-screen web feed dialog), or send the invitation to
 * any app that accepts plain text. The static setUser and showLoginError let other classes set the
 * user that the share button checks and report login failures.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import chanphom.bkool.danhbai2015.R;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import app.game.FaceBookDialogCallback;
import app.game.FaceBookSessionCallback;
import app.game.FaceBookShareHandler;
import app.game.FaceBookWebDialogListener;
import app.game.GameConfig;
import app.game.GameMessageHandler;
import app.game.MessageDialog;
import app.game.MessageUtil;
import app.game.ActivityHost;
import app.game.StringUtil;
import app.game.UserInfoChangedListener;

public class FaceBookSharePromotionLinkActivity extends BaseActivity implements ActivityHost {

    /**
     * Relays lifecycle events and activity results to the Facebook SDK; it is created in onCreate
     * with statusCallback, and every later lifecycle method dereferences it.
     */
    private UiLifecycleHelper uiLifecycleHelper;
    private LoginButton loginButton;
    private EditText linkEditText;
    /**
     * Written only through setUser; while it is null or has an empty id, the share button shows a
     * login prompt instead of sharing.
     */
    private GraphUser user;
    /**
     * Computed once in onCreate; it decides whether the share button uses the native share dialog
     * or the web feed dialog.
     */
    private boolean canPresentShareDialog;

    /**
     * Initialized with the instance so that it already exists when onCreate passes it to the
     * UiLifecycleHelper.
     */
    private Session.StatusCallback statusCallback = new FaceBookSessionCallback(this);

    @Override
    protected final GameMessageHandler createHelper() {
        return new FaceBookShareHandler(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_share_promotion_link);
        AdCommonBannerView bannerView = (AdCommonBannerView) findViewById(R.id.adCommonBannerView);
        MessageUtil.loadAdBanner(this, bannerView);

        // The helper must get the saved state, which is null on a first start, before any other
        // lifecycle method forwards to it.
        uiLifecycleHelper = new UiLifecycleHelper(this, statusCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);

        initHeader(getString(R.string.freegold_facebook), false);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new UserInfoChangedListener(this));

        // set text for facebook promotion
        TextView txtFacebookInviteTitle = (TextView) findViewById(R.id.txtfacebook_invite_title);
        txtFacebookInviteTitle.setText(String.format(getResources().getString(
                R.string.msg_facebook_promotion_invite_title), GameConfig.recommentBonus));

        // Can we present the share dialog for regular links?
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(
                this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);

        linkEditText = (EditText) findViewById(R.id.edit_sharefblink);
        // This is only the starting text: the share button copies whatever the edit field holds at
        // click time, including any edits the user made.
        linkEditText.setText(String.format(getResources().getString(
                R.string.msg_facebook_invitation), MessageUtil.buildNickStoreUrl()));

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        uiLifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        uiLifecycleHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiLifecycleHelper.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiLifecycleHelper.onResume();
        AppEventsLogger.activateApp(this);
    }

    @SuppressWarnings("deprecation")
    public void btnFbCopyShareLinkClick(final View v) {
        // Copies only the bare store URL, not the invitation text in the edit field; the
        // deprecated android.text.ClipboardManager is why the warning is suppressed.
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(MessageUtil.buildNickStoreUrl());
    }

    @SuppressWarnings("deprecation")
    public void btnFbSharePromotionLinkClick(final View v) {
        Session activeSession = Session.getActiveSession();
        // logged in means an open session and a known user id
        boolean loggedIn = activeSession != null && activeSession.isOpened()
                && user != null && !StringUtil.isEmpty(user.getId());
        // Example: the session is open but setUser was never called, so user is null, loggedIn is
        // false, and the login prompt is posted to the UI thread.
        if (!loggedIn) {
            String msg = this.getResources().getString(R.string.free_gold_facebook_login_promt);
            this.runOnUiThread(new MessageDialog(this, msg));
        } else {
            // The edited invitation goes to the clipboard before either dialog opens, so the user
            // can paste it into the post.
            String text = linkEditText.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);

            if (canPresentShareDialog) {
                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                        .setLink("https://www.facebook.com/examplepage").build();
                // Tracking the pending call lets the helper match the result that arrives in
                // onActivityResult to this dialog and pass it to FaceBookDialogCallback.
                uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
            } else {
                String name = getResources().getString(R.string.msg_facebook_promotion_link_dialog_name);
                String caption = getResources().getString(R.string.msg_facebook_promotion_link_dialog_caption);
                String description = getResources().getString(R.string.msg_facebook_promotion_link_dialog_description);
                String picture = String.format("http://%s/images/banner/fb_icon_example.png", GameConfig.newsIp);
                String link = "https://www.facebook.com/examplepage";

                Bundle params = new Bundle();
                params.putString("link", link);
                params.putString("name", name);
                params.putString("caption", caption);
                params.putString("description", description);
                params.putString("picture", picture);

                // The feed dialog is built on the current active session with the link, name,
                // caption, description and picture above; its completion goes to
                // FaceBookWebDialogListener.
                WebDialog feedDialog = (new WebDialog.Builder(this,
                        Session.getActiveSession(), "feed", params))
                        .setOnCompleteListener(new FaceBookWebDialogListener(this)).build();
                // The flags are set before show() so the dialog opens full screen.
                feedDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                feedDialog.show();
            }

        }
    }

    public void btnSMSSharePromotionLinkClick(final View v) {
        // Builds its text from the resource and store URL again, so edits in the share field are
        // not used here; the chooser title also serves as the subject.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        final String text = String.format(
                getResources().getString(R.string.msg_facebook_invitation),
                MessageUtil.buildNickStoreUrl());
        sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getResources().getString(
                        R.string.msg_facebook_invite_dialog_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(
                R.string.msg_facebook_invite_dialog_title)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the helper gets the result so it can finish a tracked dialog call
        // through FaceBookDialogCallback.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data,
                new FaceBookDialogCallback(this));
    }

    public static void setUser(FaceBookSharePromotionLinkActivity activity, GraphUser user) {
        activity.user = user;
    }

    public static void showLoginError(FaceBookSharePromotionLinkActivity activity, Exception exception) {
        // Only a cancelled operation or an authorization failure shows the cannot-connect message;
        // any other exception, or null, does nothing.
        if (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException) {
            String msg = activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
            activity.runOnUiThread(new MessageDialog(activity, msg));
        }
    }
}
