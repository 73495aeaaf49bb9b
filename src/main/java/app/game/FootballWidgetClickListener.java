/*
 * Handles a tap on a wager cell. It lets the widget process the row and column, records the tapped
 * cell as selected, and reports that cell with the earlier one to the widget's listener.
 */
package app.game;

import android.view.View;

import archer.client.widget.BaseFootballWidget;
import archer.client.widget.KeoItemWidget;

public final class FootballWidgetClickListener implements View.OnClickListener {

	final BaseFootballWidget widget;
	private final int row;
	private final int column;
	
	public FootballWidgetClickListener(BaseFootballWidget widget, int row, int column)
	{
		this.widget = widget;
		this.row = row;
		this.column = column;
	}
	
	@Override
	public final void onClick(View v) {
        widget.handleItemClick(row, column, v);

        // The clicked view must be a KeoItemWidget; otherwise the cast throws.
        widget.selectedItem = (KeoItemWidget) v;
        ChipWager previousSelection = null;
        // A null label text gives a null name in the wager.
        ChipWager currentSelection =
            new ChipWager(
                    widget.getMatch(),
                    widget.selectedItem.label.getText() != null ? widget.selectedItem.label.getText().toString() : null,
                    widget.selectedItem.value
            );

        // With no previousItem, the listener gets null as the previous selection.
        if (widget.previousItem != null) {
           previousSelection =
            new ChipWager(
                    widget.getMatch(),
                    widget.previousItem.label.getText() != null ? widget.previousItem.label.getText().toString() : null,
                    widget.previousItem.value
            );
        }

        BaseFootballWidget.getListener(widget).onSelected(currentSelection, previousSelection);
	}
}
