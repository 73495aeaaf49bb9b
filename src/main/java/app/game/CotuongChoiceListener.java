/*
 * On a confirm result, sends the game state's mode with a byte that is 0 for the KhongLat language
 * setting and 1 otherwise; tableSettings must be a LanguageItem or the cast throws.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongChoiceListener implements DialogHelper.ResultCallback {
	final CotuongTableActivity activity;

    public CotuongChoiceListener(CotuongTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int option) {
    	if (option == DialogHelper.MODE_CONFIRM)
            PacketFactory.sendIdAndByte(activity.table.gameState.mode, (((LanguageItem) activity.tableSettings).language == LanguageItem.Language.KhongLat) ? (byte)0 : (byte)1);
    }
}
