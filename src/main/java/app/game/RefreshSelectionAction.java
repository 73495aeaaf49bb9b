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
        // hides the hint pointer, as the Tien len actions do; the buttons stay for the play
        activity.table.soundManager.cancelTimeout();
        GameTableScreen gameTableScreen = (GameTableScreen) activity.table;
        CardList selectedCards = ((PhomHand) gameTableScreen.gameState).suggestCombo();
        CardHandLayer handLayer = ((PhomHand) gameTableScreen.gameState).currentPlayerOrNull();
        // Every item is deselected first, so afterwards only cards in selectedCards are selected.
        for (int i = 0; i < handLayer.drawables.size(); i++) {
            handLayer.drawables.get(i).setSelected(false);
        }
        Iterator cardIterator = selectedCards.iterator();
        while (cardIterator.hasNext()) {
            Card card = (Card) cardIterator.next();
            // Matches the card's row with a tile's column and its col with the tile's row (Player's
            // order); every item with that pair gets selected, not just the first.
            for (int j = 0; j < handLayer.drawables.size(); j++) {
                if ((((DraggableItem) handLayer.drawables.get(j)).column == card.row)
                        && (((DraggableItem) handLayer.drawables.get(j)).row == card.col)) {
                    handLayer.drawables.get(j).setSelected(true);
                }
            }
        }
    }
}
