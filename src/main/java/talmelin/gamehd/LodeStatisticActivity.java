/*
 * Shows statistics in one list with three toggle tabs, the latestplayers, mybet and top5winner
 * buttons, mapped to SortOrder Latest, InHand and TopWinning. Selecting a tab restyles the three
 * buttons, stores its SortOrder in currentTab and posts a LodeStatisticRequestTask, which can read
 * it back through getCurrentTab. Results come to onStatisticsLoaded, which removes the progress
 * and fills the list through a LodeStatisticAdapterTask run on the UI thread, with getListView
 * giving that task the list.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;

import app.game.PlayerListListener;
import app.game.SortOrder;
import app.game.LodeStatisticHandler;
import app.game.LodeStatisticRequestTask;
import app.game.LodeStatisticAdapterTask;
import app.game.GameMessageHandler;

public class LodeStatisticActivity extends BaseActivity implements PlayerListListener, View.OnClickListener {

    public static ListView getListView(LodeStatisticActivity activity) {
        return activity.listView;
    }

    public static SortOrder getCurrentTab(LodeStatisticActivity activity) {
        return activity.currentTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lodestat_screen);
        initHeader("Thống kê Lô Đề", false);

        latestButton = (Button) findViewById(R.id.btn_latestplayers);
        myBetButton = (Button) findViewById(R.id.btn_mybet);
        top5Button = (Button) findViewById(R.id.btn_top5winner);

        // Latest starts pressed to match the Latest tab chosen in onFirstResume.
        latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
        latestButton.setOnClickListener(this);
        myBetButton.setOnClickListener(this);
        top5Button.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_statLotteBetting);
        // ListView shows this empty view whenever its adapter is absent or has no rows, such as
        // before the first reply.
        listView.setEmptyView(findViewById(R.id.empty_list_view));
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();

        // currentTab is null until here; it is set before posting so the request sees the tab.
        currentTab = SortOrder.Latest;
        post(new LodeStatisticRequestTask(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button is handled by BaseActivity's onClick.
            case R.id.btnBack:
                super.onClick(v);
                break;
            case R.id.btn_latestplayers:
                // Each branch presses one button, resets the other two, then requests that tab's
                // data again.
                latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
                myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
                top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_normal);

                currentTab = SortOrder.Latest;
                post(new LodeStatisticRequestTask(this));
                break;

            case R.id.btn_mybet:
                latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
                myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);
                top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_normal);

                currentTab = SortOrder.InHand;
                post(new LodeStatisticRequestTask(this));
                break;

            case R.id.btn_top5winner:
                latestButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
                myBetButton.setBackgroundResource(R.drawable.bg_toggle_lode_normal);
                top5Button.setBackgroundResource(R.drawable.bg_toggle_lode_pressed);

                currentTab = SortOrder.TopWinning;
                post(new LodeStatisticRequestTask(this));
                break;
        }
    }

    private ListView listView;
    private Button latestButton;
    private Button myBetButton;
    private Button top5Button;

    @Override
    protected final GameMessageHandler createHelper() {
        return new LodeStatisticHandler(this);
    }

    @Override
    public final void onStatisticsLoaded(ArrayList items) {
        hideProgress2();
        // The list contents are replaced inside runOnUiThread by LodeStatisticAdapterTask.
        runOnUiThread(new LodeStatisticAdapterTask(this, items));
    }

    /**
     * Written by onFirstResume and onClick, read back through getCurrentTab.
     */
    private SortOrder currentTab;
}
