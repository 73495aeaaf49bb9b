package app.game;

/** After the refresh request (type 4) is written, the screen is closed to the login screen. */
final class RequestCallback implements RequestListener {
    private final GameMessageHandler handler;

    RequestCallback(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(SendResult result) {
        handler.screen.dismissDialog();
    }
}
