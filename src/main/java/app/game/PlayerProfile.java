package app.game;

/**
 * An item as a player holds or is offered it: name (also its image key), price in gold, days it
 * lasts, kind, label and description.
 */
public class PlayerProfile {
	public String name;
	public int gold;
	public int level;
	public String type;
	public ItemCategory avatar;
	public String displayName;
	public String status;

	public PlayerProfile(String name, int gold, int level) {
		this.name = name;
		this.gold = gold;
		this.level = level;
	}
}
