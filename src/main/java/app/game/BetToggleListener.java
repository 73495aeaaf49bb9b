/*
 * Handles taps on one numbered toggle of a BetToggleAdapter grid, adding or removing its text in
 * BetLodeActivity's shared static selectedNumbers list and mirroring the state in the adapter's
 * checkedStates at this index.
 */
package app.game;

import android.view.View;
import android.widget.ToggleButton;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.BetLodeActivity;

final class BetToggleListener implements View.OnClickListener {
	final BetToggleAdapter outer;
	private final int index;

	BetToggleListener(BetToggleAdapter adapter, int index) {
		this.outer = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		ToggleButton toggleButton = (ToggleButton) view;
		if (toggleButton.isChecked()) {
			// Below the adapter's maxSelections the number is added and the shared text refreshed;
			// at the cap the check is undone and a message shows the limit, e.g. with a cap of 10
			// the eleventh check is reverted.
			if (BetLodeActivity.selectedNumbers.size() < outer.maxSelections) {
				BetLodeActivity.selectedNumbers.add(toggleButton.getText().toString());
				outer.checkedStates[index] = true;
				BetLodeActivity.refreshSelectionText();
				return;
			}
			toggleButton.setChecked(false);
			outer.checkedStates[index] = false;
			GameMessages.showMessage((BaseActivity) outer.context,
					String.format(outer.maxSelectMessage,
							new Object[] { Integer.valueOf(outer.maxSelections) }));
			return;
		}
		if (BetLodeActivity.selectedNumbers.contains(toggleButton.getText())) {
			BetLodeActivity.selectedNumbers.remove(toggleButton.getText());
			outer.checkedStates[index] = false;
			BetLodeActivity.refreshSelectionText();
		}
	}
}
