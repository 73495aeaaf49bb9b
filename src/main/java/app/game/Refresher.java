package app.game;

/**
 * Attaches the player's card sprites to the player.
 */
final class Refresher implements Runnable {

	final Player owner;

	Refresher(Player r) {
		owner = r;
	}

	/**
	 * Adds the front and back card sprites as children of the player.
	 */
	@Override
	public final void run() {

		// Thêm actor
		owner.addChild(owner.frontCard);
		owner.addChild(owner.backCard);

	}

}
