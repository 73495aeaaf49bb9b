/*
 * Shows a profile's achievements in an expandable list backed by an AchieveAdapter. The adapter is
 * built with an empty list and a flag for whether the profile is the viewer's own. The flag is
 * true when the intent's "PlayerName" extra matches the local player's name ignoring case, or when
 * the intent has no extras.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.AchieveAdapter;
import app.game.GameSession;
import app.game.ItemBundle;

public class ProfileAchieveFragment extends Fragment {

  public ExpandableListView achieveList;
  public List<ItemBundle> achievements;
  public AchieveAdapter achieveAdapter;

  public final boolean isOwnProfile() {
    ProfileActivity activity = (ProfileActivity)getActivity();
    String localName = GameSession.getInstance().getLocalPlayer().getName();
    Bundle extras = activity.getIntent().getExtras();
    String playerName = extras == null ? GameSession.getInstance().getLocalPlayer().getName()
        : extras.getString("PlayerName");

    return localName.equalsIgnoreCase(playerName);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.profile_achievement, container, false);
    achieveList = ((ExpandableListView)rootView.findViewById(R.id.expandList));
    achieveList.setEmptyView(rootView.findViewById(R.id.empty_list_view));

    // The list starts empty and the adapter is given this same list object, so the empty view
    // shows until entries are added to it.
    achievements = new ArrayList<ItemBundle>();

    achieveAdapter = new AchieveAdapter(getActivity(), achievements, isOwnProfile());
    achieveList.setAdapter(achieveAdapter);
    return rootView;
  }

}
