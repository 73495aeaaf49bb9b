package app.game;

/** Run on the engine's thread once the pulse sprite is attached: shows it. */
final class PulseShowTask implements Runnable {
	final TweenedSprite owner;

	PulseShowTask(TweenedSprite owner) {
		this.owner = owner;
	}

	public void run() {
		owner.pulseSprite.setVisible(true);
	}
}
