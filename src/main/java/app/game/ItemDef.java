package app.game;

/**
 * A catalogue item: its image is assets/items/<name>.png, and its id's text (type) is the key the
 * server is told when the item is chosen or bought. An id the catalogue lacks is named by its id.
 */
public class ItemDef extends PlayerProfile {
	public final String path;

	public ItemDef(int id) {
		super(String.valueOf(id), 0, 0);
		this.path = this.name;
		this.type = this.name;
	}

	/** From a catalogue line: id;image;kind;price;days;name;description. */
	public ItemDef(String[] fields) {
		super(fields[1], Integer.parseInt(fields[3]), Integer.parseInt(fields[4]));
		this.path = this.name;
		this.type = fields[0];
		this.avatar = ItemCategory.valueOf(fields[2]);
		this.displayName = fields[5];
		this.status = fields.length > 6 ? fields[6] : "";
	}
}
