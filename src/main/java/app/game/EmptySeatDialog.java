/*
 * A table popup for an empty seat. It has two invite buttons, and each one sends a typed
 * OutgoingMessage through the shared GameSession and then closes the popup. The buttons are looked
 * up and wired in setupContent, which runs on the content view inflated from dlg_empty_seat.
 */
package app.game;

import android.view.View;
import android.widget.Button;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class EmptySeatDialog extends TablePopupWindow implements
		View.OnClickListener {
	private Button inviteWaitingRoomButton;
	private Button inviteFriendButton;

	public EmptySeatDialog(GameTableActivity activity) {
		super(activity, R.layout.dlg_empty_seat);
		initContent();
	}

	@Override
	protected final void setupContent() {
		inviteWaitingRoomButton = ((Button) contentView.findViewById(R.id.btn_invite_watingroom));
		inviteWaitingRoomButton.setOnClickListener(this);
		inviteFriendButton = ((Button) contentView.findViewById(R.id.btn_invite_friend));
		inviteFriendButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// If the view ID matches neither button, the method returns early without dismissing, so
		// the popup stays open.
		switch (view.getId()) {
		default:
			return;
		case R.id.btn_invite_watingroom:
			GameSession session = GameSession.getInstance();
			OutgoingMessage msg = new OutgoingMessage();
			msg.payload = null;
			// This invite goes out as type 64 and carries no payload.
			msg.type = 64;
			msg.timestamp = System.currentTimeMillis();
			session.send(msg);
			break;
		case R.id.btn_invite_friend:
			// This invite goes out as type 93 with a new, empty Packet as its payload, rather than
			// null.
			Packet pck = new Packet();

			OutgoingMessage msgf = new OutgoingMessage();
			msgf.payload = pck;
			msgf.type = 93;
			msgf.timestamp = System.currentTimeMillis();
			GameSession.getInstance().send(msgf);
			break;
		}
		dismiss();
	}
}
