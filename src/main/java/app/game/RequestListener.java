package app.game;

/** Told when a sent message has been written to the server. */
public interface RequestListener {
    void onComplete(SendResult result);
}
