/*
 * Shows a horizontal list of NamedCount groups above a list of PlayerRecord2 hot matches, for a
 * host that must be a SoccerActivity. onCreateView builds both adapters over the public lists and
 * hands click handling and refreshing to helper objects that each take the fragment itself. Those
 * helpers reach its state through the public fields and the static getters. onDestroy releases the
 * image loader shared by every MatchInfoAdapter and empties both lists.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.widget.HorizontalListView;

import talmelin.gamehd.SoccerActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.BitmapMemoryCache;
import app.game.GiaidauAdapter;
import app.game.GiaidauItemClickListener;
import app.game.GiaidauRefreshTask;
import app.game.GiaidauRowClickListener;
import app.game.ImageLoader;
import app.game.MatchInfoAdapter;
import app.game.NamedCount;
import app.game.PlayerRecord2;

public class GiaidauFragment extends Fragment {

    private HorizontalListView giaidauListView;
    public TextView usernameView, emptyView;

    /**
     * Bound to giaidaus; onCreateView gives the field and the adapter the same list reference.
     */
    public GiaidauAdapter groupAdapter; // param: giaidaus
    public List<NamedCount> giaidaus = new ArrayList<NamedCount>();

    public MatchInfoAdapter hotMatchAdapter; // param: hotMatches
    /**
     * Unlike giaidaus, this list is created only once per fragment instance, so it survives a
     * recreated view.
     */
    public List<PlayerRecord2> hotMatches = new ArrayList<PlayerRecord2>();
    public ListView hotMatchList;

    private long lastRefreshTime = 0;

    public static interface GiaidauSelectListener {
        public void onSelected(NamedCount c);
    }

    /**
     * Set by the host; the fragment only stores this and trandauListener for helpers, which read
     * them through the static getters below.
     */
    public GiaidauSelectListener selectListener;
    public TrandauFragment.TrandauSelectListener trandauListener;

    /**
     * The host must be a SoccerActivity; the cast just before returning throws ClassCastException
     * otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.giaidau_fragment, container, false);

        emptyView = (TextView) v.findViewById(R.id.empty_list_view);
        giaidauListView = (HorizontalListView) v.findViewById(R.id.lv_giaidau);
        // A fresh list replaces the one from the declaration, so entries added before onCreateView
        // are discarded.
        giaidaus = new ArrayList<NamedCount>();
        groupAdapter = new GiaidauAdapter(getActivity(), giaidaus);
        giaidauListView.setAdapter(groupAdapter);
        giaidauListView.setOnItemClickListener(new GiaidauItemClickListener(this));

        hotMatchList = (ListView) v.findViewById(R.id.lv_HotMatch);
        hotMatchAdapter = new MatchInfoAdapter(getActivity(), hotMatches);
        hotMatchList.setAdapter(hotMatchAdapter);
        hotMatchList.setOnItemClickListener(new GiaidauRowClickListener(this));

        usernameView = (TextView) v.findViewById(R.id.tv_player_username);

        ((SoccerActivity) getActivity()).setRefreshTask(new GiaidauRefreshTask(this));

        return v;
    }

    @Override
    public void onDestroy() {
        // hotMatchAdapter is null if onCreateView never ran, and then the shared loader is left
        // alone.
        if (hotMatchAdapter != null) {
            MatchInfoAdapter adapter = hotMatchAdapter;
            // Release the shared image loader's caches
            if (MatchInfoAdapter.imageLoader != null) {
                ImageLoader loader = MatchInfoAdapter.imageLoader;
                // Emptying the map and zeroing currentBytes together keeps the cache's byte count
                // consistent with its contents; a null memoryCache or bitmaps lands in the catch,
                // and the file cache is still cleared.
                BitmapMemoryCache memoryCache = loader.memoryCache;
                try {
                    memoryCache.bitmaps.clear();
                    memoryCache.currentBytes = 0L;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                loader.fileCache.clear();
            }
            // The loader is a static field, so this clears it for every MatchInfoAdapter, not only
            // this fragment's.
            MatchInfoAdapter.imageLoader = null;
            adapter.stopCountdown();
        }

        // Both lists are created at declaration, so these clears never hit null, even without a
        // view.
        giaidaus.clear();
        hotMatches.clear();

        super.onDestroy();
    }

    /**
     * Returns the live field, not a copy, typed as a raw List.
     */
    public static List getGiaidaus(GiaidauFragment f) {
        return f.giaidaus;
    }

    public static TrandauFragment.TrandauSelectListener getTrandauListener(GiaidauFragment f) {
        return f.trandauListener;
    }

    public static GiaidauSelectListener getSelectListener(GiaidauFragment f) {
        return f.selectListener;
    }

}
