package app.game;

/**
 * One item of the catalogue (ItemRegistry): avatars, assets and wands, shown in the shop and in
 * a player's assets. name is the image name (assets items/<name>.png), type the item id sent to
 * the server, gold the price, level the days it lasts, status a wand's description.
 */
public class PlayerProfile {
    public String name;
    public String displayName;
    public int level;
    public int gold;
    public ItemCategory avatar;
    public String status;
    public byte type;

    public PlayerProfile(String name, int gold, int level) {
        this.name = name;
        this.gold = gold;
        this.level = level;
    }
}
