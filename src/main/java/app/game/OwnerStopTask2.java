package app.game;

/**
 * Runnable that re-sorts the card fan's scene by the cards' new z-indexes.
 */
final class OwnerStopTask2 implements Runnable {

	final CardFanLayout	owner;

	OwnerStopTask2(CardFanLayout cardFan) {
		this.owner = cardFan;
	}

	@Override
	final public void run() {
		this.owner.listener.initLayout();
	}
}
