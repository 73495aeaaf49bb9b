package app.game;

/**
 * A player at a table, as the table's player records carry it: name, money, seat, ready state,
 * avatar, points and whether the player is private.
 */

public final class GameHost {
	public String hostName;
	public int chips;
	/** The seat number, which is also the player's slot in the table's slot list. */
	public int minBet;
	public int status;
	public String roomName;
	public int level;
	public boolean isPrivate;
	/** Whether the player is the local player's friend. */
	public boolean active;

	public GameHost(String name, int money, int seat, int state, String avatarName, int points, boolean isPrivate) {
		this.hostName = name;
		this.chips = money;
		this.minBet = seat;
		this.status = state;
		this.roomName = avatarName;
		this.level = points;
		this.isPrivate = isPrivate;
	}
}
