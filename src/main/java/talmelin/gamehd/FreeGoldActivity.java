/*
 * Runs the free-gold screen, where a player logged in to Facebook earns bonuses for liking a page
 * and posting to their wall. onCreate wires a Facebook UiLifecycleHelper, restores the pending
 * action from saved state, and fills the two offers with GameConfig.fblBonus and
 * GameConfig.fbaBonus. Liking opens the page outside the screen and sets pendingLike, which
 * onResume turns into a server opcode and a completed icon. Posting goes through the native share
 * dialog or a web feed dialog. The GameViewCallbacks2 methods credit the player in GameSession and
 * post UI tasks with runOnUiThread, and static accessors give other classes the views and the
 * user.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import chanphom.bkool.danhbai2015.R;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import app.game.FacebookPostCompleteListener;
import app.game.FreeGoldSessionCallback;
import app.game.FacebookShareCallback;
import app.game.FreeGoldBonusMessage;
import app.game.FreeGoldBonusTask;
import app.game.FreeGoldHandler;
import app.game.FreeGoldRefreshTask;
import app.game.FreeGoldShowTask;
import app.game.FreeGoldUserInfoCallback;
import app.game.FreeGoldViewTask;
import app.game.GameConfig;
import app.game.PacketFactory;
import app.game.GameMessageHandler;
import app.game.GameSession;
import app.game.GameViewCallbacks2;
import app.game.MessageDialog;
import app.game.MessageUtil;

public class FreeGoldActivity extends BaseActivity implements GameViewCallbacks2 {

    private ImageView likeButton;
    private Button postOnWallButton;
    private ImageView likeCompleteImage;
    private ImageView postOnWallCompleteImage;
    private LoginButton loginButton;
    private UiLifecycleHelper uiLifecycleHelper;
    /**
     * Set just before the like page opens and consumed by the next onResume; it is not written to
     * outState, unlike pendingAction.
     */
    private boolean pendingLike = false;
    /**
     * Written through setUser; postOnWall's web-dialog path runs only when it is non-null.
     */
    private GraphUser user;
    private boolean canPresentShareDialog;

    public static Button getPostOnWallButton(FreeGoldActivity activity) {
        return activity.postOnWallButton;
    }

    public static ImageView getPostOnWallCompleteImage(FreeGoldActivity activity) {
        return activity.postOnWallCompleteImage;
    }

    public static ImageView getLikeButton(FreeGoldActivity activity) {
        return activity.likeButton;
    }

    public static ImageView getLikeCompleteImage(FreeGoldActivity activity) {
        return activity.likeCompleteImage;
    }

    public static void setUser(FreeGoldActivity activity, GraphUser user) {
        activity.user = user;
    }

    /**
     * The Facebook action waiting for a session change; NONE means onSessionStateChange has
     * nothing to replay.
     */
    enum PendingAction {
        NONE,
        POST_ON_WALL,
        LIKE_FAN_PAGE
    }

    /**
     * Bundle key under which onSaveInstanceState stores the enum constant's name and onCreate
     * reads it back.
     */
    private final String PENDING_ACTION_KEY = "talmelin.gamehd.facebook:PendingAction";
    private PendingAction pendingAction = PendingAction.NONE;

    private Session.StatusCallback statusCallback = new FreeGoldSessionCallback(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_gold);
        AdCommonBannerView bannerView = (AdCommonBannerView) findViewById(R.id.adCommonBannerView);
        MessageUtil.loadAdBanner(this, bannerView);

        uiLifecycleHelper = new UiLifecycleHelper(this, statusCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);

        // valueOf maps the stored name back to the constant, for example "POST_ON_WALL" becomes
        // PendingAction.POST_ON_WALL.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_KEY);
            pendingAction = PendingAction.valueOf(name);
        }
        initHeader(getString(R.string.freegold_facebook), false);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new FreeGoldUserInfoCallback(this));

        // set text cho facebook like/ share
        TextView txtFbLike = (TextView) findViewById(R.id.txtFbLike);
        // String.format puts the like bonus into the resource text; the line below does the same
        // for the post bonus.
        txtFbLike.setText(String.format(getResources().getString(
                R.string.free_gold_facebook_like), GameConfig.fblBonus));

        TextView txtFbPostOnWall = (TextView) findViewById(R.id.txtFbPostOnWall);
        txtFbPostOnWall.setText(String.format(getResources().getString(
                R.string.free_gold_facebook_post_on_wall), GameConfig.fbaBonus));

        likeButton = (ImageView) findViewById(R.id.btnFbLike);
        postOnWallButton = (Button) findViewById(R.id.btnFbPostOnWall);
        likeCompleteImage = (ImageView) findViewById(R.id.imgFaceBookLikeComplete);
        postOnWallCompleteImage = (ImageView) findViewById(R.id.imgFaceBookPostOnWallComplete);

        // Can we present the share dialog for regular links?
        canPresentShareDialog = FacebookDialog.canPresentShareDialog(this,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        uiLifecycleHelper.onSaveInstanceState(outState);
        // Stored after the helper has saved its own state; onCreate reads the same key on
        // recreation.
        outState.putString(PENDING_ACTION_KEY, pendingAction.name());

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
        // After the user returns from the Facebook app or the web view, the flag is cleared before
        // the opcode is sent, so a later resume does not send it again. The like button is then
        // swapped for the completed image.
        if (pendingLike) {
            if (pendingLike) {
                pendingLike = false;
                PacketFactory.sendOpCode((byte) 83);
            }
            likeButton.setVisibility(View.INVISIBLE);
            likeCompleteImage.setVisibility(View.VISIBLE);
        }
        uiLifecycleHelper.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        // Posts a FreeGoldRefreshTask bound to this activity from the first-resume hook.
        post(new FreeGoldRefreshTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the helper then completes any tracked share dialog call through
        // FacebookShareCallback.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data,
                new FacebookShareCallback(this));
    }

    public void btnLikeClick(final View v) {
        Session activeSession = Session.getActiveSession();
        // Only an open session is required here; postOnWall also needs a known user when it falls
        // back to the web dialog.
        if (!(activeSession != null && activeSession.isOpened())) {
            String msg = this.getResources().getString(R.string.free_gold_facebook_login_promt);
            this.runOnUiThread(new MessageDialog(this, msg));
        } else {
            // Set before launching, so the onResume after returning runs the like flow whether the
            // Facebook app or the fallback web view was opened.
            pendingLike = true;
            // get the Facebook app if possible
            try {
                String uri = "fb://page/" + getResources().getString(R.string.face_book_page_id);
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(fbIntent);
            } catch (Exception e) {
                // no Facebook app, revert to browser
                Intent fbIntent = new Intent(
                        FreeGoldActivity.this,
                        FaceBookLikeWebViewActivity.class);
                startActivity(fbIntent);
            }
        }
    }

    public void btnFbPostOnWallClick(final View v) {
        Session activeSession = Session.getActiveSession();
        if (!(activeSession != null && activeSession.isOpened())) {
            String msg = this.getResources().getString(R.string.free_gold_facebook_login_promt);
            this.runOnUiThread(new MessageDialog(this, msg));
        } else {
            // Recorded while the post is started and cleared once it has been handed to the
            // dialog, so a later OPENED_TOKEN_UPDATED state does not replay it.
            pendingAction = PendingAction.POST_ON_WALL;
            postOnWall();
            pendingAction = PendingAction.NONE;
        }
    }

    private void postOnWall() {
        // Shares GameConfig.facebookUrl natively when possible. Otherwise it opens a full-screen
        // feed dialog, but only if user is set; with neither, nothing happens.
        if (canPresentShareDialog) {
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                    .setLink(GameConfig.facebookUrl).build();
            uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
        } else if (user != null) {
            String name = getResources().getString(R.string.msg_facebook_promotion_link_dialog_name);
            String caption = getResources().getString(R.string.msg_facebook_promotion_link_dialog_caption);
            String description = getResources().getString(R.string.msg_facebook_promotion_link_dialog_description);
            String picture = String.format("http://%s/images/banner/fb_icon_example.png", GameConfig.newsIp);
            String link = GameConfig.facebookUrl;

            Bundle params = new Bundle();
            params.putString("link", link);
            params.putString("name", name);
            params.putString("caption", caption);
            params.putString("description", description);
            params.putString("picture", picture);

            // The dialog uses the current active session, and its result goes to
            // FacebookPostCompleteListener.
            WebDialog feedDialog = (new WebDialog.Builder(this,
                    Session.getActiveSession(), "feed", params))
                    .setOnCompleteListener(new FacebookPostCompleteListener(this))
                    .build();
            feedDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            feedDialog.show();
        }
    }

    public static void onSessionStateChange(FreeGoldActivity activity, SessionState state, Exception exception) {
        // Since && binds tighter than ||, an authorization failure always shows the message, while
        // a cancel shows it only when an action is pending. Example: pendingAction is NONE and the
        // exception is a cancel, so the first test fails and the action is replayed only if the
        // state is OPENED_TOKEN_UPDATED.
        if ((activity.pendingAction != PendingAction.NONE &&
                exception instanceof FacebookOperationCanceledException) ||
                exception instanceof FacebookAuthorizationException) {
            String msg = activity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
            activity.runOnUiThread(new MessageDialog(activity, msg));
            activity.pendingAction = PendingAction.NONE;
        } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
            // The pending action is cleared before it is dispatched, so each recorded action is
            // replayed at most once even if the state repeats.
            PendingAction previousAction = activity.pendingAction;
            activity.pendingAction = PendingAction.NONE;
            switch (previousAction) {
                case POST_ON_WALL:
                    activity.postOnWall();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new FreeGoldHandler(this);
    }

    @Override
    public final void refresh() {
        final GameSession session = GameSession.getInstance();
        // Credits the like bonus to the local player, if there is one, and posts
        // FreeGoldBonusMessage; with no player only the message task runs.
        int bonus = GameConfig.fblBonus;
        if (session.player != null) {
            session.player.addMoney(bonus);
        }
        this.runOnUiThread(new FreeGoldBonusMessage(this));
    }

    @Override
    public final void onReset() {
        final GameSession session = GameSession.getInstance();
        // The same pattern for the wall-post bonus, followed by FreeGoldBonusTask.
        int bonus = GameConfig.fbaBonus;
        if (session.player != null) {
            session.player.addMoney(bonus);
        }

        this.runOnUiThread(new FreeGoldBonusTask(this));
    }

    @Override
    public final void setFlags2(boolean addingFbLike, boolean addingFbUserAction) {
        // The progress indicator is hidden first; the two flags then go to FreeGoldViewTask on the
        // UI thread.
        hideProgress2();
        final boolean fblike = addingFbLike;
        final boolean fbaction = addingFbUserAction;
        runOnUiThread(new FreeGoldViewTask(this, fblike, fbaction));
    }

    @Override
    public final void onFinish() {
        // Tells the user the reward was already received, using a dialog posted to the UI thread.
        String msg = this.getResources().getString(R.string.freegold_facebook_already_received);
        this.runOnUiThread(new MessageDialog(this, msg));
    }

    public static void onRewardClaimed(FreeGoldActivity activity) {
        // Posts FreeGoldShowTask to the UI thread for the given activity.
        activity.runOnUiThread(new FreeGoldShowTask(activity));
    }
}
