// Stand-in for the obfuscated message runtime's MessageLite.
package app.game;

import java.io.IOException;

public interface anq extends anr {
    /** Serialized size in bytes. */
    int ˏ();

    /** Writes the message. */
    void ˊ(anf output) throws IOException;
}
