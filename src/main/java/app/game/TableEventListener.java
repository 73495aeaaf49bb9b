/*
 * When the pressed button id equals the dialog's confirm result, calls onIndexSelected(-1) on the
 * owner's PokerGame table; other buttons do nothing.
 */
package app.game;

final class TableEventListener implements Dialog2.OnDialogListener {
    final PokerRaiseAllListener owner;

    TableEventListener(PokerRaiseAllListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(int buttonId) {
        if (buttonId == Dialog2.CONFIRM_RESULT) {
            ((PokerGame) owner.activity.table).onIndexSelected(-1);
        }
    }
}
