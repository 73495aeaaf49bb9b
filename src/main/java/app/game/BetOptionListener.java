package app.game;

import archer.client.widget.MyRadioGroupLayout;

/** Puts the checked preset into the bet dialog's input field. */
final class BetOptionListener implements MyRadioGroupLayout.OnCheckedListener {
	final BetMoneyDialog dialog;

	BetOptionListener(BetMoneyDialog dialog) {
		this.dialog = dialog;
	}

	public void onChecked(int value) {
		dialog.inputField.setText(String.valueOf(value));
	}
}
