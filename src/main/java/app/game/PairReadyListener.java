/*
 * Dialog callback that holds two bytes. Only a confirm result posts a BytePairSendTask on the
 * owner's activity to send them; any other result does nothing.
 */
package app.game;

final class PairReadyListener implements DialogHelper.ResultCallback {
    PairReadyListener(ConfirmDialogShower listener, byte b1, byte b2) {
        owner = listener;
        first = b1;
        second = b2;
    }

    final ConfirmDialogShower owner;
    private final byte first;
    private final byte second;

    @Override
    public final void onResult(int result) {
        if (result == DialogHelper.MODE_CONFIRM)
            owner.activity.post(new BytePairSendTask(this, first, second));
    }
}
