package app.game;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The item catalogue by id, read from assets/items/catalogue.txt when the application starts; an
 * id the catalogue lacks gets an entry named by its id on its first look-up.
 */
public final class ItemRegistry {
	private static ItemRegistry instance;
	public final Catalogue items = new Catalogue();

	public static synchronized ItemRegistry getInstance() {
		if (instance == null)
			instance = new ItemRegistry();
		return instance;
	}

	/** Reads the catalogue's lines ("#" starts a comment). */
	public void load(AssetManager assets) {
		items.onSale.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(assets.open("items/catalogue.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null; ) {
				if (!line.startsWith("#") && !line.trim().isEmpty())
					items.put(new ItemDef(line.split(";", -1)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final class Catalogue {
		private final HashMap<Integer, ItemDef> defs = new HashMap<Integer, ItemDef>();
		private final List<ItemDef> onSale = new ArrayList<ItemDef>();

		public synchronized ItemDef get(int id) {
			ItemDef def = defs.get(id);
			if (def == null) {
				def = new ItemDef(id);
				defs.put(id, def);
			}
			return def;
		}

		/** The item of the given image name, or null. */
		public synchronized ItemDef named(String name) {
			for (ItemDef def : defs.values())
				if (def.name.equals(name)) return def;
			return null;
		}

		/** The items the shop sells (those with a price), in catalogue order. */
		public synchronized List<ItemDef> onSale() {
			return new ArrayList<ItemDef>(onSale);
		}

		synchronized void put(ItemDef def) {
			defs.put(Integer.parseInt(def.type), def);
			if (def.gold > 0) onSale.add(def);
		}
	}
}
