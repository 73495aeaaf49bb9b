// Stand-in for the obfuscated message runtime's UnmodifiableLazyStringList.
package app.game;

import java.util.AbstractList;

public final class aoa extends AbstractList<String> implements ano {
    private final ano list;

    public aoa(ano list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void ˊ(and bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public and ˊ(int index) {
        return list.ˊ(index);
    }
}
