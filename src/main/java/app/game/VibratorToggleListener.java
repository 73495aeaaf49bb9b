/*
 * Flips the "setvibrator" preference on each click and updates row 1 of the config dialog to show
 * the new value.
 */
package app.game;

import android.view.View;

final class VibratorToggleListener implements View.OnClickListener {
    final GameConfigDialog owner;

    VibratorToggleListener(GameConfigDialog configDialog) {
        owner = configDialog;
    }

    @Override
    public final void onClick(View v) {
        // The default is true, so the first click with nothing stored turns vibration off.
        boolean value = owner.prefs.getBoolean("setvibrator", true);
        // commit() writes synchronously, so the stored value is already flipped before the row is
        // redrawn.
        owner.prefs.edit().putBoolean("setvibrator", !value).commit();
        GameConfigDialog.updateRow(owner, !value, 1);
        ToggleListener table = owner.table;
    }
}
