/*
 * Builds the odds screen of one match from its fragment arguments: onCreateView reads the match id
 * and the two team names, gives all five widgets the same "team1 - team2" text and a listener
 * object that holds this fragment, and stacks the widgets as titled panels in one vertical scroll.
 * The bodies of the last three panels are kept in private fields so the title click listeners can
 * reach them through the static getters and show or hide them with togglePanel. A pick from any
 * widget ends in onBetSelected, which records the panel and passes the pick on to listener.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.game.ChapbongListener;
import app.game.ChipStack;
import app.game.ChipWager;
import app.game.MatchBetType;
import app.game.MatchDetailReloadListener;
import app.game.MatchDetailSecondClickListener;
import app.game.MatchDetailSwapListener;
import app.game.SummaryResultListener;
import app.game.SummaryResultListener2;
import app.game.TisobongListener;
import app.game.TongsobongListener;
import archer.client.widget.BaseFootballWidget;
import archer.client.widget.SummaryResultWidget;

/**
 * The odds of one match in five panels: full-time result, first-half result, total goals, exact
 * score and handicap. SoccerEventDispatchTask fills them; a pick goes to listener. The last three
 * panels fold open and shut by their titles.
 */
public class MatchDetailFragment extends Fragment {
	public enum Panel {
		KetquaCaTran, KetquaHiep1, Tongsobong, Tisobong, Chapbong
	}

	public interface SelectionListener {
		void onSelectionChanged(ChipWager bet, ChipWager previous);
	}

	/**
	 * Both tables map an ordinal i to i + 1, e.g. Panel.Tisobong (ordinal 3) to 4; they are filled
	 * once in the static block and the getters hand out these very arrays, so a write through
	 * either getter changes them for every caller.
	 */
	private static final int[] PANEL_INDEX_MAP = new int[Panel.values().length];
	private static final int[] EVENT_INDEX_MAP = new int[MatchBetType.values().length];
	static {
		for (int i = 0; i < PANEL_INDEX_MAP.length; i++)
			PANEL_INDEX_MAP[i] = i + 1;
		for (int i = 0; i < EVENT_INDEX_MAP.length; i++)
			EVENT_INDEX_MAP[i] = i + 1;
	}

	/**
	 * May stay null; onBetSelected then records the panel and reports nothing.
	 */
	public SelectionListener listener;
	/**
	 * The panel of the most recent pick; it stays KetquaCaTran until the first pick.
	 */
	public Panel currentPanel = Panel.KetquaCaTran;
	public int currentMatchId;
	public SummaryResultWidget caTranWidget;
	public SummaryResultWidget hiepWidget;
	public BaseFootballWidget tongSoWidget;
	public BaseFootballWidget tiSoWidget;
	public BaseFootballWidget chapWidget;
	public List<ChipStack> caTranEvents = new ArrayList<ChipStack>();
	public List<ChipStack> hiepEvents = new ArrayList<ChipStack>();
	public List<ChipStack> tongSoEvents = new ArrayList<ChipStack>();
	public List<ChipStack> tiSoEvents = new ArrayList<ChipStack>();
	public List<ChipStack> chapEvents = new ArrayList<ChipStack>();
	public View hiepView;
	public View tongSoView;
	public View tiSoView;
	public View chapView;
	/**
	 * Each is the HorizontalScrollView at child index 1 of its panel, set in onCreateView and null
	 * before it runs.
	 */
	private View tongSoBody;
	private View tiSoBody;
	private View chapBody;

	/** Panel ordinal to 1 + ordinal. */
	public static int[] panelIndexMap() {
		return PANEL_INDEX_MAP;
	}

	/** MatchBetType ordinal to 1 + ordinal. */
	public static int[] eventIndexMap() {
		return EVENT_INDEX_MAP;
	}

	/**
	 * Any state other than VISIBLE (GONE or INVISIBLE) becomes VISIBLE; GONE also gives up the
	 * body's space, so the panels below move up.
	 */
	public static void togglePanel(View panel) {
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/**
	 * Static, taking the fragment, so that classes outside the fragment can reach the private body
	 * fields.
	 */
	public static View getFirstPanel(MatchDetailFragment fragment) {
		return fragment.tongSoBody;
	}

	public static View getSecondPanel(MatchDetailFragment fragment) {
		return fragment.tiSoBody;
	}

	public static View getThirdPanel(MatchDetailFragment fragment) {
		return fragment.chapBody;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set before the view is made, or this throws; a missing "tranDauId"
		// reads as 0 and a missing team name shows as "null" in the text.
		Bundle args = getArguments();
		currentMatchId = args.getInt("tranDauId");
		String match = args.getString("nameTeam1") + " - " + args.getString("nameTeam2");
		// A ScrollView holds a single child, so all panels go into one vertical LinearLayout
		// inside it.
		ScrollView scroll = new ScrollView(getActivity());
		LinearLayout panels = new LinearLayout(getActivity());
		panels.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(panels);

		// Each listener gets this fragment, which is how a widget's pick reaches onBetSelected.
		caTranWidget = new SummaryResultWidget(getActivity());
		caTranWidget.setListener(new SummaryResultListener(this));
		hiepWidget = new SummaryResultWidget(getActivity());
		hiepWidget.setListener(new SummaryResultListener2(this));
		tongSoWidget = new BaseFootballWidget(getActivity());
		tongSoWidget.setListener(new TongsobongListener(this));
		tiSoWidget = new BaseFootballWidget(getActivity());
		tiSoWidget.setListener(new TisobongListener(this));
		chapWidget = new BaseFootballWidget(getActivity());
		chapWidget.setListener(new ChapbongListener(this));
		for (SummaryResultWidget w : new SummaryResultWidget[] { caTranWidget, hiepWidget }) {
			w.match = match;
		}
		for (BaseFootballWidget w : new BaseFootballWidget[] { tongSoWidget, tiSoWidget, chapWidget }) {
			w.match = match;
		}

		// The order of these calls is the panels' order from top to bottom; the first panel's view
		// is not kept because it never folds.
		addPanel(panels, "Kết quả cả trận", caTranWidget);
		hiepView = addPanel(panels, "Kết quả hiệp 1", hiepWidget);
		tongSoView = addPanel(panels, "Tổng số bàn thắng", tongSoWidget);
		tiSoView = addPanel(panels, "Tỉ số", tiSoWidget);
		chapView = addPanel(panels, "Chấp bóng", chapWidget);
		// Index 1 is the body because addPanel adds the title first and the body second; the
		// titles at index 0 get the click listeners below, so changing addPanel's order breaks
		// both.
		tongSoBody = ((ViewGroup) tongSoView).getChildAt(1);
		tiSoBody = ((ViewGroup) tiSoView).getChildAt(1);
		chapBody = ((ViewGroup) chapView).getChildAt(1);
		((ViewGroup) tongSoView).getChildAt(0).setOnClickListener(new MatchDetailReloadListener(this));
		((ViewGroup) tiSoView).getChildAt(0).setOnClickListener(new MatchDetailSecondClickListener(this));
		((ViewGroup) chapView).getChildAt(0).setOnClickListener(new MatchDetailSwapListener(this));
		return scroll;
	}

	/** A panel: its title over its widget, which scrolls sideways. */
	private View addPanel(LinearLayout parent, String title, View widget) {
		// Returns the whole panel (title plus body), not the body, which is why the callers look
		// up children 0 and 1.
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(getActivity());
		titleView.setText(title);
		panel.addView(titleView);
		HorizontalScrollView body = new HorizontalScrollView(getActivity());
		body.addView(widget);
		panel.addView(body);
		parent.addView(panel);
		return panel;
	}

	/** A pick (or its removal) in a panel; previous is the pick it replaces there. */
	public void onBetSelected(Panel panel, ChipWager bet, ChipWager previous) {
		// Set before the listener runs, so the listener can read which panel the pick came from.
		currentPanel = panel;
		if (listener != null)
			listener.onSelectionChanged(bet, previous);
	}
}
