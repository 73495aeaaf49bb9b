// Stand-in for the obfuscated message runtime's LazyStringArrayList.
package app.game;

import java.util.AbstractList;
import java.util.ArrayList;

public class ann extends AbstractList<String> implements ano {
    /** The shared empty, unmodifiable list. */
    public static final ano ˊ = new aoa(new ann());

    private final ArrayList<and> list = new ArrayList<and>();

    public ann() {
    }

    public ann(ano from) {
        for (int i = 0; i < from.size(); i++) list.add(from.ˊ(i));
    }

    @Override
    public String get(int index) {
        // Decodes the stored UTF-8 bytes on every get, while the library's list caches the decoded
        // String in their place.
        return list.get(index).ᐝ();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public String set(int index, String s) {
        return list.set(index, and.ˊ(s)).ᐝ();
    }

    @Override
    public void add(int index, String s) {
        list.add(index, and.ˊ(s));
        modCount++;
    }

    @Override
    public String remove(int index) {
        modCount++;
        return list.remove(index).ᐝ();
    }

    @Override
    public void ˊ(and bytes) {
        list.add(bytes);
        modCount++;
    }

    @Override
    public and ˊ(int index) {
        return list.get(index);
    }
}
