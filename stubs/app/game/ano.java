// Stand-in for the obfuscated message runtime's LazyStringList: strings kept as UTF-8 bytes.
package app.game;

import java.util.List;

public interface ano extends List<String> {
    /** Adds bytes. */
    void ˊ(and bytes);

    /** The bytes at index. */
    and ˊ(int index);
}
