package app.game;

import talmelin.gamehd.XiDzachTableActivity;

public final class ReadyAllPlayersAction implements TableAction {
    public ReadyAllPlayersAction(XiDzachTableActivity activity) {
        this.activity = activity;
    }

    final XiDzachTableActivity activity;

    @Override
    public final void perform() {
        XiDzachTable xiDzachTable = ((XiDzachTable) activity.table);
        for (int i = 0; i < ((GameState) xiDzachTable.gameState).capacity; i++) {
            // Only occupied seats whose status is 1 and whose hand is not yet shown are changed.
            if ((((GameState) xiDzachTable.gameState).slots[i] != null)
                    && (((GameState) xiDzachTable.gameState).getSeatAt(i).state == 1)
                    && (!((GameState) xiDzachTable.gameState).getSeatAt(i).highlighted)) {
                SeatView seatView = ((GameState) xiDzachTable.gameState).getSeatAt(i);
                seatView.sprite.setVisible(true);
                // The sprite's touch area is taken off its scene and put back, so it is
                // registered once.
                if (seatView.table != null) {
                    seatView.table.unregisterTouchArea(seatView.sprite);
                    seatView.table.registerTouchArea((Scene.TableListener) seatView.sprite);
                }
            }
        }
    }
}
