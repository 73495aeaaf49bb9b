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
    for (int i = 0; i < seat.items.size(); i++) {
      seat.items.get(i).setSelected(false);
    }
    // Items match on row and col. Every duplicate match is selected, and an empty combination
    // leaves nothing selected.
    for (GridCell card : combination) {
      for (int i = 0; i < seat.items.size(); i++) {
        if ((((DraggableItem)seat.items.get(i)).row == card.row) && (((DraggableItem)seat.items.get(i)).col == card.col)) {
          seat.items.get(i).setSelected(true);
        }
      }
    }
  }
}
