package app.game;

public final class ItemRefreshTask implements Runnable {

    final TileHand items;

    /**
     * Creates the task for a card group.
     * @param field Card group to house the items - cannot be null.
     */
    public ItemRefreshTask(TileHand field) {
	items = field;
    }

    /**
     * Adds every item without a parent to the scene.
     */
    @Override
    public final void run() {
	for (GameCard element : items) {
	    boolean isAppended = element.parent != null;
	    if (!isAppended) {

		items.listener.addChild(element);
		if (items.revealed) {
		    items.listener.registerTouchArea((BaseScene.Touchable) element);
		}
	    } // end if

	}
    }

}
