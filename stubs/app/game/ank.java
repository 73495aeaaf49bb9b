// Stand-in for the obfuscated message runtime's Internal helpers (EnumLite, EnumLiteMap, hashEnum).
package app.game;

public final class ank {
    public interface if_ {
        /** The wire number. */
        int ˊ();
    }

    public interface u2ca<E extends if_> {
        /** The constant with this wire number, or null. */
        E ˊ(int number);
    }

    /** Hash of an enum constant: its wire number. */
    public static int ˊ(if_ e) {
        return e.ˊ();
    }

    /** Hash of a bool. */
    public static int ˊ(boolean b) {
        return b ? 1231 : 1237;
    }
}
