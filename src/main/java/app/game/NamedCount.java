/*
 * Label and count pair; only the no-argument constructor sets the active flag, which stays false
 * otherwise.
 */
package app.game;

public final class NamedCount {
   public int count;
   public String label;
   private boolean active;

   public NamedCount() {
      this.active = true;
   }

   public NamedCount(String label, int count) {
      this.label = label;
      this.count = count;
   }
}
