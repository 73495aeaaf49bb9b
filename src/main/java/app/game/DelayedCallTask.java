/*
 * When run, passes the card given at construction to the panel's showSeat, so the call can be
 * posted for later.
 */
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
      this.owner.showSeat(this.message);
   }
}
