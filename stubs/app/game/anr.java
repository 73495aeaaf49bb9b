// Stand-in for the obfuscated message runtime's MessageLiteOrBuilder.
package app.game;

public interface anr {
    /** The default instance of this message type. */
    anq ʼ();

    /** Whether every required field is set. */
    boolean ˎ();
}
