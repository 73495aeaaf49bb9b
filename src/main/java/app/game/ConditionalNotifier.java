package app.game;

public final class ConditionalNotifier implements Runnable {
	final ChipPile owner;
	private final BaseScene callback;
	
	public ConditionalNotifier(ChipPile owner, BaseScene callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Notifies only while the root node exists and is still attached to a parent. The root
		// node must be a TableSeat.
		if (this.owner.rootNode != null && this.owner.rootNode.parent != null)
			this.callback.onSeatReady((TableSeat) this.owner.rootNode);
	}
}
