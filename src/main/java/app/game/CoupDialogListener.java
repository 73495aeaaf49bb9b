package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class CoupDialogListener implements DialogHelper.ResultCallback {
    final CoupTableActivity activity;

    public CoupDialogListener(CoupTableActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Called with the user's choice when the dialog is closed.
     */
    @Override
    public final void onResult(int choice) {
        // On confirm, sends the table money with 0 when the table language is KhongLat, and 1
        // otherwise. Any other choice sends nothing.
        if (choice == DialogHelper.MODE_CONFIRM) {
            PacketFactory.sendIdAndByte( activity.table.gameState.mode, 
                (((LanguageItem)activity.tableSettings).language == LanguageItem.Language.KhongLat ?(byte)0 :(byte)1));
        }
    }
}
