/*
 * Dialog listener that LiengForfeitAction attaches to its confirmation dialog: only a result equal
 * to Dialog2.CONFIRM_RESULT calls LiengTable.forfeit, and any other result does nothing.
 */
package app.game;

final class ForfeitDialogListener implements Dialog2.OnDialogListener {
    final LiengForfeitAction action;

    ForfeitDialogListener (final LiengForfeitAction action2) {
        this.action = action2;
    }

    @Override
    public final void onConfirm (int result) {
        if (result == Dialog2.CONFIRM_RESULT) {
            LiengTable.forfeit();
        }
    }
}
