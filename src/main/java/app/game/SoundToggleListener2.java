/*
 * On click, flips the stored sound flag and repaints the sound row to match.
 */
package app.game;

import android.view.View;

final class SoundToggleListener2 implements View.OnClickListener {

	final GameConfigDialog	dialog;

	SoundToggleListener2(GameConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// A missing key reads as true, so the first click stores false, shows the off row and
		// calls setButtonsEnabled(false).
		boolean canSound = dialog.prefs.getBoolean("setsound", true);
		dialog.prefs.edit().putBoolean("setsound", !canSound).commit();
		GameConfigDialog.updateRow(dialog, !canSound, 0);
		dialog.table.setButtonsEnabled(!canSound);
	}

}
