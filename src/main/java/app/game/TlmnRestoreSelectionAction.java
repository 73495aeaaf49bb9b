package app.game;

import talmelin.gamehd.TLMNTableActivity;

public final class TlmnRestoreSelectionAction implements TableAction {
  final TLMNTableActivity activity;

  public TlmnRestoreSelectionAction(TLMNTableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    GameTable table = (GameTable)this.activity.table;
    CardList combination = ((PhomRound)table.gameState).findCombination();
    BettingSeatState seat = ((PhomRound)table.gameState).getCurrentSlot();
    // All selections are cleared first, so only the suggested combination ends up selected.
    for (int i = 0; i < seat.drawables.size(); i++) {
      seat.drawables.get(i).setSelected(false);
    }
    // A tile holds the card's row in column and its col in row (Player's order). Every duplicate
    // match is selected, and an empty combination leaves nothing selected.
    for (Card card : combination) {
      for (int i = 0; i < seat.drawables.size(); i++) {
        if ((((DraggableItem)seat.drawables.get(i)).column == card.row) && (((DraggableItem)seat.drawables.get(i)).row == card.col)) {
          seat.drawables.get(i).setSelected(true);
        }
      }
    }
  }
}
