package app.game;

/**
 * The lottery statistics tabs. The ordinal goes on the wire (type 80) and comes back first in the
 * reply.
 */
public enum SortOrder {
	Latest, InHand, TopWinning
}
