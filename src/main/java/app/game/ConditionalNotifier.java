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
		// On the engine's tick, the chip pile leaves the scene, if it is still on it.
		if (this.owner.rootNode != null && this.owner.rootNode.parent != null)
			this.callback.detachChild(this.owner.rootNode);
	}
}
