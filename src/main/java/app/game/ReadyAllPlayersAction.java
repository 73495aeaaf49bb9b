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
            // Only occupied seats whose status is 1 and that are not yet ready are changed.
            if ((((GameState) xiDzachTable.gameState).slots[i] != null)
                    && (((GameState) xiDzachTable.gameState).getSeatAt(i).state == 1)
                    && (!((GameState) xiDzachTable.gameState).getSeatAt(i).ready)) {
                SeatView seatView = ((GameState) xiDzachTable.gameState).getSeatAt(i);
                seatView.sprite.setReady(true);
                // The sprite is taken out of its scene and re-registered there as a table
                // listener.
                if (seatView.scene != null) {
                    seatView.scene.remove(seatView.sprite);
                    seatView.scene.addListener((Scene.TableListener) seatView.sprite);
                }
            }
        }
    }
}
