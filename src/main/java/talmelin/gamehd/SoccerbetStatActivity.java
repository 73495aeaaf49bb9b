/*
 * Shows one kind of soccer bet statistic at a time. statType (3 at start, read through
 * getStatType) selects the kind, and SoccerbetStatRunnable is posted on first resume and on each
 * tab tap. SoccerbetStatHandler delivers the replies: onListUpdated keeps the rows in records and
 * fills the list on the UI thread. Tapping a row asks for that bet by its rank, and the answer
 * arrives in onListLoaded, which opens the detail dialog.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.game.ListCallback;
import app.game.PlayerRecord;
import app.game.SoccerbetAdapterRunnable;
import app.game.SoccerbetRequestTask;
import app.game.SoccerbetShowDialogTask;
import app.game.SoccerbetStatHandler;
import app.game.SoccerbetStatRunnable;
import chanphom.bkool.danhbai2015.R;

/**
 * Soccer bet statistics in three tabs: the player's bets (3), the latest bets (6) and the winners
 * (7). Tapping a bet shows its picks.
 */
public class SoccerbetStatActivity extends BaseActivity implements ListCallback, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private int statType = 3;
	private ListView statList;
	/**
	 * Replaced as a whole on every list reply, so a tapped position indexes the rows last
	 * received.
	 */
	private ArrayList records = new ArrayList();

	public static int getStatType(SoccerbetStatActivity activity) {
		return activity.statType;
	}

	public static ListView getStatList(SoccerbetStatActivity activity) {
		return activity.statList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soccerbet_stat);
		initHeader("Thống kê cá độ", false);
		statList = (ListView) findViewById(R.id.lv_statbetfootball);
		// The empty view shows in place of the list whenever the adapter has no rows.
		statList.setEmptyView(findViewById(R.id.empty_list_view));
		statList.setOnItemClickListener(this);
		findViewById(R.id.btn_mybet).setOnClickListener(this);
		findViewById(R.id.btn_latestplayers).setOnClickListener(this);
		findViewById(R.id.btn_top5winner).setOnClickListener(this);
	}

	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		post(new SoccerbetStatRunnable(this));
	}

	@Override
	protected SoccerbetStatHandler createHelper() {
		return new SoccerbetStatHandler(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicks from any other view are passed to BaseActivity's onClick unchanged.
		if (id != R.id.btn_mybet && id != R.id.btn_latestplayers && id != R.id.btn_top5winner) {
			super.onClick(v);
			return;
		}
		// My bets maps to 3, latest players to 6 and top winners to 7. The same request is then
		// posted again with the new kind.
		statType = id == R.id.btn_mybet ? 3 : id == R.id.btn_latestplayers ? 6 : 7;
		post(new SoccerbetStatRunnable(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must match the adapter's rows, which come from the same list as records, so
		// the rank sent belongs to the row that was tapped.
		post(new SoccerbetRequestTask(this, ((PlayerRecord) records.get(position)).rank));
	}

	/** A bet's picks: stake, single or parlay, result and the picks with their odds. */
	@Override
	public void onListLoaded(int stake, boolean single, int result, ArrayList picks) {
		hideProgress2();
		runOnUiThread(new SoccerbetShowDialogTask(this, stake, single, result, picks));
	}

	@Override
	public void onListUpdated(ArrayList list) {
		hideProgress2();
		// records is updated before the adapter task is queued, so taps on the new rows find their
		// records.
		records = list;
		runOnUiThread(new SoccerbetAdapterRunnable(this, list));
	}
}
