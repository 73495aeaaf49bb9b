/*
 * Holds purchases and SKU details in two string-keyed maps; valuesFor gathers the purchase tokens
 * of every purchase whose sku equals the given string.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TypeIndex
{
	public Map<String, Purchase> entries;
	Map<String, SkuDetails> byName;
	/**
	 * Returns an empty list when nothing matches; the order follows the map's iteration order.
	 */
	final ArrayList valuesFor(final String type)
	{
		final ArrayList list = new ArrayList();
		for (final Purchase next : this.entries.values())
		{
			if (next.sku.equals(type))
			{
				list.add(next.purchaseToken);
			}
		}
		return list;
	}
	TypeIndex()
	{
		this.entries = new HashMap();
		this.byName = new HashMap();
	}
}
