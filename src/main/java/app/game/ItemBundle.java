/*
 * Pairs a label with a list of UiHolder items; the list stays null until it is assigned.
 */
package app.game;

import java.util.List;

public final class ItemBundle {
   public List<UiHolder> items;
   public String label;

   public ItemBundle(String label) {
      this.label = label;
   }
}
