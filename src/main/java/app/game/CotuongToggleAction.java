/*
 * Sends the Cotuong table's language setting to the server as one byte, with id -1.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongToggleAction implements TableAction {
    final CotuongTableActivity activity;

    public CotuongToggleAction(CotuongTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        // KhongLat maps to 0 and any other value to 1; tableSettings must be a LanguageItem or the
        // cast throws.
        final byte data = ((LanguageItem) this.activity.tableSettings).language == LanguageItem.Language.KhongLat
                ? (byte) 0
                : (byte) 1;
        PacketFactory.sendIdAndByte(-1, data);
    }
}
