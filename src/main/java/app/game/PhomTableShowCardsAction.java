/*
 * Table action that cancels the pending turn timeout, then sends the current layout's entries,
 * cast to CombinationSearch, through PacketFactory.sendCardsFiltered. The activity's table must be
 * a PhomTable.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

public final class PhomTableShowCardsAction implements TableAction {
    final PhomTableActivity activity;

    public PhomTableShowCardsAction(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.soundManager.cancelTimeout();

        CardGameState gameState = (CardGameState) ((PhomTable) activity.table).gameState;
        CombinationSearch searchEngine = (CombinationSearch) gameState.currentLayout().entries;
        PacketFactory.sendCardsFiltered(searchEngine);
    }
}
