/*
 * ArrayList of cards with a linear lookup by row and column.
 */
package app.game;

import java.util.ArrayList;

public class CardList
  extends ArrayList<Card>
{
  /**
   * Returns the first card whose row equals rank and col equals suit, or null when none matches.
   */
  public final Card findCard(byte rank, byte suit)
  {
    for (int i = 0; i < super.size(); i++) {
      if ((super.get(i).row == rank) && (super.get(i).col == suit)) {
        return super.get(i);
      }
    }
    return null;
  }
  
  public void addCard(Card card) {
	  super.add(card);
  }
}
