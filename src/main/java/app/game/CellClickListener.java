/*
 * Click handler for one cell of a ChooseMoneyPopup: it reports the bonusTable entry at its row and
 * column to the popup's listener, then closes the popup.
 */
package app.game;

import android.view.View;

final class CellClickListener
        implements View.OnClickListener {

    CellClickListener(ChooseMoneyPopup dialog, int row, int column) {
        this.dialog = dialog;
        this.row = row;
        this.column = column;
    }

    final ChooseMoneyPopup dialog;

    private final int row;

    private final int column;

    @Override
    public final void onClick(View view) {
        // With no listener set, the click does nothing and the popup stays open.
        if (dialog.listener != null) {
            dialog.listener.onMoneyChosen(GameConfig.bonusTable[row][column]);
            dialog.dismiss();
        }
    }
}
