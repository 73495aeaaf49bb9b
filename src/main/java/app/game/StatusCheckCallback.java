/*
 * Table action that, only when AppState.state is 1, plays the click sound and resets the board's
 * bets; otherwise it does nothing.
 */
package app.game;

final class StatusCheckCallback implements TableAction {
  final CardBoard owner;

  StatusCheckCallback(CardBoard paramCardBoard) {
    this.owner = paramCardBoard;
  }

  @Override
  public final void perform() {
    if (AppState.state != 1) {
      return;
    }
    GameSounds.clickSound.play();
    this.owner.resetBets();
  }
}
