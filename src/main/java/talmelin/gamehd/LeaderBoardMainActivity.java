/*
 * Lists the leaderboard categories, one row per entry of the leaderboard_items string array with
 * pictures from leaderboard_imgs, and opens LeaderBoardItemActivity for a tapped row. On first
 * resume it posts a LeaderBoardRequestRunnable; the reply arrives as a map through onMapLoaded and
 * is applied on the UI thread by LeaderBoardUpdater2, and onLeaderBoardLoaded removes the progress
 * indicator. getAdapter gives those helpers the list adapter.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.HashMap;

import app.game.LeaderBoardAdapter2;
import app.game.MapCallback;
import app.game.LeaderBoardMessageHandler;
import app.game.LeaderBoardRequestRunnable;
import app.game.LeaderBoardUpdater2;
import app.game.GameMessageHandler;

/**
 * Main Leader Board Activity listing the leaderboard categories
 */
public class LeaderBoardMainActivity extends BaseActivity implements MapCallback, AdapterView.OnItemClickListener {

    private ListView listView;

    private LeaderBoardAdapter2 adapter;

    public static LeaderBoardAdapter2 getAdapter(LeaderBoardMainActivity activity) {
        return activity.adapter;
    }

    @Override
    protected final void onFirstResume() {
        post(new LeaderBoardRequestRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leaderboard_main);
        initHeader(getString(R.string.leaderboard_header), false);

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        String[] leaders = getResources().getStringArray(R.array.leaderboard_items);
        TypedArray tArray = getResources().obtainTypedArray(R.array.leaderboard_imgs);
        Drawable arrowDraw = getResources().getDrawable(R.drawable.champion_badge);
        adapter = new LeaderBoardAdapter2(this, leaders, tArray, arrowDraw);

        listView.setAdapter(adapter);
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new LeaderBoardMessageHandler(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {
        Intent intent = new Intent(this, LeaderBoardItemActivity.class);
        // The row position is sent as the GameType ordinal, so row order must match GameType
        // order; position 0 opens the first GameType's board.
        intent.putExtra("leaderBoardCategory", position);
        startActivity(intent);
    }

    /** The champions are shown: the progress goes. */
    public final void onLeaderBoardLoaded() {
        hideProgress2();
    }

    @Override
    public final void onMapLoaded(HashMap<Integer, String> map) {
        // The map is applied inside runOnUiThread, so LeaderBoardUpdater2 may touch the adapter
        // and views.
        runOnUiThread(new LeaderBoardUpdater2(this, map));
    }
}
