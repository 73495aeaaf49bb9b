// Stand-in for the obfuscated message runtime's MutableMessageLite (only named by Options.java).
package app.game;

public interface ans {
}
