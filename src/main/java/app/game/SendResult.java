package app.game;

/**
 * What GameSession.send returns for a message it has written to the connection (it returns null
 * when there is no connection or the write failed). A listener set later is told at once.
 */
public final class SendResult {
    public final OutgoingMessage message;

    SendResult(OutgoingMessage message) {
        this.message = message;
    }

    public void setListener(RequestListener listener) {
        listener.onComplete(this);
    }

    public void setCallback(RequestListener listener) {
        setListener(listener);
    }
}
