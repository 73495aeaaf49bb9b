/*
 * Acts on the player profile dialog's choice: option 0 sends the stored table code through
 * PacketFactory.sendTextOpCode, and any other option sends the bet type in a type 54 message.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class TaiXiuResultListener implements PlayerProfileDialog.ProfileListener {
	final GameTableActivity activity;
	private final String tableCode;
	private final int betType;

    public TaiXiuResultListener(GameTableActivity activity, String tableCode, int betType) {
		this.activity = activity;
		this.tableCode = tableCode;
		this.betType = betType;
	}

	@Override
	public final void onSelect(int option) {
    	if (option == 0) {
    		PacketFactory.sendTextOpCode(tableCode);
    		return;
    	}
    	int value = betType;
    	Packet packet = new Packet();
    	// Only the low 8 bits survive the cast, so a bet type of 300 goes out as 44.
    	packet.writeByte((byte) value);
    	OutgoingMessage message = new OutgoingMessage();
    	message.body = packet;
    	message.type = 54;
    	message.timestamp = System.currentTimeMillis();
    	GameSession.getInstance().send(message);
    }
}
