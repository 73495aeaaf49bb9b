package app.game;

import talmelin.gamehd.PhomTableActivity;

/**
 * Phom's auto-send button: lays off the first card that fits a laid phom, and the table keeps
 * laying off after each one (CardGameState.sorted) until none fits.
 */
public final class PhomAutoSendAction implements TableAction {
    final PhomTableActivity activity;

    public PhomAutoSendAction(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();
        ((PhomTable) activity.table).autoMove();
    }
}
