/*
 * Shows a player's friend list and a player search in one ListView, switching between them with
 * two header tabs. onCreate binds the views, marks the friend-list tab as pressed, and attaches
 * listener objects to the tabs, the back button and the search button. Those listeners and the
 * FriendList tasks read and replace the lists, adapters, progress dialog, search name and current
 * tab through the static accessors. GameServerListener callbacks hide the progress indicator and
 * post update tasks with runOnUiThread, and tapping a row opens an action dialog whose choices go
 * to a FriendActionListener. currentList decides whether createHelper requests the friend list and
 * tells the dialog whether the row came from a search.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.FriendActionListener;
import app.game.FriendListAdapter;
import app.game.FriendItem;
import app.game.FriendListActionDialog;
import app.game.FriendListClickListener;
import app.game.FriendListHandler;
import app.game.FriendListRefresher;
import app.game.FriendListTabClickListener;
import app.game.FriendListUpdateTask;
import app.game.FriendListUpdater;
import app.game.FriendMessageTask;
import app.game.FriendSearchClickListener;
import app.game.FriendSearchClickListener2;
import app.game.FriendOfflineTask;
import app.game.GameMessageHandler;
import app.game.GameServerListener;
import app.game.NewEmailDialog;
import app.game.GameMessages;
import app.game.UpdateItemTask;

public class FriendListActivity extends BaseActivity implements GameServerListener,
        AdapterView.OnItemClickListener {

    private ListView playerList;
    private LinearLayout backButton2;
    private LinearLayout searchTab;
    private LinearLayout friendListTab;
    private LinearLayout searchBoxContainer;
    private EditText friendNameEdit;
    private Button searchButton;
    private TextView emptyView;
    /**
     * Friend rows and search rows are kept apart so switching tabs can swap adapters; other
     * classes replace both lists through the setters.
     */
    private List<FriendItem> friends;
    private List<FriendItem> searchResults;
    private FriendListAdapter friendListPresenter;
    private FriendListAdapter searchPresenter;
    private NewEmailDialog progressDialog;
    /**
     * Null until a search name is stored through setSearchName.
     */
    private String searchName = null;
    /**
     * Starts as FriendList, which matches the pressed friend-list tab set in onCreate.
     */
    private FriendListType currentList = FriendListType.FriendList;

    public static ListView getPlayerList(FriendListActivity activity) {
        return activity.playerList;
    }

    /**
     * Returns a raw List, so the element type is not checked at compile time; onItemClick casts
     * the adapter's items to FriendItem.
     */
    public static List getFriends(FriendListActivity activity) {
        return activity.friends;
    }

    public static void setFriends(FriendListActivity activity, List friends) {
        activity.friends = friends;
    }

    public static List getSearchResults(FriendListActivity activity) {
        return activity.searchResults;
    }

    public static void setSearchResults(FriendListActivity activity, List searchResults) {
        activity.searchResults = searchResults;
    }

    public static TextView getEmptyView(FriendListActivity activity) {
        return activity.emptyView;
    }

    public static FriendListAdapter getFriendListPresenter(FriendListActivity activity) {
        return activity.friendListPresenter;
    }

    public static void setFriendListPresenter(FriendListActivity activity, FriendListAdapter friendListPresenter) {
        activity.friendListPresenter = friendListPresenter;
    }

    public static FriendListAdapter getSearchPresenter(FriendListActivity activity) {
        return activity.searchPresenter;
    }

    public static void setSearchPresenter(FriendListActivity activity, FriendListAdapter searchPresenter) {
        activity.searchPresenter = searchPresenter;
    }

    public static NewEmailDialog getProgressDialog(FriendListActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(FriendListActivity activity, NewEmailDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    public static LinearLayout getFriendListTab(FriendListActivity activity) {
        return activity.friendListTab;
    }

    public static LinearLayout getSearchTab(FriendListActivity activity) {
        return activity.searchTab;
    }

    public static EditText getFriendNameEdit(FriendListActivity activity) {
        return activity.friendNameEdit;
    }

    public static LinearLayout getSearchBoxContainer(FriendListActivity activity) {
        return activity.searchBoxContainer;
    }

    public static void setSearchName(FriendListActivity activity, String searchName) {
        activity.searchName = searchName;
    }

    public static String getSearchName(FriendListActivity activity) {
        return activity.searchName;
    }

    public static FriendListType getCurrentList(FriendListActivity activity) {
        return activity.currentList;
    }

    public static void setCurrentList(FriendListActivity activity, FriendListType currentList) {
        activity.currentList = currentList;
    }

    /**
     * Tells which list the shared ListView is showing; createHelper and onItemClick branch on it.
     */
    public enum FriendListType {
        FriendList,
        SearchList,
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendlist);

        playerList = (ListView) findViewById(R.id.lv_playerlist);
        // The same view is stored as emptyView below, so other classes can change the text shown
        // when the list is empty.
        playerList.setEmptyView(findViewById(R.id.empty_list_view));
        playerList.setOnItemClickListener(this);
        backButton2 = (LinearLayout) findViewById(R.id.btn_back);
        friendListTab = (LinearLayout) findViewById(R.id.btn_friendlist);
        searchTab = (LinearLayout) findViewById(R.id.btn_searchfriendlist);
        searchBoxContainer = (LinearLayout) findViewById(R.id.ll_searchbox_container);

        friendNameEdit = (EditText) findViewById(R.id.edit_friendname);
        searchButton = (Button) findViewById(R.id.btn_searchfriend);
        emptyView = (TextView) findViewById(R.id.empty_list_view);

        // The initial backgrounds mark the friend-list tab as selected, consistent with the
        // default currentList.
        searchTab.setBackgroundResource(R.drawable.header_center);
        friendListTab.setBackgroundResource(R.drawable.header_center_pressed);

        searchTab.setOnClickListener(new FriendSearchClickListener(this));
        friendListTab.setOnClickListener(new FriendListTabClickListener(this));
        backButton2.setOnClickListener(new FriendListClickListener(this));
        searchButton.setOnClickListener(new FriendSearchClickListener2(this));
    }

    /** The back button of the search box: back to the friend list, loaded afresh. */
    public final void reloadFriends() {
        // performClick runs FriendListTabClickListener exactly as a tap on that tab would.
        friendListTab.performClick();
    }

    @Override
    protected final GameMessageHandler createHelper() {
        final FriendListHandler handler = new FriendListHandler(this);
        // The friend list is requested automatically only when it is the current list; the search
        // view waits for a search.
        if (currentList == FriendListType.FriendList) {
            post(new FriendListRefresher(this));
        }
        return handler;
    }

    @Override
    public final void onFriendsReceived(ArrayList friends) {
        hideProgress2();
        runOnUiThread(new FriendListUpdateTask(this, friends));
    }

    @Override
    public final void onListReceived(ArrayList friends) {
        hideProgress2();
        runOnUiThread(new FriendListUpdater(this, friends));
    }

    @Override
    public final void onNameReceived(String msg) {
        hideProgress2();
        this.runOnUiThread(new FriendOfflineTask(this, msg));
    }

    @Override
    public final void onStatusChanged(boolean status, byte rowIndex) {
        hideProgress2();
        // Shows the join-failure message, then posts UpdateItemTask with the status and the row
        // index.
        GameMessages.showMessage(this, this.getResources().getString(R.string.join_friend_table_failure));
        this.runOnUiThread(new UpdateItemTask(this, status, rowIndex));
    }

    @Override
    public final void onCodeReceived(int code) {
        // Passes the code to GameMessages.showErrorMessage; the progress indicator is not touched
        // here.
        GameMessages.showErrorMessage(this, code);
    }

    @Override
    public final void onMessageReceived(String message) {
        hideProgress2();
        this.runOnUiThread(new FriendMessageTask(this, message));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendItem friend = (FriendItem) parent
                .getItemAtPosition(position);
        // When the adapter returns no item for the position, the tap is ignored and no dialog
        // opens.
        if (friend == null) {
            return;
        }
        final boolean isFriendList = friend.isFriend;
        final boolean fromSearch = currentList == FriendListType.SearchList;
        // isFriend and fromSearch tell the dialog which actions to offer for this row.
        FriendListActionDialog friendListDlg =
                new FriendListActionDialog(this, isFriendList, fromSearch);
        friendListDlg.show();
        // The listener is assigned right after show() in the same UI-thread call, before any tap
        // on the dialog can be handled.
        friendListDlg.listener =
                new FriendActionListener(this, friend, fromSearch);
    }

    @Override
    public final void onSuccess() {
        // Requires progressDialog to have been set through setProgressDialog; it is dismissed
        // before the success message appears.
        progressDialog.dismiss();
        GameMessages.showMessage(this,
                getResources().getString(R.string.mail_sent_successfully));
    }

    @Override
    public final void onFailure(String userName) {
        // Formats player_not_exist with the name that was not found.
        GameMessages.showMessage(this,
                String.format(this.getResources().getString(R.string.player_not_exist), userName));
    }

}
