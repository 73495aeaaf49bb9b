/*
 * Sends id -1 with a byte that is 0 when the table's LanguageItem setting is KhongLat, and 1
 * otherwise.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupStartListener implements TableAction {
	final CoupTableActivity activity;

	public CoupStartListener(CoupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		PacketFactory.sendIdAndByte(-1, (byte) (((LanguageItem) activity.tableSettings).language == LanguageItem.Language.KhongLat ? 0:1));
	}
}
