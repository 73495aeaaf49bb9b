package app.game;

/**
 * Read state of a mail; the inbox reply (104) carries its ordinal.
 */
public enum ReadState {
    Unread,
    Read
}
