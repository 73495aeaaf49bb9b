package app.game;

/**
 * One row of the friend list or of a player search (replies 90 and 26, read by FriendListHandler).
 * The type byte says where the player is: the game id of the table he plays at, -1 for none, or -2
 * for a friend request he sent that waits for accept or reject.
 */
public final class FriendItem {
    public String name;
    public int id;
    public byte type;
    public boolean online;
    public boolean sex;
    public byte level;
    public byte status;
    public boolean isFriend;
    public boolean requestReceived;
    public byte gameId;
    public int gold;
    public byte avatar;

    public FriendItem(String name, int id, byte type, boolean online, boolean sex) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.online = online;
        this.sex = sex;
        this.requestReceived = type == -2;
        this.isFriend = !requestReceived;
        this.gameId = requestReceived ? -1 : type;
    }
}
