/*
 * Sends the table options to the server after the options dialog is confirmed. It sends in two
 * steps: first the bet limit, player limit and title, then a type -99 packet of two flag bytes
 * followed by four cuocGa bytes.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class OptionsChangedListener implements DialogHelper.ResultCallback {

	final ChanTableActivity activity;

	public OptionsChangedListener(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int mode) {

		// Cancel or any other mode sends nothing.
		if (mode != DialogHelper.MODE_CONFIRM) {
			return;
		}

		// Sent before the -99 packet, so the server gets the basic settings first.
		PacketFactory.sendIdByteText(
				activity.getOptions().maxBet,
				activity.getOptions().maxPlayers,
				activity.getOptions().title);

		Packet output;
		boolean option1;
		boolean option2;
		byte[] errors;

		option1 = activity.getOptions().utype1;
		option2 = activity.getOptions().utype2Hidden;
		// Each value is cast to byte, keeping only its low 8 bits; 300 would go out as 44.
		errors = new byte[]{
				(byte) activity.getOptions().cuocGa1,
				(byte) activity.getOptions().cuocGa2,
				(byte) activity.getOptions().cuocGa3,
				(byte) activity.getOptions().cuocGa4};

		output = new Packet();
		// Flags are written as 1 for true and 0 for false, in the order utype1 then utype2Hidden.
		output.writeByte(option1 ? (byte) 1 : (byte) 0);
		output.writeByte(option2 ? (byte) 1 : (byte) 0);
		for (int i = 0; i < 4; i++) {
			output.writeByte(errors[i]);
		}
		OutgoingMessage envelope = new OutgoingMessage();
		envelope.body = output;
		envelope.type = -99;
		envelope.time = System.currentTimeMillis();
		GameSession.getInstance().send(envelope);
	}
}
