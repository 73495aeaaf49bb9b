/*
 * Click handler bound to one smiley index. It forwards the index to whatever listener the widget
 * holds at click time, and does nothing while none is set.
 */
package app.game;

import android.view.View;

import archer.client.widget.SmileyWidget;

public final class SmileyClickListener implements View.OnClickListener {
    final SmileyWidget widget;
    private final int index;

    public SmileyClickListener(SmileyWidget widget, int index) {
        this.widget = widget;
        this.index = index;
    }

    @Override
    public final void onClick(View clicked) {
        if (SmileyWidget.getListener(this.widget) != null) {
            SmileyWidget.getListener(this.widget).onSmileySelected(this.index);
        }
    }
}
