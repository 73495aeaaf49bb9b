package app.game;

/**
 * One row of the friend list or of a player search (replies 90 and 26, read by FriendListHandler):
 * the player's money and avatar, as the table's friends list (94) carries them. The type byte says
 * where the player is: the game id of the table he plays at, -1 for none, or -2 for a friend
 * request he sent that waits for accept or reject.
 */
public final class FriendItem {
    public String name;
    public byte type;
    public boolean online;
    public boolean sex;
    public byte status;
    public boolean isFriend;
    public boolean requestReceived;
    public byte gameId;
    public int gold;
    public byte avatar;

    public FriendItem(String name, int gold, byte type, boolean online, boolean sex) {
        this.name = name;
        this.gold = gold;
        this.type = type;
        this.online = online;
        this.sex = sex;
        this.requestReceived = type == -2;
        this.isFriend = !requestReceived;
        this.gameId = requestReceived ? -1 : type;
    }
}
