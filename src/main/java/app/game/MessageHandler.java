package app.game;

/**
 * The current receiver of server messages (GameSession.setHandler). GameSession's reader thread
 * hands each message to receive(), which calls, by type code:
 *  12 onLoginResult (reply to GameSession.login: the fields LoginMessageHandler reads),
 *  13 onTimeout (wrong user name or password), 14 onError [string] (forgotten-password reply),
 *  15 onConnected (registration refused), 16 onDisconnected (too many registrations),
 *  17 onSessionEnd (account locked), 18 onSync (network error), 19 onRefresh (server busy: the
 *  client should fetch its config again), 20 onKicked (bad profile), -80 onLoginElsewhere,
 *  -81 requestRefresh (the server asks for a session refresh);
 * every other type goes to onMessage. The base methods do nothing.
 */
public class MessageHandler {
    protected Object screen, host;
    protected GameSession.Connection connection;

    public MessageHandler() {
    }

    public MessageHandler(Object screen) {
        this.screen = this.host = screen;
    }

    public MessageHandler(GameSession.Connection connection) {
        this.connection = connection;
    }

    final void receive(IncomingPacket p) {
        switch (p.getType()) {
            case 12: onLoginResult(p); break;
            case 13: onTimeout(p); break;
            case 14: onError(p); break;
            case 15: onConnected(p); break;
            case 16: onDisconnected(p); break;
            case 17: onSessionEnd(p); break;
            case 18: onSync(p); break;
            case 19: onRefresh(p); break;
            case 20: onKicked(p); break;
            case -80: onLoginElsewhere(p); break;
            case -81: requestRefresh(); break;
            default: onMessage(p);
        }
    }

    public void onMessage(IncomingPacket p) {}
    public void onLoginResult(IncomingPacket p) {}
    protected void onTimeout(IncomingPacket p) {}
    protected void onError(IncomingPacket p) {}
    public void onConnected(IncomingPacket p) {}
    public void onDisconnected(IncomingPacket p) {}
    public void onSessionEnd(IncomingPacket p) {}
    protected void onSync(IncomingPacket p) {}
    public void onRefresh(IncomingPacket p) {}
    public void onKicked(IncomingPacket p) {}
    public void onLoginElsewhere(IncomingPacket p) {}
    protected void requestRefresh() {}
    protected void showMessage(String message) {}
    /** A verified SMS code (reply 97 result 4) for the screen's handler; the base keeps nothing. */
    public void sendCode(int code) {}

    /** The screen this handler reports to; subclasses narrow it to their screen's callbacks. */
    public ActivityHost getGame() {
        return (ActivityHost) screen;
    }
}
