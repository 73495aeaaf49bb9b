package app.game;

final class GameStateCallback implements TableAction {
    final CardBoard owner;

    GameStateCallback(final CardBoard owner) {
        this.owner = owner;
    }

    /**
     * Sends the bets for a spin, only in state 1. Any other state ignores the action.
     */
    @Override
    public final void perform() {
        // không phải trạng thái đặt cược
        if (AppState.state != 1)
            return;

        // âm thanh
        GameSounds.clickSound.play();

        CardBoard.startGame(owner);
    }
}
