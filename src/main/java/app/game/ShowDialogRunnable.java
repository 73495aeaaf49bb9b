/*
 * Builds an information dialog from the confirm layout with the given message, shows it, and
 * stores it on the activity.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShowDialogRunnable implements Runnable {
    final GameTableActivity activity;
    private final String message;

    public ShowDialogRunnable(final GameTableActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // khởi tạo
        final InputDialog dialog = new InputDialog(
                activity, R.layout.dlg_confirm, DialogHelper.DialogType.Information, message
        );
        dialog.show();

        // Stored after show, so the activity keeps a reference to the open dialog.
        activity.inputDialog = dialog;
    }
}
