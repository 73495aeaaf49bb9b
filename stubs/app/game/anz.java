// Stand-in for the obfuscated message runtime's UninitializedMessageException.
package app.game;

public class anz extends RuntimeException {
    public anz() {
        super("Message was missing required fields.");
    }
}
