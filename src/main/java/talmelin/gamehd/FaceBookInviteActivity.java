/*
 * Lets a logged-in Facebook user pick friends from the Graph invitable-friends list and send them
 * an app request, and shows a gold bonus per selected friend when the session is flagged
 * inVietnam. The activity forwards create, resume, pause, save, activity-result and destroy calls
 * to UiLifecycleHelper, which reports session changes to FacebookSessionCallback.
 * loadInvitableFriends requests one page of friends at a time through a paging cursor.
 * refreshFriendsList binds the static cachedFriends list to the grid through one reused
 * FriendsAdapter that shares the selectedFriends list. sendInviteRequest turns a chosen list into
 * a comma-separated "to" parameter for an "apprequests" WebDialog. The many static accessors
 * expose private state to the app.game helper classes that drive these steps.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.game.FaceBookInviteErrorCallback;
import app.game.FaceBookInviteHandler;
import app.game.FacebookFriendsCallback;
import app.game.FacebookSessionCallback;
import app.game.FriendInviteRefresher;
import app.game.FriendsAdapter;
import app.game.FriendsListView;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.GiftMessageTask;
import app.game.InviteDismissCallback;
import app.game.InviteFriendClickListener;
import app.game.InviteRefreshCallback;
import app.game.InviteReloadTask;
import app.game.InviteSendTask;
import app.game.InviteWebDialogListener;
import app.game.LoadingDialog;
import app.game.MessageDialog;
import app.game.StringUtil;
import app.game.UserInfoCallback;
import app.game.GameMessageHandler;

import org.json.JSONObject;

public class FaceBookInviteActivity extends BaseActivity implements FriendsListView {

    /**
     * Logged-in Graph user. isSessionValid requires it with a non-empty id, and sendInviteRequest
     * puts its name in the invite message.
     */
    private GraphUser currentUser;

    private TextView emptyView;
    private TextView selectedCountText;

    private LoginButton loginButton;
    private Button inviteButton;

    /**
     * Null until onListLoaded stores a list. btnFbInviteClick posts InviteSendTask while it is
     * null and runs InviteReloadTask afterwards.
     */
    private List<String> friendIds = null;
    private int pageCount = 0;
    /**
     * An empty string means the next request starts at the first page; any other value is sent as
     * the Graph "after" cursor. It is reset to empty when the session is found invalid.
     */
    private String nextCursor = "";

    /**
     * The same list instance is passed to FriendsAdapter, so selections made through the adapter
     * and this field stay in step. It is cleared on logout, not replaced.
     */
    private List<JSONObject> selectedFriends = new ArrayList<JSONObject>();

    private com.facebook.Session.StatusCallback sessionCallback = new FacebookSessionCallback(
            this);

    private UiLifecycleHelper uiLifecycleHelper;

    /**
     * Upper bound shown in the selected-count text, for example "0 of 50" once the text has been
     * formatted.
     */
    private static int MAX_SELECTION = 50;

    // custom grid view
    private GridView gridView;
    private FriendsAdapter adapter;
    private LoadingDialog progressDialog;

    /**
     * Static, so every instance sees the same cached friends. It is nulled in onDestroy and
     * whenever loadInvitableFriends finds no valid session.
     */
    private static List<JSONObject> cachedFriends;

    /**
     * Map from a friend id string to an Integer, replaced as a whole through setSelectedIds and
     * set to null on logout.
     */
    private HashMap<String, Integer> selectedIds;

    public static GraphUser getCurrentUser(FaceBookInviteActivity activity) {
        return activity.currentUser;
    }

    public static void setCurrentUser(FaceBookInviteActivity activity, GraphUser user) {
        activity.currentUser = user;
    }

    public static List getFriendIds(FaceBookInviteActivity activity) {
        return activity.friendIds;
    }

    public static int getPageCount(FaceBookInviteActivity activity) {
        return activity.pageCount;
    }

    public static void setPageCount(FaceBookInviteActivity activity, int count) {
        activity.pageCount = count;
    }

    public static void setCachedFriends(ArrayList list) {
        cachedFriends = list;
    }

    public static List getCachedFriends() {
        return cachedFriends;
    }

    public static void setNextCursor(FaceBookInviteActivity activity, String cursor) {
        activity.nextCursor = cursor;
    }

    public static List getSelectedFriends(FaceBookInviteActivity activity) {
        return activity.selectedFriends;
    }

    public static FriendsAdapter getAdapter(FaceBookInviteActivity activity) {
        return activity.adapter;
    }

    public static LoadingDialog getProgressDialog(FaceBookInviteActivity activity) {
        return activity.progressDialog;
    }

    public static void setSelectedIds(FaceBookInviteActivity activity, HashMap map) {
        activity.selectedIds = map;
    }

    public static HashMap getSelectedIds(FaceBookInviteActivity activity) {
        return activity.selectedIds;
    }

    public static TextView getSelectedCountText(FaceBookInviteActivity activity) {
        return activity.selectedCountText;
    }

    public static int getMaxSelection() {
        return MAX_SELECTION;
    }

    // Tells the user when the Facebook login was cancelled or refused.
    public static void handleLoginError(FaceBookInviteActivity activity, Exception e) {
        // Other exception types produce no message at all.
        if (e instanceof FacebookOperationCanceledException
                || e instanceof FacebookAuthorizationException) {
            String msg = activity.getResources().getString(
                    R.string.msg_cannot_connect_to_facebook);
            activity.runOnUiThread(new MessageDialog(activity, msg));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_invite);

        // The app id is set before UiLifecycleHelper is built, so sessions opened through the
        // helper use the configured id.
        Settings.setApplicationId(GameConfig.fbAppId);

        uiLifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
        // Passing savedInstanceState lets the helper restore an earlier session after recreation.
        uiLifecycleHelper.onCreate(savedInstanceState);

        // initialize the facebook-relevant views
        initHeader(getString(R.string.freegold_facebook), false);

        progressDialog = new LoadingDialog(this, true);
        progressDialog.setMessage(getResources().getString(
                R.string.update_app_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);

        inviteButton = (Button) findViewById(R.id.btnFbInviteFriend);
        emptyView = (TextView) findViewById(R.id.empty_list_view);
        selectedCountText = (TextView) findViewById(R.id.txtNumberFriendSelected);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        // Requests the user_friends read permission at login, which the invitable-friends Graph
        // path relies on.
        loginButton.setReadPermissions(Arrays.asList("user_friends"));
        loginButton.setUserInfoChangedCallback(new UserInfoCallback(this));

        final TextView textReceiveGoldFromInviteFriend = (TextView) findViewById(R.id.txtFbInviteFriend);
        if (GameSession.getInstance().inVietnam) {
            // The bonus shown is fbivfBonus times 20; for example, a bonus of 100 is displayed as
            // 2000.
            textReceiveGoldFromInviteFriend.setText(String
                    .format(getResources().getString(
                            R.string.msg_facebook_invite_title),
                            GameConfig.fbivfBonus * 20));
        } else {
            textReceiveGoldFromInviteFriend
                    .setText(getResources()
                            .getString(
                                    R.string.msg_facebook_invite_title_Not_In_VietName));
        }

        // Acts only if the button starts out enabled in the layout: it is then disabled and the
        // count text reset to zero.
        updateInviteButton(false);

        gridView = (GridView) findViewById(R.id.gvListFaceBookItems);
        // Scrolling the grid drives further page loads through InviteRefreshCallback, which gets
        // this activity both as context and as the list view.
        gridView.setOnScrollListener(new InviteRefreshCallback(this, this));
    }

    public static void updateInviteButton(FaceBookInviteActivity activity, boolean flag) {
        activity.updateInviteButton(flag);
    }

    @SuppressWarnings("deprecation")
    private void updateInviteButton(boolean flag) {

        // XOR is true only when the current state differs from the flag. Enabled with flag false
        // gives true, so the button is disabled; enabled with flag true gives false, and nothing
        // changes. This keeps repeated calls from resetting the count text.
        if (inviteButton.isEnabled() ^ flag) {
            inviteButton.setEnabled(flag);
            if (flag) {
                inviteButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.btn_dialog_bg));
            } else {

                selectedCountText.setText(Html.fromHtml(String.format(
                        getResources().getString(
                                R.string.msg_facebook_invite_text_Number_Selected),
                        0, MAX_SELECTION)));

                inviteButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.btn_dialog_inactive));
            }
        }
    }

    public static void loadInvitableFriends(FaceBookInviteActivity activity) {

        if (activity.isSessionValid()) {
            // The progress dialog shown here is closed through the InviteDismissCallback handed to
            // FacebookFriendsCallback.
            activity.progressDialog.show();

            final InviteDismissCallback dismissable = new InviteDismissCallback(activity);

            Session session = Session.getActiveSession();

            // Load the next page of invitable friends
            RequestBatch requestBatch = new RequestBatch();

            final Request request = Request.newGraphPathRequest(session,
                    "/me/invitable_friends", new FacebookFriendsCallback(activity,
                            session, dismissable));

            Bundle params = new Bundle();
            params.putString("fields", "first_name,id,picture");
            // Asks for at most 84 friends per page, with only first name, id and picture.
            params.putInt("limit", 84);
            // On the first page the cursor is empty and "after" is omitted.
            if (!activity.nextCursor.equalsIgnoreCase("")) {
                params.putString("after", activity.nextCursor);
            }

            request.setParameters(params);
            requestBatch.add(request);
            // Returns at once; the page arrives later in FacebookFriendsCallback.
            requestBatch.executeAsync();

        } else {
            // Without a valid session, every piece of friend and selection state is dropped, and
            // the cursor goes back to "", so the next login starts from the first page.
            activity.updateInviteButton(false);
            activity.selectedCountText.setText("");
            cachedFriends = null;
            activity.selectedFriends.clear();
            activity.gridView.setAdapter(null);
            activity.selectedIds = null;
            activity.adapter = null;
            activity.nextCursor = "";

        }
    }

    public static void refreshFriendsList(FaceBookInviteActivity activity) {
        // A null or empty cache detaches the grid's adapter and shows the no-friend message, but
        // the activity's adapter field is left as it was.
        if (null == cachedFriends || cachedFriends.isEmpty()) {
            activity.gridView.setEmptyView(activity.emptyView);
            activity.gridView.setAdapter(null);
            activity.emptyView.setText(R.string.faceBookInvite_No_Friend);
        } else {

            // For example, 3 selected friends fill the count text with 3 and MAX_SELECTION, which
            // is 50.
            int count = activity.selectedFriends == null ? 0 : activity.selectedFriends.size();
            activity.selectedCountText.setText(Html.fromHtml(String.format(
                    activity.getResources().getString(
                            R.string.msg_facebook_invite_text_Number_Selected),
                    count, MAX_SELECTION)));

            List<JSONObject> friends = cachedFriends;

            List<JSONObject> selected = activity.selectedFriends;

            // Update our data set for the list view

            FriendsAdapter a;

            // The first refresh creates and attaches the adapter. Later refreshes swap in the
            // current list and call notifyDataSetChanged, so the grid keeps the same adapter
            // across pages.
            if (activity.adapter == null) {
                a = new FriendsAdapter(activity, friends, selected);
                activity.adapter = a;
                activity.gridView.setAdapter(activity.adapter);
            } else {
                a = activity.adapter;
                a.friends = friends;
                a.notifyDataSetChanged();
            }

            // A new click listener is built on each refresh so it indexes into the list just
            // bound.
            activity.gridView.setOnItemClickListener(new InviteFriendClickListener(activity, friends));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        // Clears the static cache so a later instance does not show this user's friends.
        cachedFriends = null;
        if (adapter != null) {
            FriendsAdapter fba = adapter;
            // The adapter's loadCallback runs at most once here and is then dropped.
            if (fba.loadCallback != null) {
                fba.loadCallback.execute();
                fba.loadCallback = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiLifecycleHelper.onResume();
        // Reports an app activation to Facebook's app-events logging each time the screen resumes.
        AppEventsLogger.activateApp(this);
    }

    private boolean isSessionValid() {
        Session session = Session.getActiveSession();
        // All four conditions must hold: an active session, opened, a known user, and a non-empty
        // user id.
        return session != null && session.isOpened() && currentUser != null
                && !StringUtil.isEmpty(currentUser.getId());
    }

    public void btnFbInviteClick(View v) {
        if (!isSessionValid()) {
            String msg = getResources().getString(
                    R.string.free_gold_facebook_login_promt);
            runOnUiThread(new MessageDialog(this, msg));
            return;
        }

        // The first press posts InviteSendTask. Once onListLoaded has stored friendIds, later
        // presses run InviteReloadTask on the UI thread.
        if (null == friendIds) {
            if (null != currentUser && !StringUtil.isEmpty(currentUser.getId())) {
                post(new InviteSendTask(this));
            }
        } else {
            runOnUiThread(new InviteReloadTask(this));
        }
    }

    private static ArrayList extractFriendIds(List friends) {
        ArrayList result = new ArrayList();
        // optString gives "" for an entry without an id, so that entry adds an empty item to the
        // result.
        Iterator iter = friends.iterator();
        while (iter.hasNext()) {
            JSONObject friend = (JSONObject) iter.next();
            result.add(friend.optString("id"));
        }
        return result;
    }

    public static void sendInviteRequest(FaceBookInviteActivity activity, List friends) {
        Bundle params = new Bundle();
        if (null != activity.currentUser) {
            // The invite message is formatted with the user's name, or with "CardMaster" when no
            // user is known.
            params.putString(
                    "message",
                    String.format(activity.getResources().getString(
                            R.string.msg_facebook_invite),
                            activity.currentUser.getName()));
        } else {
            params.putString("message", String.format(activity.getResources()
                    .getString(R.string.msg_facebook_invite), "CardMaster"));
        }

        params.putString("title", activity.getResources().getString(
                R.string.msg_facebook_invite_dialog_title));

        // For example, friends with ids "12" and "34" give the "to" value "12,34".
        String finalIds = TextUtils.join(",", extractFriendIds(friends));

        params.putString("to", finalIds);

        // The WebDialog is built with the active session and the "apprequests" action, and its
        // outcome goes to InviteWebDialogListener.
        WebDialog requestsDialog = (new WebDialog.Builder(activity,
                Session.getActiveSession(), "apprequests", params))
                .setOnCompleteListener(
                        new InviteWebDialogListener(activity)).build();
        Window dialog_window = requestsDialog.getWindow();
        // The dialog's window is made fullscreen before show, so it opens without the status bar.
        dialog_window
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestsDialog.show();
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new FaceBookInviteHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data,
                new FaceBookInviteErrorCallback(this));
    }

    @Override
    public final void onSelectedCountChanged(int count) {
        // Outside the inVietnam flag, selection changes send nothing and show no gift message.
        if (!GameSession.getInstance().inVietnam) {
            return;
        }
        // For example, 3 selected friends with fbivfBonus 100 give 300. That value goes to the
        // connection's channel, if a connection exists, and to GiftMessageTask together with the
        // raw count.
        int eventCount = count * GameConfig.fbivfBonus;
        final GameSession instance = GameSession.getInstance();
        if (null != instance.connection) {
            instance.connection.getChannel().setCount(eventCount);
        }

        runOnUiThread(new GiftMessageTask(this, count, eventCount));
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        hideProgress2();
        // The loaded list becomes friendIds, which switches btnFbInviteClick to its reload branch.
        friendIds = list;
        runOnUiThread(new FriendInviteRefresher(this));
    }

    public static void refreshSelectionUi(FaceBookInviteActivity activity) {
        // Runs the same InviteReloadTask that btnFbInviteClick uses once friendIds is set.
        activity.runOnUiThread(new InviteReloadTask(activity));
    }

    /**
     * Fires onLoadMore once per growth of the list, when the last item comes into view. For
     * example, with 20 items the first scroll records 20 and arms the trigger. Scrolling to
     * firstVisibleItem 12 with 8 visible (20 - 8 <= 12) calls onLoadMore and disarms it. No
     * further call happens until the total grows past 20.
     */
    public abstract class EndlessScrollListener implements
            AbsListView.OnScrollListener {

        // total item count when the last page was requested
        private int lastVisibleIndex = 0;

        // True if we are still waiting for the last set of data to load).
        private boolean canLoadMore = true;

        // Loads the next page of data.
        public abstract void onLoadMore();

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

            // If the list shrinks, the recorded count follows it down; an empty list also clears
            // the armed state, so the next growth is treated as a fresh start.
            if (totalItemCount < lastVisibleIndex) {
                lastVisibleIndex = totalItemCount;
                if (totalItemCount == 0) {
                    canLoadMore = true;
                }
            }

            // Growth past the recorded count arms the trigger and records the new total.
            if (canLoadMore && totalItemCount > lastVisibleIndex) {
                canLoadMore = false;
                lastVisibleIndex = totalItemCount;
            }

            // Re-arms right after calling onLoadMore, so the next call needs the total to grow
            // again.
            if (!canLoadMore
                    && totalItemCount - visibleItemCount <= firstVisibleItem) {
                onLoadMore();
                canLoadMore = true;
            }
        }
    }

    public interface LoadCallback {
        void execute();
    }
}
