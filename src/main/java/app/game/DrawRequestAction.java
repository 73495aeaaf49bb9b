package app.game;

/**
 * Handles the 'Draw' button; a draw can only be proposed on the player's own turn.
 */
final class DrawRequestAction implements TableAction {
    final BaseTableController controller;

    DrawRequestAction(BaseTableController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform() {
        // Applies only when gameStatus is 2 and the player's own status is not 2. On the player's
        // own turn onReset runs; otherwise a message is shown.
        if (controller.model.gameStatus == 2 && controller.getMyPlayer().status != 2
                && controller.getMyPlayer().seat == controller.turnSeat) {
            ((MatchEventListener) controller.eventListener).onReset();
            return;
        }
        if (controller.model.gameStatus == 2 && controller.getMyPlayer().status != 2) {
            GameMessages
                    .showMessage(GameGlobals.gameActivity,
                            "Bạn chỉ được đề nghị hòa khi đến lượt đi");
        }
    }
}
