/*
 * Flips the "setguide" preference on each click. It then updates the config dialog's row 2 and
 * shows or hides the table's guide panel to match.
 */
package app.game;

import android.view.View;

final class GuideToggleListener implements View.OnClickListener {
    final GameConfigDialog owner;

    GuideToggleListener(GameConfigDialog configDialog) {
        owner = configDialog;
    }

    @Override
    public final void onClick(View v) {
        // The preference defaults to true, so the first click with nothing stored writes false and
        // hides the panel.
        boolean value = owner.prefs.getBoolean("setguide", true);
        // commit() writes synchronously, so the stored value is already flipped before the row and
        // panel update.
        owner.prefs.edit().putBoolean("setguide", !value).commit();
        GameConfigDialog.updateRow(owner, !value, 2);
        owner.table.setPanelVisible(!value);
    }
}
