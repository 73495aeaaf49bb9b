package app.game;

import talmelin.gamehd.XamTableActivity;

import java.util.Iterator;

public final class RefreshSelectionAction implements TableAction {
    final XamTableActivity activity;

    public RefreshSelectionAction(XamTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        activity.table.actionButtons.hideAll();
        GameTableScreen gameTableScreen = (GameTableScreen) activity.table;
        CardList selectedCards = ((PhomHand) gameTableScreen.gameState).suggestCombo();
        CardHandLayer handLayer = ((PhomHand) gameTableScreen.gameState).currentPlayerOrNull();
        // Every item is deselected first, so afterwards only cards in selectedCards are selected.
        for (int i = 0; i < handLayer.items.size(); i++) {
            handLayer.items.get(i).setSelected(false);
        }
        Iterator cardIterator = selectedCards.iterator();
        while (cardIterator.hasNext()) {
            GridCell card = (GridCell) cardIterator.next();
            // Matches on both row and col; every item with that pair gets selected, not just the
            // first.
            for (int j = 0; j < handLayer.items.size(); j++) {
                if ((((DraggableItem) handLayer.items.get(j)).row == card.row)
                        && (((DraggableItem) handLayer.items.get(j)).col == card.col)) {
                    handLayer.items.get(j).setSelected(true);
                }
            }
        }
    }
}
