package app.game;

/**
 * Wrapper that lets a touch-layer refresh be posted as a Runnable instead of run inline.
 */
final class DeckResetTask implements Runnable {
    final CardBoard table;

    DeckResetTask(CardBoard table) {
        this.table = table;
    }

	@Override
	public final void run() {
		table.touchLayer.refresh();
	}
}
