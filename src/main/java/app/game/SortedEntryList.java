package app.game;

/**
 * A card list that inserts each card before the first card with an equal or higher row.
 *
 */
public final class SortedEntryList extends CardList{
	@Override
	public final void addCard(Card card) {
		int cardCount = size();
		int i = 0;
		// A new card goes before equal rows, so equal rows end up newest first. An empty list or
		// all-lower rows append at the end.
		while (i < cardCount) {
			if (((Card) get(i)).row >= card.row) {
				add(i, card);
				return;
			} else {
				i++;
			}
		}
		add(card);
	}
}
