/*
 * Shows a three-week event screen with one tab button per week plus a log tab, swapping a detail
 * fragment or a log fragment in a single container. onCreate reads the current week from the
 * session, highlights its button, adds the detail fragment and queues a refresh. Each tab button's
 * click listener is bound to this activity and that button. showFragment opens one transaction per
 * click, restyles the buttons, queues a server request through a RunnableExecutor and commits.
 * Server results come back through the two onResult overloads and are applied on the UI thread by
 * result tasks.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import archer.client.fragments.DropwordDetailFragment;
import archer.client.fragments.DropwordLogFragment;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;

import app.game.DropwordCloseClickListener;
import app.game.DropwordDetailRefreshTask;
import app.game.DropwordDetailResultTask;
import app.game.DropwordDetailTask;
import app.game.DropwordFragmentClickListener;
import app.game.DropwordLogResultTask;
import app.game.DropwordResponseHandler;
import app.game.DropwordSendRequestTask;
import app.game.EventRecord;
import app.game.GameSession;
import app.game.GameMessageHandler;
import app.game.ResultListener;
import app.game.RunnableExecutor;

/**
 * Màn hình event
 *
 */
public class DropwordActivity extends BaseActivity implements ResultListener {

    private Button week1Button;
    private Button week2Button;
    private Button week3Button;
    private Button logButton;

    private DropwordDetailFragment detailFragment;
    private DropwordLogFragment logFragment;

    private FragmentManager fragmentManager;

    /**
     * Week index read from the session; onCreate compares it with 0, 1 and 2 to pick the
     * highlighted button and passes it to the first detail fragment.
     */
    private byte eventWeek;

    public static DropwordDetailFragment getDetailFragment(DropwordActivity dropwordActivity) {
        return dropwordActivity.detailFragment;
    }

    public static byte getEventWeek(DropwordActivity dropwordActivity) {
        return dropwordActivity.eventWeek;
    }

    /**
     * May return null until the log tab has been opened once.
     */
    public static DropwordLogFragment getLogFragment(DropwordActivity dropwordActivity) {
        return dropwordActivity.logFragment;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.dropwordevent);

        // Lấy tuần event
        eventWeek = GameSession.getInstance().eventWeek;

        week1Button = (Button) findViewById(R.id.btn_eventweek1);
        week2Button = (Button) findViewById(R.id.btn_eventweek2);
        week3Button = (Button) findViewById(R.id.btn_eventweek3);
        logButton = (Button) findViewById(R.id.btn_eventlog);

        // Hiện tuần hiện tại
        week1Button.setBackgroundResource(eventWeek == 0 ? R.drawable.header_center : R.drawable.button_event_normal);
        week2Button.setBackgroundResource(eventWeek == 1 ? R.drawable.header_center : R.drawable.button_event_normal);
        week3Button.setBackgroundResource(eventWeek == 2 ? R.drawable.header_center : R.drawable.button_event_normal);
        logButton.setBackgroundResource(R.drawable.button_event_normal);

        // Cài button Back
        LinearLayout back = (LinearLayout) findViewById(R.id.ll_back);
        back.setOnClickListener(new DropwordCloseClickListener(this));

        // Each tab gets its own listener instance that holds this activity and the button it was
        // set on.
        week1Button = (Button) findViewById(R.id.btn_eventweek1);
        week1Button.setOnClickListener(new DropwordFragmentClickListener(this, week1Button));

        week2Button = (Button) findViewById(R.id.btn_eventweek2);
        week2Button.setOnClickListener(new DropwordFragmentClickListener(this, week2Button));

        week3Button = (Button) findViewById(R.id.btn_eventweek3);
        week3Button.setOnClickListener(new DropwordFragmentClickListener(this, week3Button));

        logButton = (Button) findViewById(R.id.btn_eventlog);
        logButton.setOnClickListener(new DropwordFragmentClickListener(this, logButton));

        // A new instance starts with detailFragment null, so this branch runs on every onCreate.
        // It is also the only place fragmentManager is set, and showFragment relies on it being
        // set.
        if (detailFragment == null) {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            detailFragment = DropwordDetailFragment.newInstance(eventWeek);
            // add rather than replace, since the container is empty at creation; the tag "detail"
            // matches the one showDetailFragment uses for its replace.
            transaction.add(R.id.frame_cotainer, detailFragment, "detail").commit();

            View view = week1Button;
            DropwordDetailRefreshTask refreshTask = new DropwordDetailRefreshTask(this);
            // The cast requires the button's context to implement RunnableExecutor, or a
            // ClassCastException is thrown; the null check only skips posting when there is no
            // context.
            RunnableExecutor executor = (RunnableExecutor) view.getContext();
            if (executor != null) {
                executor.post(refreshTask);
            }
        }
    }

    /**
     * Runs the superclass back handling directly, so the close listener can leave the screen
     * through it.
     */
    public final void goBack() {
        super.onBackPressed();
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new DropwordResponseHandler(this);
    }

    /**
     * Định nghĩa các thủ tục điều khiển Fragment
     */
    public void showFragment(View buttonView) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each case sets header_center on the pressed button and button_event_normal on the other
        // three, so exactly one tab looks selected. An unknown id changes nothing and an empty
        // transaction is committed.
        switch (buttonView.getId()) {
            // button event tuần 1
            case R.id.btn_eventweek1:

                buttonView.setBackgroundResource(R.drawable.header_center);
                week2Button.setBackgroundResource(R.drawable.button_event_normal);
                week3Button.setBackgroundResource(R.drawable.button_event_normal);
                logButton.setBackgroundResource(R.drawable.button_event_normal);

                // The week cases pass 0, 1 and 2, the same values onCreate compares eventWeek
                // with.
                showDetailFragment(transaction, (byte) 0);
                break;

            // button event tuần 2
            case R.id.btn_eventweek2:

                buttonView.setBackgroundResource(R.drawable.header_center);
                week1Button.setBackgroundResource(R.drawable.button_event_normal);
                week3Button.setBackgroundResource(R.drawable.button_event_normal);
                logButton.setBackgroundResource(R.drawable.button_event_normal);

                showDetailFragment(transaction, (byte) 1);
                break;
            case R.id.btn_eventweek3:
                // button event tuần 3
                buttonView.setBackgroundResource(R.drawable.header_center);
                week1Button.setBackgroundResource(R.drawable.button_event_normal);
                week2Button.setBackgroundResource(R.drawable.button_event_normal);
                logButton.setBackgroundResource(R.drawable.button_event_normal);

                showDetailFragment(transaction, (byte) 2);
                break;
            case R.id.btn_eventlog:
                // button nhật ký event
                buttonView.setBackgroundResource(R.drawable.header_center);
                week1Button.setBackgroundResource(R.drawable.button_event_normal);
                week2Button.setBackgroundResource(R.drawable.button_event_normal);
                week3Button.setBackgroundResource(R.drawable.button_event_normal);

                // Created once and then reused on later clicks of the log tab.
                if (logFragment == null) {
                    logFragment = new DropwordLogFragment();
                }

                // Gửi request lên server
                DropwordSendRequestTask requestTask = new DropwordSendRequestTask(this);
                RunnableExecutor executor = (RunnableExecutor) buttonView.getContext();
                if (executor != null) {
                    executor.post(requestTask);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.frame_cotainer, logFragment, "log");
        }

        // The log case has no break but is the last case, so every path ends here with one commit.
        transaction.commit();
    }

    /**
     * detailFragment already exists after onCreate, so newInstance runs only if it is null. The
     * chosen week reaches the server through the posted DropwordDetailTask instead. Example: with
     * eventWeek 1, pressing week 3 keeps the fragment made with 1 and posts
     * DropwordDetailTask(this, 2).
     */
    private void showDetailFragment(FragmentTransaction transaction, byte eventDetailWeek) {

        if (detailFragment == null) {
            detailFragment = DropwordDetailFragment.newInstance(eventDetailWeek);
        }

        // Gửi request lên server
        View view = week1Button;
        DropwordDetailTask detailTask = new DropwordDetailTask(this, eventDetailWeek);
        // week1Button's context is used whichever tab was pressed.
        RunnableExecutor executor = (RunnableExecutor) view.getContext();
        if (executor != null) {
            executor.post(detailTask);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_cotainer, detailFragment, "detail");
    }

    @Override
    public final void onResult(EventRecord eventDetail) {
        hideProgress2();

        runOnUiThread(new DropwordDetailResultTask(this, eventDetail));
    }

    @Override
    public final void onResult(ArrayList eventRecords) {
        hideProgress2();

        runOnUiThread(new DropwordLogResultTask(this, eventRecords));
    }
}
