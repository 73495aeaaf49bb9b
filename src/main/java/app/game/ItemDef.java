package app.game;

/**
 * A catalogue item. Its image is assets/items/<id>.png, so the id's text is both its name and the
 * key the server is told when the item is chosen.
 */
public class ItemDef extends PlayerProfile {
	public final String path;

	public ItemDef(int id) {
		super(String.valueOf(id), 0, 0);
		this.path = this.name;
		this.type = this.name;
	}
}
