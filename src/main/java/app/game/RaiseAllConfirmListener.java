/*
 * Answer handler for the raise-all confirmation; a confirm result calls onIndexSelected(-1) on the
 * Xito table, and any other result does nothing.
 */
package app.game;

final class RaiseAllConfirmListener implements Dialog2.OnDialogListener {
    final TableRaiseAllAction owner;

    RaiseAllConfirmListener(TableRaiseAllAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(int result) {
        if (result == Dialog2.CONFIRM_RESULT) {
            ((XitoGameTable) owner.activity.table).onIndexSelected(-1);
        }
    }
}
