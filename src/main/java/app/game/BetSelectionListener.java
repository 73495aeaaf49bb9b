/*
 * Toggles hand types in a ChanDialog's bet selection when a list row is tapped, keeping two
 * parallel lists in step: selectedTypes holds row positions and selectedAmounts the count at the
 * same index. After each change it rebuilds the dialog's selection text and shows it.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

final class BetSelectionListener implements AdapterView.OnItemClickListener {
	final ChanDialog outer;

	BetSelectionListener(ChanDialog dialog) {
		this.outer = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// A first tap appends the position with count 1.
		if (!outer.selectedTypes.contains(Integer.valueOf(position))) {
			outer.selectedTypes.add(Integer.valueOf(position));
			outer.selectedAmounts.add(Integer.valueOf(1));
		} else {
			int index;
			switch (ChanHandType.values()[position]) {
			case Tom:
			case Leo:
			case Chiu:
			case ThienKhai:
			case Bon:
				// these types can be picked several times before being removed
				index = outer.selectedTypes.indexOf(Integer.valueOf(position));
				int value = ((Integer) outer.selectedAmounts.get(index)).intValue();
				// The count caps at 4, or 5 for ThienKhai; e.g. Tom tapped five times goes 1, 2,
				// 3, 4, then is removed on the fifth tap.
				if (value
						== (ChanHandType.values()[position] != ChanHandType.ThienKhai ? 4
								: 5)) {
					outer.selectedTypes.remove(index);
					outer.selectedAmounts.remove(index);
					break;
				} else {
					outer.selectedAmounts.set(index, Integer.valueOf(value + 1));
					break;
				}
			// Other types are removed on the second tap; both lists lose the same index so they
			// stay aligned.
			default:
				index = outer.selectedTypes.indexOf(Integer.valueOf(position));
				outer.selectedTypes.remove(index);
				outer.selectedAmounts.remove(index);
				break;
			}
		}
		outer.selectionText = ChanDialog.buildSelectionText(outer.selectedTypes,
				outer.selectedAmounts);
		outer.selectionView.setText(outer.selectionText.toString());
	}
}
