package app.game;

/** What a SendByteMessageTask is posted for (it sends 41 with one byte). */
public interface MessageOwner {
}
