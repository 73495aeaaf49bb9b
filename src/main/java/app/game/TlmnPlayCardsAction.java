/*
 * Plays the selected cards at a TLMN table. The timeout is cancelled first. A TlmnHand is built
 * from the current seat's selected tiles, then either sent through PacketFactory.sendCardSet or
 * rejected with a message.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.TLMNTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class TlmnPlayCardsAction implements TableAction {
  final TLMNTableActivity activity;

  public TlmnPlayCardsAction(TLMNTableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void perform() {
    // The timeout is cancelled before any check, so it stays off even when the play is rejected.
    this.activity.table.soundManager.cancelTimeout();
    GameTable table = (GameTable)this.activity.table;
    BettingSeatState seat = ((PhomRound)table.gameState).getCurrentSlot();
    TlmnHand selected = new TlmnHand();
    // Rebuilds the hand from the selected items: a tile holds the card's row in column, its col in
    // row (Player's order).
    for (int i = 0; i < seat.drawables.size(); i++) {
      if (((DraggableItem)seat.drawables.get(i)).selected) {
        selected.addCard(new Card(((DraggableItem)seat.drawables.get(i)).column, ((DraggableItem)seat.drawables.get(i)).row));
      }
    }
    // With nothing selected, the not-chosen message is shown and nothing is sent.
    if (selected.size() == 0) {
      Context localContext = AppContext.gameActivity;
      String str = localContext.getResources().getString(R.string.msg_not_choose_card);
      GameMessages.showMessage(localContext, str);
      return;
    }
    // Only a hand the round accepts through canPlay is sent; anything else gets the invalid-choice
    // message.
    if (((PhomRound)table.gameState).canPlay(selected)) {
      PacketFactory.sendCardSet(selected);
      return;
    }
  	Context localContext = AppContext.gameActivity;
  	String str = localContext.getResources().getString(R.string.msg_invalid_choose_card);
  	GameMessages.showMessage(localContext, str);
  }
}
