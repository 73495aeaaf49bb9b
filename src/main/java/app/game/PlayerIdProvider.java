package app.game;

/** Gives the id (seat byte) of the player a message is about. */
public interface PlayerIdProvider {
	byte getPlayerId();
}
