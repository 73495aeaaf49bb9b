/*
 * Hosts three stacked pages in fl_maincontainer: leagues (step 0), a league's matches (step 1) and
 * a match's odds (step 2). currentStep holds the depth, and the back button shows whenever it is
 * above 0. Server replies come in through SoccerResultHandler to the show callbacks; each hides
 * the progress indicator and queues a UI task. The slip is selectedBets, shown by ticketAdapter.
 * computeTotalOdds turns the slip into the odds line and then the win line, and refreshAmounts
 * updates the win line alone after a stake change. Outside listeners and tasks change the private
 * state through the static accessors.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.game.BackPressClickListener;
import app.game.BetTicketAdapter;
import app.game.ChipWager;
import app.game.DialogHelper;
import app.game.InputDialog;
import app.game.LeagueSelectListener;
import app.game.MatchListUpdater;
import app.game.MatchSelectedHandler;
import app.game.NamedCount;
import app.game.OpenWebPageClickListener;
import app.game.PlayerRecord2;
import app.game.ScoreTextWatcher;
import app.game.SoccerActionRunnable;
import app.game.SoccerBackStackListener;
import app.game.SoccerBetClickListener;
import app.game.SoccerCallback;
import app.game.SoccerDialogListener;
import app.game.SoccerEventDispatchTask;
import app.game.SoccerFixtureUpdateTask;
import app.game.SoccerMatchRemovedListener;
import app.game.SoccerResultHandler;
import app.game.SoccerResultUpdateTask;
import app.game.SoccerSelectionListener;
import app.game.SoccerStatsClickListener;
import archer.client.fragments.GiaidauFragment;
import archer.client.fragments.MatchDetailFragment;
import archer.client.fragments.TrandauFragment;
import chanphom.bkool.danhbai2015.R;

/**
 * Soccer betting: leagues and hot matches (step 0), a league's matches (step 1), a match's odds
 * (step 2), each a fragment in fl_maincontainer, beside the bet slip where picks add up into one
 * bet (a single or a parlay) of betMoney.
 */
public class SoccerActivity extends BaseActivity implements SoccerCallback {
	public EditText betMoneyInput;
	public int betMoney;
	public List<ChipWager> selectedBets = new ArrayList<ChipWager>();
	/**
	 * Built from WebViewActivity.guideUrl when the activity object is created.
	 */
	public String rulesUrl = WebViewActivity.guideUrl + "luatchoi/cado.html";
	private Fragment giaidauFragment;
	private Fragment trandauFragment;
	private Fragment matchDetailFragment;
	private PlayerRecord2 match;
	private NamedCount league;
	private int selectedMatchIndex;
	private int selectedTeamIndex;
	/**
	 * Ranges from 0 to 2 and is kept equal to the depth of the fragment back stack; onBackPressed
	 * recomputes it from the stack count.
	 */
	private int currentStep;
	/**
	 * Starts at 1, but the computeTotalOdds call in onCreate replaces it with 0 for the empty
	 * slip.
	 */
	private float totalOdds = 1;
	private BetTicketAdapter ticketAdapter;
	private TextView totalOddsText;
	private TextView winMoneyText;
	private Button backButton;
	private InputDialog exitDialog;
	private Runnable refreshTask;
	/**
	 * True between onResume and onPause; it decides whether setRefreshTask posts now or leaves the
	 * task for onResume.
	 */
	private boolean resumed;
	/**
	 * Created once per activity and handed to fragments through the static getters, so every page
	 * reports to the same objects.
	 */
	private final MatchDetailFragment.SelectionListener matchDetailListener = new SoccerSelectionListener(this);
	private final TrandauFragment.TrandauSelectListener trandauListener = new MatchSelectedHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soccer_screen);
		initHeader("Cá độ bóng đá", false);
		betMoneyInput = (EditText) findViewById(R.id.edit_betmoney);
		betMoneyInput.addTextChangedListener(new ScoreTextWatcher(this));
		totalOddsText = (TextView) findViewById(R.id.tv_totalodds);
		winMoneyText = (TextView) findViewById(R.id.tv_winmoney);
		// The adapter is given selectedBets itself, so the slip list and the shown tickets are the
		// same list.
		ticketAdapter = new BetTicketAdapter(this, selectedBets, false);
		ticketAdapter.listener = new SoccerMatchRemovedListener(this);
		((ListView) findViewById(R.id.lv_betticket)).setAdapter(ticketAdapter);
		backButton = (Button) findViewById(R.id.btn_soccer_back);
		backButton.setOnClickListener(new BackPressClickListener(this));
		findViewById(R.id.btn_soccer_bet).setOnClickListener(new SoccerBetClickListener(this));
		findViewById(R.id.btn_soccer_stat).setOnClickListener(new SoccerStatsClickListener(this));
		findViewById(R.id.btn_soccer_rules).setOnClickListener(new OpenWebPageClickListener(this));

		GiaidauFragment fragment = new GiaidauFragment();
		fragment.selectListener = new LeagueSelectListener(this);
		fragment.trandauListener = trandauListener;
		giaidauFragment = fragment;
		// The root page is added without addToBackStack, so at step 0 the back stack count is 0
		// and back falls through to the slip check.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_maincontainer, fragment, "GiaiDau").commit();
		getSupportFragmentManager().addOnBackStackChangedListener(new SoccerBackStackListener(this));
		refreshButtons(this);
		// With an empty slip, this shows odds 0 and a win of 0 until a pick is added.
		computeTotalOdds(this);
	}

	/** The league page's request: sent once the screen's handler is set (on resume), again when the
	 * page is made anew on a resumed screen, and when the screen comes back to that page. */
	public void setRefreshTask(Runnable task) {
		refreshTask = task;
		// When the screen is paused, the task is only stored, and onResume posts it.
		if (resumed)
			post(task);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// The league request is repeated only when the league page is on top; deeper pages keep
		// what they show.
		if (refreshTask != null && currentStep == 0)
			post(refreshTask);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From here until the next resume, a new refresh task is held and not posted.
		resumed = false;
	}

	@Override
	protected SoccerResultHandler createHelper() {
		return new SoccerResultHandler(this);
	}

	/** Back leaves a match or a league first, to the page under it (a hot match's is the league
	 * page); leaving the screen with picks asks first. */
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// A count of 2 (league then match) gives step 1 after the pop, and a count of 1 gives
			// step 0. The step is set before the pop so that updateHeader and refreshButtons
			// already see the new depth.
			currentStep = getSupportFragmentManager().getBackStackEntryCount() - 1;
			getSupportFragmentManager().popBackStack();
			updateHeader();
			refreshButtons(this);
		} else if (selectedBets.size() > 0) {
			exitDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Confirm,
					"Các kèo đã chọn sẽ bị hủy. Bạn có muốn thoát không?");
			exitDialog.show();
			exitDialog.resultCallback = new SoccerDialogListener(this);
		} else {
			// An empty slip at step 0 leaves the screen without asking.
			super.onBackPressed();
		}
	}

	/**
	 * Lets the confirm dialog's listener leave through the base back handling, skipping this
	 * class's slip check. leave exists because a super call cannot be made from another class.
	 */
	public static void invokeSuperBackPressed(SoccerActivity activity) {
		activity.leave();
	}

	private void leave() {
		super.onBackPressed();
	}

	public void updateHeader() {
		// Returns quietly while the base header view is not set.
		if (headerText == null)
			return;
		// Each branch also requires its object to be set; if match or league is null, the generic
		// title is shown.
		if (currentStep == 2 && match != null)
			headerText.setText(match.name + " - " + match.imageUrl);
		else if (currentStep == 1 && league != null)
			headerText.setText(league.label);
		else
			headerText.setText("Cá độ bóng đá");
	}

	/** The slip changed, so a question asked about the old slip no longer stands. */
	public void dismissDialogs() {
		// Only a dialog still on screen is dismissed; a null or closed one is skipped.
		if (exitDialog != null && exitDialog.isShowing())
			exitDialog.dismiss();
	}

	@Override
	public void showMatchesAndBets(ArrayList leagues, ArrayList hotMatches) {
		// Each show callback hides the progress indicator first and then queues its UI work, so
		// that work runs on the UI thread.
		hideProgress2();
		runOnUiThread(new MatchListUpdater(this, leagues, hotMatches));
	}

	@Override
	public void showLeagues(ArrayList matches) {
		hideProgress2();
		runOnUiThread(new SoccerFixtureUpdateTask(this, matches));
	}

	@Override
	public void showMatches(ArrayList odds) {
		hideProgress2();
		runOnUiThread(new SoccerEventDispatchTask(this, odds));
	}

	@Override
	public void showMessage(String message, boolean success) {
		hideProgress2();
		runOnUiThread(new SoccerResultUpdateTask(this, message, success));
	}

	/**
	 * The accessors from here to setSelectedTeamIndex give outside listener and task classes
	 * access to private state. Only setActivityPanels and refreshButtons change a view.
	 */
	public static Fragment getGiaiDauFragment(SoccerActivity activity) {
		return activity.giaidauFragment;
	}

	public static Fragment getTrandauFragment(SoccerActivity activity) {
		return activity.trandauFragment;
	}

	public static void setTrandauFragment(SoccerActivity activity, Fragment fragment) {
		activity.trandauFragment = fragment;
	}

	public static Fragment getMatchDetailFragment(SoccerActivity activity) {
		return activity.matchDetailFragment;
	}

	public static void setMatchDetailFragment(SoccerActivity activity, Fragment fragment) {
		activity.matchDetailFragment = fragment;
	}

	public static FragmentManager getFragmentManager(SoccerActivity activity) {
		return activity.getSupportFragmentManager();
	}

	/** The back button shows while a league or a match is open. */
	public static void setActivityPanels(SoccerActivity activity, boolean inner) {
		// INVISIBLE keeps the button's space in the layout, so the header does not shift when it
		// hides.
		activity.backButton.setVisibility(inner ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setMatch(SoccerActivity activity, PlayerRecord2 match) {
		activity.match = match;
	}

	public static int getSelectedMatchIndex(SoccerActivity activity) {
		return activity.selectedMatchIndex;
	}

	public static void setSelectedMatchIndex(SoccerActivity activity, int index) {
		activity.selectedMatchIndex = index;
	}

	public static MatchDetailFragment.SelectionListener getMatchDetailListener(SoccerActivity activity) {
		return activity.matchDetailListener;
	}

	public static TrandauFragment.TrandauSelectListener getTrandauListener(SoccerActivity activity) {
		return activity.trandauListener;
	}

	/**
	 * Only stores the step; the header and back button change only when updateHeader and
	 * refreshButtons run.
	 */
	public static void setCurrentStep(SoccerActivity activity, int step) {
		activity.currentStep = step;
	}

	public static void refreshButtons(SoccerActivity activity) {
		setActivityPanels(activity, activity.currentStep > 0);
	}

	public static int getBetMoney(SoccerActivity activity) {
		return activity.betMoney;
	}

	public static void setBetMoney(SoccerActivity activity, int money) {
		activity.betMoney = money;
	}

	public static List<ChipWager> getSelectedBets(SoccerActivity activity) {
		return activity.selectedBets;
	}

	public static BetTicketAdapter getTicketAdapter(SoccerActivity activity) {
		return activity.ticketAdapter;
	}

	public static void setLeague(SoccerActivity activity, NamedCount league) {
		activity.league = league;
	}

	public static int getSelectedTeamIndex(SoccerActivity activity) {
		return activity.selectedTeamIndex;
	}

	public static void setSelectedTeamIndex(SoccerActivity activity, int index) {
		activity.selectedTeamIndex = index;
	}

	/** Asks for the matches of a league. */
	public static void loadMatch(SoccerActivity activity, int leagueId) {
		// Queued with post rather than run inline; the matches come back later through
		// showLeagues.
		activity.post(new SoccerActionRunnable(activity, leagueId));
	}

	/** The slip's odds: the product of its picks' odds, to two decimals. */
	public static void computeTotalOdds(SoccerActivity activity) {
		float odds = 1;
		for (ChipWager bet : activity.selectedBets)
			odds *= bet.amount.value;
		// An empty slip gives 0 instead of 1, so no win is shown without a pick. For example, odds
		// of 1.5 and 1.75 multiply to 2.625, which HALF_UP rounds to 2.63.
		activity.totalOdds = activity.selectedBets.isEmpty() ? 0
				: new BigDecimal(odds).setScale(2, RoundingMode.HALF_UP).floatValue();
		// %s prints the float as Java formats it, such as "2.63", or "0.0" for an empty slip.
		activity.totalOddsText.setText(String.format("Tỉ lệ chung: %s", activity.totalOdds));
		refreshAmounts(activity);
	}

	/** What the slip pays if it wins: the stake times the odds. */
	public static void refreshAmounts(SoccerActivity activity) {
		// The product is taken in double, and Math.round gives a long to match %d. A stake of
		// 100000 at odds 2.63 shows 263000, with grouping by the default locale.
		activity.winMoneyText.setText(String.format("Tiền thắng: %,d$", Math.round(activity.betMoney * (double) activity.totalOdds)));
	}
}
