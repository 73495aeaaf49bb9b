/*
 * Shows a player's items in a grid split into three tabs: Avatar, Asset and Wand. selectedTab is
 * the shared state that ties the parts together. It starts as Avatar, changes when a tab button is
 * touched, and is passed to the dialog opened by a grid click. Loading is posted through the
 * host's RunnableExecutor: a PlayerAssetTask on creation and a PlayerAssetRefresher on each tab
 * change. Whose profile is shown comes from the intent extra "PlayerName", or from the local
 * player when the intent has no extras.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import app.game.GameSession;
import app.game.ItemCategory;
import app.game.PlayerAssetRefresher;
import app.game.PlayerAssetTask;
import app.game.RunnableExecutor;
import app.game.ShopItemDialog;
import app.game.ItemEntry;

public class PlayerAssetFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
  private ShopItemDialog itemDialog;
  public GridView itemGrid;
  private Button avatarButton;
  private Button assetButton;
  private Button wandButton;
  public ItemCategory selectedTab;
  public TextView emptyView;

  /**
   * Static accessor for the fragment's current tab. The parameter is the fragment, despite its
   * name.
   */
  public static ItemCategory getSelectedTab(PlayerAssetFragment activity) {
    return activity.selectedTab;
  }

  public static String getPlayerName(PlayerAssetFragment activity) {
    // The host activity must be a ProfileActivity, or the cast throws.
    Bundle extras = ((ProfileActivity)activity.getActivity()).getIntent().getExtras();

    if (extras == null) {
      return GameSession.getInstance().getLocalPlayer().getName();
    }
    // Extras that lack the key give null here.
    return extras.getString("PlayerName");
  }

  public final boolean isOwnProfile() {
    ProfileActivity activity = (ProfileActivity)getActivity();
    String localName = GameSession.getInstance().getLocalPlayer().getName();
    Bundle extras = activity.getIntent().getExtras();
    String playerName = extras == null ? GameSession.getInstance().getLocalPlayer().getName()
        : extras.getString("PlayerName");

    // The comparison ignores case, so "Minh" and "minh" count as the same player. A null
    // playerName yields false.
    return localName.equalsIgnoreCase(playerName);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.profile_asset, container, false);
    itemGrid = ((GridView)rootView.findViewById(R.id.gv_shopping_item));
    itemGrid.setEmptyView((TextView)rootView.findViewById(R.id.empty_list_view));
    itemGrid.setOnItemClickListener(this);
    avatarButton = ((Button)rootView.findViewById(R.id.avatarBtn));
    // Each tab button carries its category as its tag, and onTouch reads it back.
    avatarButton.setTag(ItemCategory.Avatar);
    avatarButton.setOnTouchListener(this);
    assetButton = ((Button)rootView.findViewById(R.id.assetBtn));
    assetButton.setTag(ItemCategory.Asset);
    assetButton.setOnTouchListener(this);
    wandButton = ((Button)rootView.findViewById(R.id.wandBtn));
    wandButton.setTag(ItemCategory.Wand);
    wandButton.setOnTouchListener(this);
    // Avatar starts pressed and selected, which matches the first load posted below.
    avatarButton.setPressed(true);
    selectedTab = ItemCategory.Avatar;
    PlayerAssetTask task = new PlayerAssetTask(this);
    // The view's context must implement RunnableExecutor, or the cast throws.
    RunnableExecutor activity = (RunnableExecutor)rootView.getContext();
    if (activity != null) {
      activity.post(task);
    }
    // This is the same view the grid uses as its empty view, kept in a field.
    this.emptyView = (TextView)rootView.findViewById(R.id.empty_list_view);
    return rootView;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // 0 is ACTION_DOWN. Every other action is consumed without changing the tab.
    if (paramMotionEvent.getAction() != 0) {
      return true;
    }
    // Touching the tab that is already pressed does nothing, so no extra refresh is posted.
    if (paramView.isPressed()) {
      return true;
    }
    // All three buttons are released and the touched one is pressed, which keeps exactly one tab
    // shown as selected.
    this.avatarButton.setPressed(false);
    this.assetButton.setPressed(false);
    this.wandButton.setPressed(false);
    paramView.setPressed(true);
    // The tab is updated before the refresher is posted.
    this.selectedTab = ((ItemCategory)paramView.getTag());
    PlayerAssetRefresher runnable = new PlayerAssetRefresher(this);
    RunnableExecutor activity = (RunnableExecutor)paramView.getContext();
    if (activity != null) {
      activity.post(runnable);
    }
    return true;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ItemEntry shopItem = (ItemEntry)paramAdapterView.getItemAtPosition(paramInt);
    // The dialog gets the clicked entry, whether this is the viewer's own profile, and the current
    // tab.
    this.itemDialog = new ShopItemDialog(getActivity(), shopItem, isOwnProfile(), this.selectedTab);
    this.itemDialog.show();
  }

}
