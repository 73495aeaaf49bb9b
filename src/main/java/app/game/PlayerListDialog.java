/*
 * Shows a list of player profiles, titled for the waiting room or the friend list by the given
 * PlayerKind. Tapping a row sends that player's name in a type 66 message through the game session
 * and then closes the dialog.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class PlayerListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
	private PlayerKind mode;
	private List<ProfileData> players;
	private ListView playerList;
	
	public PlayerListDialog(GameTableActivity context, PlayerKind mode, List<ProfileData> players) {
		super(context, R.layout.dlg_player_list);
		this.mode = mode;
		this.players = players;
	}

	@Override
	protected final void initContent() {
		playerList = (ListView) getWindow().findViewById(R.id.lv_playerlist);
		
		TextView tvTitle = (TextView) getWindow().findViewById(R.id.tv_title);
		
		// Any other PlayerKind leaves the title text from the layout unchanged.
		if (mode == PlayerKind.InWaiting)
			tvTitle.setText(context.getResources().getString(R.string.card_game_menu_waitingroom));
		else if (mode == PlayerKind.Friend)
			tvTitle.setText(context.getResources().getString(R.string.card_game_menu_listfriends));
		
		playerList.setOnItemClickListener(this);
		
		// Rows follow the list passed to the constructor, in its order.
		PlayerInfoAdapter adapter = new PlayerInfoAdapter(context, players);
		playerList.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's item comes from that adapter, so the cast expects a ProfileData.
		ProfileData item = (ProfileData) parent.getItemAtPosition(position);
		
		Packet packet = new Packet();
		packet.writeString(item.name);
		
		OutgoingMessage message = new OutgoingMessage();
		message.body = packet;
		message.type = 66;
		message.timestamp = System.currentTimeMillis();
		
		GameSession.getInstance().send(message);
		// Closing right after sending means one tap sends one message.
		dismiss();
	}

}
