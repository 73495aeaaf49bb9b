/*
 * Runnable that sends the game session up to two messages in a fixed order. It always sends a type
 * -52 message with the device's mobile carrier first. If no item is selected it then shows the
 * bonus items; otherwise it sends a type -10 message with the app's package name and the selected
 * item.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.AddMoneyActivity;

public final class AddMoneyLogTask implements Runnable {
	final AddMoneyActivity activity;
	
	public AddMoneyLogTask(AddMoneyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MobileCarrier mc = MessageUtil.getCarrier((Context) activity);
		// When no carrier is detected, VTE is reported instead, so the packet always carries one
		// byte.
		if(mc == null)
			mc = MobileCarrier.VTE;
	
		Packet packet = new Packet();
		// The carrier goes out as its enum ordinal in a single byte, so reordering the
		// MobileCarrier constants changes the value sent.
		packet.writeByte((byte)mc.ordinal());
		OutgoingMessage message = new OutgoingMessage();
		message.body = packet;
		message.type = -52;
		message.timestamp = System.currentTimeMillis();
		
		GameSession.getInstance().send(message);
		if (AddMoneyActivity.selectedItem(activity) == null) {
			AddMoneyActivity.showBonusItems(activity);
		} else {
			String packageName = activity.getPackageName();
			String selectedItem = AddMoneyActivity.selectedItem(activity);
			Packet pk = new Packet();
			pk.writeString(packageName);
			pk.writeString(selectedItem);
			OutgoingMessage msg = new OutgoingMessage();
			msg.body = pk;
			msg.type = -10;
			msg.timestamp = System.currentTimeMillis();
			
			GameSession.getInstance().send(msg);
		}
	}	
}
