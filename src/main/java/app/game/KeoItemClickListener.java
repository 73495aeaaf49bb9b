/*
 * Click listener for one item of a summary result widget: it selects the item at its index,
 * records the clicked view as the selected item and reports a wager.
 */
package app.game;

import android.view.View;

import archer.client.widget.KeoItemWidget;
import archer.client.widget.SummaryResultWidget;

public final class KeoItemClickListener implements View.OnClickListener {

  final SummaryResultWidget widget;
  private final int index;

  public KeoItemClickListener (final SummaryResultWidget widget, final int index) {
    this.widget = widget;
    this.index = index;
  }

  @Override
  public final void onClick (final View view) {
    widget.selectItem (this.index, view);
    widget.selectedItem = (KeoItemWidget) view;
    // Each wager carries the widget's wager type, the item's label text (or null when that text is
    // null) and its value. The second argument is null when no other item is set.
    SummaryResultWidget.getWagerListener (widget).onResult (
        new ChipWager (SummaryResultWidget.getWagerType (widget),
            widget.selectedItem.label.getText () != null ?
            widget.selectedItem.label.getText ().toString () : null, widget.selectedItem.value),
        widget.otherItem != null ?
            new ChipWager (SummaryResultWidget.getWagerType (widget),
              widget.otherItem.label.getText () != null ?
              widget.otherItem.label.getText ().toString () : null, widget.otherItem.value) :
        null);
  }
}
