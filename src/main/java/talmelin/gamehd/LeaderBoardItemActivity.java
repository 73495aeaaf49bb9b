/*
 * Shows one ranking board, picked by the GameType ordinal sent in the "leaderBoardCategory" extra,
 * under a header with the player's own name, credits and picture. onCreate fixes the category,
 * fills the header and binds the list adapter. onFirstResume then posts either a
 * LeaderBoardSyncTask for DAI_GIA or a LeaderBoardRefreshTask with the dandau/danglen toggles
 * enabled. Board data comes back through the LeaderBoardCallback methods, which hand it to update
 * tasks run on the UI thread. The static accessors give helper objects reach to the category,
 * list, adapter and NewEmailDialog, and onSuccess/onFailure report the outcome of a send from that
 * dialog.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.GameSession;
import app.game.MessageUtil;
import app.game.LeaderBoardAdapter;
import app.game.LeaderBoardActionDialog;
import app.game.ItemRegistry;
import app.game.NewEmailDialog;
import app.game.LeaderBoardCallback;
import app.game.LeaderBoardHandler;
import app.game.GameMessages;
import app.game.LeaderBoardRefreshTask;
import app.game.LeaderBoardSyncTask;
import app.game.LeaderBoardSendTask;
import app.game.LeaderBoardUpdateTask;
import app.game.LeaderBoardUpdater;
import app.game.ProfileClickListener;
import app.game.LeaderBoardItemActionHandler;
import app.game.GameType;
import app.game.RankEntry;
import app.game.MessageHandler;

public class LeaderBoardItemActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, LeaderBoardCallback {

    /**
     * Set once in onCreate; its ordinal also indexes the leaderboard_items title array, so that
     * array must follow GameType order.
     */
    public GameType category;

    private ListView listView;
    private LeaderBoardAdapter adapter;
    /**
     * Starts empty and is given to the adapter in onCreate; setItems later replaces only this
     * field.
     */
    private List<RankEntry> items = new ArrayList<RankEntry>();
    private TextView gameTitleView;

    private Button dandauButton;

    private Button danglenButton;

    /**
     * Stored by a helper through setDialog; onSuccess dismisses it, so it must be set before a
     * success callback arrives.
     */
    private NewEmailDialog dialog;

    // accessors used by the helper classes of this screen
    public static GameType getCategory(LeaderBoardItemActivity activity) {
        return activity.category;
    }

    /**
     * Takes a raw List, so no element type is checked when the field is replaced.
     */
    public static void setItems(LeaderBoardItemActivity activity, List list) {
        activity.items = list;
    }

    public static LeaderBoardAdapter getAdapter(LeaderBoardItemActivity activity) {
        return activity.adapter;
    }

    public static void setDialog(LeaderBoardItemActivity activity, NewEmailDialog dialog) {
        activity.dialog = dialog;
    }

    public static NewEmailDialog getDialog(LeaderBoardItemActivity activity) {
        return activity.dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leaderboard_item);

        // Bundle.getInt gives 0 when the key is absent, so a missing value selects the first
        // GameType; an index past the enum's size throws ArrayIndexOutOfBoundsException, and an
        // intent with no extras at all makes getExtras() return null.
        category = GameType.values()[getIntent().getExtras().getInt("leaderBoardCategory")];

        ((TextView) findViewById(R.id.headerPlayerName)).setText(GameSession.getInstance().getProfile().getName());
        ((TextView) findViewById(R.id.headerPlayerCredits)).setText(String
                .format("%,d", GameSession.getInstance().getProfile().getCredits()));

        // The credits above use %,d, so 1234567 shows as 1,234,567 under an English locale.
        TextView pointview = (TextView) findViewById(R.id.headerPlayerPoint);
        ImageView dotview = (ImageView) findViewById(R.id.headerPlayerPointIcon);

        // DAI_GIA boards carry no point field in the header; the same category also loses both
        // toggle buttons in onFirstResume.
        if (category == GameType.DAI_GIA) {
            pointview.setVisibility(View.GONE);
            dotview.setVisibility(View.GONE);
        } else {
            pointview.setVisibility(View.VISIBLE);
            dotview.setVisibility(View.VISIBLE);
        }

        listView = (ListView) findViewById(R.id.list);
        // The three badge drawables are passed in champion, second, third order after the category
        // and the shared items list.
        adapter = new LeaderBoardAdapter(this, category, items, getResources().getDrawable(R.drawable.champion_badge),
                getResources().getDrawable(R.drawable.second_champion_badge), getResources().getDrawable(
                        R.drawable.third_champion_badge));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);

        // init controls
        dandauButton = (Button) findViewById(R.id.btn_dandau);
        danglenButton = (Button) findViewById(R.id.btn_danglen);
        // danglen starts inactive while dandau gets the clicked background in onFirstResume, so
        // dandau looks selected on first show.
        danglenButton.setBackgroundResource(R.drawable.btn_dialog_inactive);

        gameTitleView = (TextView) findViewById(R.id.gameTitle);
        // Indexed by ordinal: an ordinal of 4 needs at least five entries in leaderboard_items, or
        // this throws.
        gameTitleView.setText(getResources().getStringArray(R.array.leaderboard_items)[category.ordinal()]);
    }

    @Override
    protected final void onFirstResume() {
        // Listeners are attached only here, so the toggles do nothing before the first resume;
        // DAI_GIA boards hide them and fetch with LeaderBoardSyncTask instead.
        if (category != GameType.DAI_GIA) {
            dandauButton.setOnClickListener(this);
            danglenButton.setOnClickListener(this);
            post(new LeaderBoardRefreshTask(this));
            dandauButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_clicked));
        } else {
            dandauButton.setVisibility(View.GONE);
            danglenButton.setVisibility(View.GONE);
            post(new LeaderBoardSyncTask(this));
        }
    }

    @Override
    protected final MessageHandler createHelper() {
        return new LeaderBoardHandler(this);
    }

    @Override
    public void onClick(View v) {
        // Back returns before any task is posted; dandau sends 2 and danglen sends 1, while any
        // other id keeps 0 and still posts a send task.
        byte action = 0;
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.btn_dandau:
                // Each branch gives the pressed toggle the normal background and the other one the
                // inactive background.
                danglenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_inactive));
                dandauButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_normal));
                action = 2;
                break;
            case R.id.btn_danglen:
                danglenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_normal));
                dandauButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_inactive));
                action = 1;
                break;

        }
        post(new LeaderBoardSendTask(this, action));
    }

    @Override
    public final void onItemsRangeChanged(ArrayList allItems, int startIndex, int endIndex, int myInfo,
            byte messageType) {
        // The change is applied inside runOnUiThread; the task takes messageType before myInfo,
        // the reverse of this method's parameter order.
        runOnUiThread(new LeaderBoardUpdateTask(this, allItems, startIndex, endIndex, messageType, myInfo));
    }

    @Override
    public final void onItemsChanged(ArrayList allItems, int myInfo, byte messageType) {
        runOnUiThread(new LeaderBoardUpdater(this, allItems, messageType, myInfo));
    }

    /**
     * Static so helpers can set the header picture; playerImage selects an entry of ItemRegistry's
     * items, whose name is passed to MessageUtil.loadItemImage.
     */
    public static void setHeaderPlayerImage(final LeaderBoardItemActivity activity, byte playerImage) {
        ImageView imageView = (ImageView) activity.findViewById(R.id.headerPlayerImage);
        Drawable image = MessageUtil.loadItemImage(
                activity,
                ItemRegistry.getInstance().items
                        .get(playerImage).name);

        // When no image loads, the header keeps its layout picture and gets no profile click
        // listener.
        if (image != null) {
            imageView.setImageDrawable(image);
            imageView.setOnClickListener(new ProfileClickListener(activity));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null row is ignored.
        RankEntry entry = (RankEntry) parent.getItemAtPosition(position);
        if (entry == null) {
            return;
        }

        String playerName = entry.name;
        // Matching ignores case, so a row named "PLAYER1" opens the own profile for a player named
        // "player1"; any other row opens the action dialog.
        if (playerName.equalsIgnoreCase(GameSession.getInstance().getProfile().getName())) {
            // jump to show my profile
            Intent intent = new Intent(LeaderBoardItemActivity.this, ProfileActivity.class);
            startActivity(intent);
        } else {
            // jump to action dialog
            LeaderBoardActionDialog dialog = new LeaderBoardActionDialog(this, entry.isWinner);
            dialog.show();
            // The listener is attached after show() and carries the tapped entry for the action
            // the dialog reports.
            dialog.listener = new LeaderBoardItemActionHandler(this, entry);
        }
    }

    /** After a list arrives: the progress goes and the title shows the board's game. */
    public final void refreshGameTitle() {
        hideProgress2();
        gameTitleView.setText(getResources().getStringArray(R.array.leaderboard_items)[category.ordinal()]);
    }

    @Override
    public final void onSuccess() {
        // Dismisses the dialog stored through setDialog, then shows the sent message.
        dialog.dismiss();
        GameMessages.showMessage(this, getResources().getString(R.string.mail_sent_successfully));
    }

    @Override
    public final void onFailure(String userId) {
        // The player_not_exist text is a format string filled with the user id that failed.
        GameMessages.showMessage(this, String.format(getResources().getString(R.string.player_not_exist), userId));
    }
}
