/*
 * Passes the selected smiley's int value to the ChatPopupWindow's choice listener, then dismisses
 * the popup.
 */
package app.game;

import archer.client.widget.SmileyWidget;

final class SmileySelectListener implements SmileyWidget.OnSmileySelectListener {
    final ChatPopupWindow popup;

    SmileySelectListener(ChatPopupWindow param) {
        this.popup = param;
    }

    public void onSmileySelected(int paramInt) {
        this.popup.onChoiceListener.onChoice(paramInt);
        this.popup.dismiss();
    }
}
