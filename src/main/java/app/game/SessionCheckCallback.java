package app.game;

final class SessionCheckCallback implements TableAction {
  final FruitGame owner;

  SessionCheckCallback(FruitGame paramFruitGame) {
    this.owner = paramFruitGame;
  }

  @Override
  public final void perform() {
    // Ignored unless AppState.state is 1. The sound plays only when stats are requested.
    if (AppState.state != 1) {
      return;
    }
    GameSounds.clickSound.play();
    this.owner.sessionStats();
  }
}
