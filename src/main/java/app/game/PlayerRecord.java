/*
 * Holds one player's rank, name, last-seen time, status byte and win and loss counts. The
 * constructor stores them unchanged.
 */
package app.game;

public final class PlayerRecord {
    public int rank;
    public String playerName;
    public long lastSeen;
    public byte status;
    public int wins;
    public int losses;

    public PlayerRecord(int rank, String playerName, long lastSeen, byte status, int wins, int losses) {
        this.rank = rank;
        this.playerName = playerName;
        this.lastSeen = lastSeen;
        this.status = status;
        this.wins = wins;
        this.losses = losses;
    }
}
