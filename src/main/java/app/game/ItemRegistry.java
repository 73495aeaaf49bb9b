package app.game;

import java.util.HashMap;

/**
 * The item catalogue by id; an entry is made on the first look-up of its id.
 */
public final class ItemRegistry {
	private static ItemRegistry instance;
	public final Catalogue items = new Catalogue();

	public static synchronized ItemRegistry getInstance() {
		if (instance == null)
			instance = new ItemRegistry();
		return instance;
	}

	public static final class Catalogue {
		private final HashMap<Integer, ItemDef> defs = new HashMap<Integer, ItemDef>();

		public synchronized ItemDef get(int id) {
			ItemDef def = defs.get(id);
			if (def == null) {
				def = new ItemDef(id);
				defs.put(id, def);
			}
			return def;
		}
	}
}
