/*
 * Callback contract for single and paired card actions, each carrying a status byte.
 */
package app.game;

public abstract interface CardActionListener extends MatchEventListener
{
  public abstract void onSingleAction(byte status);
  
  public abstract void onPairAction(byte status, byte dest);
}
