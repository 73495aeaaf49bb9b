package app.game;

final class GameStateCallback implements TableAction {
    final FruitGame owner;

    GameStateCallback(final FruitGame owner) {
        this.owner = owner;
    }

    /**
     * Resets bets only in state 1. Any other state ignores the action.
     */
    @Override
    public final void perform() {
        // không phải trạng thái đặt cược
        if (AppState.state != 1)
            return;

        // âm thanh
        GameSounds.clickSound.play();

        owner.resetBets();
    }
}
