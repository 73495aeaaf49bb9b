/*
 * Holds 26 expression drawables, an optional array of names that map to them by index, and 14 text
 * codes. The constructor fills the icons, builds the name map and then fills the codes.
 */
package app.game;

import chanphom.bkool.danhbai2015.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Set of built-in emoticons and their text codes.
 */
public final class EmoticonSet
{
	private Map<String, Integer> indexByName = new HashMap<String, Integer>();

	public int[] icons;

	public String[] names;
	public String[] codes = new String[14];

	public EmoticonSet(String[] names)
	{
		this.names = names;
		icons = new int[26];
		icons[0] = R.drawable.expression1;
		icons[1] = R.drawable.expression2;
		icons[2] = R.drawable.expression3;
		icons[3] = R.drawable.expression4;
		icons[4] = R.drawable.expression5;
		icons[5] = R.drawable.expression6;
		icons[6] = R.drawable.expression7;
		icons[7] = R.drawable.expression8;
		icons[8] = R.drawable.expression9;
		icons[9] = R.drawable.expression10;
		icons[10] = R.drawable.expression11;
		icons[11] = R.drawable.expression12;
		icons[12] = R.drawable.expression13;
		icons[13] = R.drawable.expression14;
		icons[14] = R.drawable.expression15;
		icons[15] = R.drawable.expression16;
		icons[16] = R.drawable.expression17;
		icons[17] = R.drawable.expression18;
		icons[18] = R.drawable.expression19;
		icons[19] = R.drawable.expression20;
		icons[20] = R.drawable.expression21;
		icons[21] = R.drawable.expression22;
		icons[22] = R.drawable.expression23;
		icons[23] = R.drawable.expression24;
		icons[24] = R.drawable.expression25;
		icons[25] = R.drawable.expression26;

		// buildIndex must follow the icon fills, because it reads icons[i] for each name.
		buildIndex();

		codes[0] = ":-u";
		codes[1] = ":-i";
		codes[2] = ":-p";
		codes[3] = ":-g";
		codes[4] = ":-f";
		codes[5] = ":-s";
		codes[6] = ":-w";
		codes[7] = ":-q";
		codes[8] = ":-r";
		codes[9] = ":-c";
		codes[10] = ":-x";
		codes[11] = ":-m";
		codes[12] = ":-n";
		codes[13] = ":-z";
	}

	private void buildIndex()
	{
		// A null or empty names array leaves the map empty. Otherwise names[i] maps to icons[i];
		// for example, names[2] maps to expression3. A repeated name keeps the last icon, and
		// names may hold at most 26 entries, one per icon.
		if (names == null || names.length <= 0)
			return;
		for (int i = 0; i < names.length; i++)
		{
			indexByName.put(names[i], icons[i]);
		}
	}
}
