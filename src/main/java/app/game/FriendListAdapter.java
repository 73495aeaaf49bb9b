/*
 * An adapter that supplies rows for the friend list activity from a list of FriendItem. Each row
 * shows the name, a level name derived from gold, the gold amount and an avatar. It also shows one
 * of three states: a pending friend request with accept and reject buttons, online (with a join
 * button when the friend is in a game), or offline. The row buttons carry the friend's name as
 * their tag, so their click listeners know which friend was tapped.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.FriendListActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter {

	public String		searchKey;
	public List<FriendItem>	friends;
	private LayoutInflater	inflater;

	public FriendListAdapter(FriendListActivity activity, List list) {
		this.friends = list;
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	/**
	 * Linear search that ignores case and returns the first match, or null when no friend has that
	 * name.
	 */
	public final FriendItem findFriendByName(String name) {
		for (FriendItem item : this.friends) {
			if (item.name.equalsIgnoreCase(name)) {
				return item;
			}
		}
		return null;
	}

	@Override
	final public int getCount() {
		return this.friends.size();
	}

	@Override
	final public Object getItem(int position) {
		return this.friends.get(position);
	}

	@Override
	final public long getItemId(int position) {
		// The row position serves as the id, so ids change whenever the list is reordered.
		return (long) position;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only a new one is inflated.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.friendlist_item, null);
		}
		TextView username = (TextView) convertView.findViewById(R.id.tv_player_username);
		TextView playerClass = (TextView) convertView.findViewById(R.id.tv_player_class);
		TextView playerMoney = (TextView) convertView.findViewById(R.id.tv_player_money);
		ImageView playerAvatar = (ImageView) convertView.findViewById(R.id.img_player_avatar);
		TextView zoneText = (TextView) convertView.findViewById(R.id.tv_zone);
		Button joinButton = (Button) convertView.findViewById(R.id.btn_join);
		ImageView requestReceived = (ImageView) convertView.findViewById(R.id.img_received_request);
		Button acceptButton = (Button) convertView.findViewById(R.id.btn_accept);
		Button rejectButton = (Button) convertView.findViewById(R.id.btn_reject);
		// Everything optional is hidden first, because a recycled row still has the visibility set
		// for the friend it showed before.
		joinButton.setVisibility(8);
		acceptButton.setVisibility(8);
		rejectButton.setVisibility(8);
		zoneText.setVisibility(8);
		requestReceived.setVisibility(8);
		FriendItem friendItem = this.friends.get(position);
		acceptButton.setOnClickListener(new TagSendClickListener(this));
		rejectButton.setOnClickListener(new TagOpenClickListener(this));
		joinButton.setOnClickListener(new TagClickListener(this));
		// The tag carries the friend's name to the click listener.
		acceptButton.setTag(friendItem.name);
		rejectButton.setTag(friendItem.name);
		joinButton.setTag(friendItem.name);
		username.setText(friendItem.name);
		playerClass.setText(PlayerLevel.getLevelName(friendItem.gold));
		// Uses the locale's grouping separator, so 1234567 is shown as "1,234,567" in an English
		// locale.
		playerMoney.setText(String.format("%,d", Integer.valueOf(friendItem.gold)));
		// The avatar id is looked up in the item registry, and the image is then loaded by that
		// item's name.
		playerAvatar.setImageDrawable(MessageUtil.loadItemImage(convertView.getContext(), ItemRegistry
			.getInstance().items.get(friendItem.avatar).name));
		// A pending request takes priority, and the early return keeps the online or offline text
		// hidden.
		if (friendItem.requestReceived) {
			requestReceived.setImageResource(R.drawable.friend_request_received);
			requestReceived.setVisibility(0);
			acceptButton.setVisibility(0);
			rejectButton.setVisibility(0);
			return convertView;
		}
		if (friendItem.online) {
			zoneText.setText(R.string.online);
			zoneText.setVisibility(0);
			// A gameId of -1 means the friend is online but not in a game. Otherwise the game
			// title is shown and joining is offered.
			if (friendItem.gameId != -1) {
				zoneText.setText(String.format(convertView.getContext().getResources().getString(
					R.string.play_game), MessageUtil.getGameTitle(convertView.getContext(),
					friendItem.gameId)));
				joinButton.setVisibility(0);
			}
			return convertView;
		}
		// Offline friends get only the status text and no buttons.
		zoneText.setText(R.string.offline);
		zoneText.setVisibility(0);
		return convertView;
	}
}
