/*
 * Callback contract for seat scores, set with or without a change amount, and for setting, adding,
 * removing and updating hands in indexed slots.
 */
package app.game;

public abstract interface InventoryListener extends GameViewCallbacks
{
  public abstract void setScore(int seatIndex, int score);
  
  public abstract void setScoreWithDelta(int seatIndex, int score, int amount);
  
  public abstract void setItemAt(int slotIndex, TlmnHand hand);
  
  public abstract void addItem(TlmnHand hand);
  
  public abstract void removeItemAt(int slotIndex, TlmnHand hand);
  
  public abstract void updateItemAt(int slotIndex, TlmnHand hand);
}
