/*
 * Stores the inverse of the checkbox state in the static EventDialog.showOnStart flag: checked
 * sets it false, unchecked sets it true.
 */
package app.game;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final EventDialog owner;

	CheckedChangeListener(EventDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		EventDialog.showOnStart = !isChecked;
	}
}
