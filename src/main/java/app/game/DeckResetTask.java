package app.game;

/**
 * Wrapper that lets a re-sort of a card row's scene (by z-order) be posted as a Runnable instead
 * of run inline.
 */
final class DeckResetTask implements Runnable {
    final CardGroup table;

    DeckResetTask(CardGroup table) {
        this.table = table;
    }

	@Override
	public final void run() {
		table.listener.initLayout();
	}
}
