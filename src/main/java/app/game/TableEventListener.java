package app.game;

final class TableEventListener implements NoticeDialog.ConfirmListener {
    final PokerRaiseAllListener owner;

    TableEventListener(PokerRaiseAllListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(int buttonId) {
        // Only the confirm button raises all with -1, and any other button does nothing.
        if (buttonId == NoticeDialog.CONFIRM_RESULT) {
            ((PokerGame) owner.activity.game).raiseAll(-1);
        }
    }
}
