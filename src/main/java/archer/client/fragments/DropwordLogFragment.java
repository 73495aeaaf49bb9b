/*
 * Inflates a list screen and exposes its ListView for other code to fill. ListView shows the empty
 * view whenever its adapter has no items.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

public class DropwordLogFragment extends Fragment {
    
    public ListView listView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dropwordlog, container, false);
        
        listView = (ListView) rootView.findViewById(R.id.lv_playerdropword);
        listView.setEmptyView(rootView.findViewById(R.id.empty_list_view));
        
        return rootView;
    }
}
