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
		// Takes the group's mark off the tile.
		this.item.detachChild(this.sprite);
	}
}
