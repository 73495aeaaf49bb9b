// Stand-in for the obfuscated message runtime's parse failure (InvalidProtocolBufferException).
package app.game;

import java.io.IOException;

public class anl extends IOException {
    /** The message as far as it was parsed. */
    public anq ˊ;

    public anl(String message) {
        super(message);
    }
}
