/*
 * Shows the rooms of one RoomType in a grid. The type comes from the "roomtype" extra's ordinal,
 * or from the session's roomType through RoomTypeMapper when there are no extras. The first resume
 * posts RoomListSendTask. Lists passed to onListUpdated are sorted with RoomListComparator and
 * handed to RoomListAdapterTask on the UI thread. A tapped room's RoomEntry is posted to
 * RoomListSeatTask.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.Collections;

import app.game.GameSession;
import app.game.MessageUtil;
import app.game.ListListener;
import app.game.RoomEntry;
import app.game.RoomType;
import app.game.RoomListAdapterTask;
import app.game.RoomListComparator;
import app.game.RoomListHandler;
import app.game.RoomListSeatTask;
import app.game.RoomListSendTask;
import app.game.RoomTypeMapper;
import app.game.GameMessageHandler;

public class RoomListActivity extends CommonActionActivity implements ListListener, AdapterView.OnItemClickListener {

    private RoomType roomType;

    private GridView roomGrid;

    /**
     * This must match the key that RoomTypesActivity uses when it starts this screen.
     */
    private String roomTypeExtraKey = "roomtype";

    public static RoomType getRoomType(RoomListActivity roomListActivity) {
        return roomListActivity.roomType;
    }

    public static GridView getRoomGrid(RoomListActivity roomListActivity) {
        return roomListActivity.roomGrid;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_list_layout);
        // getInt returns 0 when the key is missing, which picks values()[0]. An ordinal outside
        // RoomType throws ArrayIndexOutOfBoundsException.
        if (getIntent().getExtras() != null) {
            int ordinal = getIntent().getExtras().getInt(roomTypeExtraKey);
            this.roomType = RoomType.values()[ordinal];
        } else {
            this.roomType = RoomTypeMapper.roomTypeForLevel(GameSession.getInstance().roomType);
        }
        this.initHeader(MessageUtil.getRoomTypeTitle(this, this.roomType), true);
        roomGrid = ((GridView) findViewById(R.id.gv_RoomList));
        this.dismissDialogs();
    }

    @Override
    protected final void onFirstResume() {
        RoomListSendTask task = new RoomListSendTask(this);
        this.post(task);
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new RoomListHandler(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to RoomEntry, so the grid's adapter must hold RoomEntry items.
        RoomEntry entry = (RoomEntry) parent.getItemAtPosition(position);
        RoomListSeatTask task = new RoomListSeatTask(this, entry);
        this.post(task);
    }

    /**
     * Names RoomTypesActivity.
     */
    public final Class<?> getNextActivityClass() {

        return RoomTypesActivity.class;
    }


    public final void onListUpdated(ArrayList list) {
        this.hideProgress2();
        // Sorts the given list in place before it reaches the adapter, so the caller's list is
        // reordered too.
        Collections.sort(list, new RoomListComparator(this));
        RoomListAdapterTask task = new RoomListAdapterTask(this, list);
        this.runOnUiThread(task);
    }

}
