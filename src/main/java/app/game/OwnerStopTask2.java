package app.game;

/**
 * Runnable that stops the given card fan's hand when run.
 */
final class OwnerStopTask2 implements Runnable {

	final CardFanLayout	owner;

	OwnerStopTask2(CardFanLayout cardFan) {
		this.owner = cardFan;
	}

	@Override
	final public void run() {
		this.owner.hand.stop();
	}
}
