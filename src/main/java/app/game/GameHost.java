package app.game;

/**
 * A game host containing data about a game room.
 */

public final class GameHost extends CredentialsStore {
	public int maxPlayers;
	public int minBet;
	public String roomName;
	public int level;
	public boolean allowSpectators;
	public boolean isPrivate;
	/**
	 * isPrivate is not set here, so it stays false unless assigned later.
	 */
	public GameHost(String username, int host, int maxPlayers, int minBet, String roomName, int level, boolean allowSpectators) {
		super(username, host);
		this.maxPlayers = maxPlayers;
		this.minBet = minBet;
		this.roomName = roomName;
		this.level = level;
		this.allowSpectators = allowSpectators;
	}
}
