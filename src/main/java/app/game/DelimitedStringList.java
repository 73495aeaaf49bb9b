/*
 * Titled list of strings that converts to and from one semicolon-separated string, with join and
 * split as the two directions.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class DelimitedStringList extends SessionInfo {
    public String title;
    public List<String> items;
    public ReadState owner;

    public DelimitedStringList(String datafile, String name) {
        super(datafile, name);
    }

    public final String join() {
        // items must hold at least one element, because get(0) fails on an empty list; for [a, b]
        // the result is "a;b".
        StringBuilder sb = new StringBuilder();
        sb.append(this.items.get(0));
        for (int i = 1; i < this.items.size(); i++) {
            sb.append(";" + items.get(i));
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives an empty list; String.split drops trailing empty parts, so "a;;b;"
     * gives [a, "", b].
     */
    public static ArrayList split(String str) {
        ArrayList result = new ArrayList();
        if (str == null || str.length() == 0)
            return result;

        String[] sp = str.split(";");
        for (String item : sp) {
            result.add(item);
        }
        return result;
    }
}
