/*
 * Runnable that calls the owning panel's hideContent when run.
 */
package app.game;

final class TableUpdateTask implements Runnable {

   final TogglePanel owner;

   TableUpdateTask(TogglePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void run() {
      this.owner.hideContent();
   }
}
