/*
 * Template for a fragment that shows one list. A subclass fills items in initData, supplies the
 * adapter in createAdapter and handles taps in onListItemClick. onCreateView runs those steps in
 * that order.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public abstract class ListViewFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Must be set by initData; while it stays null the list gets no adapter and shows nothing.
     */
    protected List<Integer> items;

    protected abstract void initData();

    protected abstract BaseAdapter createAdapter();

    protected abstract void onListItemClick(AdapterView<?> parent, int position, long id);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the view exists, so createAdapter below already sees the items it filled in.
        initData();

        View view = inflater.inflate(R.layout.listview_simple, container, false);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);

        if (items != null) {
            // Called only when items is non-null, so createAdapter may rely on it.
            BaseAdapter adapter = createAdapter();
            lv.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, final long id) {
        // The tapped row's View is dropped; subclasses get only parent, position and id.
        onListItemClick(parent, position, id);
    }

}
