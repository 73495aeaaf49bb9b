/*
 * When run, sends a message of type -96 through the GameSession instance; its body is a packet
 * holding the profile helper's player name, and it is timestamped with the current time.
 */
package app.game;

import talmelin.gamehd.ProfileActivity;

public final class ProfileRequestTask implements Runnable {

	final ProfileActivity.FragmentTabHelper profileHolder;

	public ProfileRequestTask(ProfileActivity.FragmentTabHelper helper) {
		this.profileHolder = helper;
	}
	
	@Override
	public void run() {
		String id = ProfileActivity.FragmentTabHelper.getPlayerName(profileHolder);
		Packet packet = new Packet();
		packet.writeString(id);
		OutgoingMessage message = new OutgoingMessage();
		message.body = packet;
		message.type = -96;
		message.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(message);
	}
}
