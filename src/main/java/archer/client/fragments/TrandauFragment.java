/*
 * Shows the static matches list through adapter in a frame with a hidden empty-list text. The
 * caller sets adapter, listener and matches; onCreateView only attaches an adapter that already
 * has rows and starts its countdown, and onDestroyView stops it, so the countdown runs only while
 * the list is shown. A tap forwards the match at that position.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.game.MatchInfoAdapter;
import app.game.PlayerRecord2;

/**
 * The matches of the chosen league, filled by SoccerFixtureUpdateTask. A tap reports the match.
 */
public class TrandauFragment extends Fragment implements AdapterView.OnItemClickListener {
	public interface TrandauSelectListener {
		void onMatchSelected(PlayerRecord2 match);
	}

	/**
	 * Static, so it outlives each fragment instance; row positions index into it, so its order
	 * must match the adapter's rows.
	 */
	public static List<PlayerRecord2> matches = new ArrayList<PlayerRecord2>();
	public MatchInfoAdapter adapter;
	public ListView listView;
	public TextView emptyView;
	public TrandauSelectListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		listView = new ListView(getActivity());
		listView.setOnItemClickListener(this);
		emptyView = new TextView(getActivity());
		emptyView.setText("Không có trận đấu nào");
		emptyView.setVisibility(View.GONE);
		root.addView(listView);
		root.addView(emptyView);
		// Made anew when Back comes from a match's odds: the league's matches show again.
		if (adapter != null && adapter.getCount() > 0) {
			listView.setAdapter(adapter);
			adapter.startCountdown();
		}
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bound check skips rows past the end of matches, so a list longer than matches
		// reports nothing rather than throwing.
		if (listener != null && position < matches.size())
			listener.onMatchSelected(matches.get(position));
	}

	@Override
	public void onDestroyView() {
		// Pairs with startCountdown in onCreateView; without it the countdown would keep running
		// after the view is gone.
		if (adapter != null)
			adapter.stopCountdown();
		super.onDestroyView();
	}
}
