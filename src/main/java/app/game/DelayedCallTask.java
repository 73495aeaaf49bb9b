package app.game;

final class DelayedCallTask implements Runnable {

   private final GameCard message;
   final TogglePanel owner;

   DelayedCallTask(TogglePanel panel, GameCard p1) {
      this.owner = panel;
      this.message = p1;
   }

   @Override
   public final void run() {
      // Throws ClassCastException unless the GameCard is a TurnTimerSeat.
      this.owner.showSeat((TurnTimerSeat)this.message);
   }
}
