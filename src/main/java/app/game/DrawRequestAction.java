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
        // Applies only when the phase is 2 and the player's own status is not 2. On the player's
        // own turn onReset runs; otherwise a message is shown.
        if (controller.gameState.phase == 2 && controller.getActiveSlot().state != 2
                && controller.getActiveSlot().turnSeat == controller.turn) {
            ((MatchEventListener) controller.eventListener).onReset();
            return;
        }
        if (controller.gameState.phase == 2 && controller.getActiveSlot().state != 2) {
            GameMessages
                    .showMessage(AppContext.gameActivity,
                            "Bạn chỉ được đề nghị hòa khi đến lượt đi");
        }
    }
}
