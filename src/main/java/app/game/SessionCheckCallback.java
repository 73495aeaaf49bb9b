package app.game;

final class SessionCheckCallback implements TableAction {
  final CardBoard owner;

  SessionCheckCallback(CardBoard paramCardBoard) {
    this.owner = paramCardBoard;
  }

  @Override
  public final void perform() {
    // Ignored unless AppState.state is 1. The sound plays only when the chips are added.
    if (AppState.state != 1) {
      return;
    }
    GameSounds.clickSound.play();
    CardBoard.addAllBets(this.owner);
  }
}
