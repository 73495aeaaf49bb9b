/*
 * Shows the daily task list. onCreate sets up the layout, header, list view and ad banner, and
 * createHelper builds the DailyTaskHandler that receives server replies. Those replies arrive in
 * onPlayerList (the task list) and onGameInfo (a reward result), and each hands its UI work to a
 * runnable run on the UI thread. The static accessors and sortTasks let those helper objects reach
 * the private list, adapter and view.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.ListView;

import archer.adfplay.view.AdCommonBannerView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.game.BonusInfo;
import app.game.DailyTaskAdapter;
import app.game.DailyTaskComparator;
import app.game.DailyTaskHandler;
import app.game.DailyTaskRefreshTask;
import app.game.DailyTaskRewardTask;
import app.game.DailyTaskRunnable;
import app.game.GameRoomListener;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.GameMessageHandler;

/**
 * Màn hình nhiệm vụ hàng ngày
 */
public class DailyTaskActivity extends BaseActivity implements GameRoomListener {
    private ListView listView;
    private DailyTaskAdapter taskAdapter;
    private List<BonusInfo> tasks;

    public static DailyTaskAdapter getTaskAdapter(DailyTaskActivity dailyTaskActivity) {
        return dailyTaskActivity.taskAdapter;
    }

    public static void setTaskAdapter(DailyTaskActivity dailyTaskActivity, DailyTaskAdapter taskAdapter) {
        dailyTaskActivity.taskAdapter = taskAdapter;
    }

    /**
     * Returns the list without copying it; it is null until onPlayerList has stored one.
     */
    public static List getTasks(DailyTaskActivity dailyTaskActivity) {
        return dailyTaskActivity.tasks;
    }

    public static ListView getTaskList(DailyTaskActivity dailyTaskActivity) {
        return dailyTaskActivity.listView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.daily_task);
        initHeader("Nhiệm vụ hàng ngày", false);

        listView = (ListView) findViewById(R.id.lv_dailytask);

        MessageUtil.loadAdBanner(this,
                (AdCommonBannerView) findViewById(R.id.adCommonBannerView));
    }

    @Override
    protected final GameMessageHandler createHelper() {
        DailyTaskHandler handler = new DailyTaskHandler(this);

        // The DailyTaskRunnable is passed to post at the same moment the handler is built, so each
        // new helper also queues that work.
        post(new DailyTaskRunnable(this));

        return handler;
    }

    public static void sortTasks(DailyTaskActivity dailyTaskActivity) {
        // Sorts the stored list in place, so any adapter holding the same list sees the new order.
        // onPlayerList must have stored a list first, because Collections.sort throws
        // NullPointerException on a null list.
        Collections.sort(dailyTaskActivity.tasks, new DailyTaskComparator(dailyTaskActivity));
    }

    @Override
    public final void onPlayerList(ArrayList list) {
        hideProgress2();

        // Replaces any earlier list with the raw list from the server, unchecked, for the refresh
        // task to use.
        this.tasks = list;

        runOnUiThread(new DailyTaskRefreshTask(this));
    }

    @Override
    public final void onGameInfo(byte result, int currTotal, byte rewardType, int value, int rewardItems, int targetTimes,
                                 boolean giftAll, String message) {
        // The progress indicator is hidden before the reward task is queued.
        hideProgress2();

        runOnUiThread(new DailyTaskRewardTask(this, result, currTotal, rewardType, value, rewardItems, targetTimes, giftAll, message));

        // currTotal is the reward the dialog announces: it is added to the account's money (shown
        // by the home user bar) when positive.
        if (currTotal > 0) {
            GameSession session = GameSession.getInstance();
            session.account.addMoney(currTotal);
        }
    }
}
