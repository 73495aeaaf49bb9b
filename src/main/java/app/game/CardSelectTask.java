package app.game;

public final class CardSelectTask implements Runnable {
	
	private final Sprite sprite;
	final DraggableItem item;
	
	public CardSelectTask(DraggableItem item, Sprite sprite) {
		this.item = item;
		this.sprite = sprite;
	}
	
	@Override
	public void run()  {
		// The sprite must be a TableSeat, or the cast fails when this runs.
		this.item.selectSeat((TableSeat)this.sprite);
	}
}
