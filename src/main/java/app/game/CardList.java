package app.game;

import java.util.ArrayList;

public class CardList
  extends ArrayList<GridCell>
{
  /**
   * Linear search for a card by rank and suit; returns the first match or null.
   */
  public final GridCell findCard(byte rank, byte suit)
  {
    for (int i = 0; i < super.size(); i++) {
      if ((super.get(i).row == rank) && (super.get(i).col == suit)) {
        return super.get(i);
      }
    }
    return null;
  }
  
  public void addCard(GridCell card) {
	  super.add(card);
  }
}
