/*
 * A predicate that accepts or rejects a GameCard, given a boolean flag.
 */
package app.game;

public abstract interface CardFilter
{
  public abstract boolean accept(GameCard paramGameCard, boolean paramBoolean);
}
