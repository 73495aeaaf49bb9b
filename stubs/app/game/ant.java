// Stand-in for the obfuscated message runtime's Parser.
package app.game;

public interface ant<T> {
    /** Parses one message from input. */
    T ˊ(ane input, ang registry) throws anl;
}
