package app.game;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The one connection to the game server and what the client knows of its user and place.
 *
 * Framing, both directions, over one TCP connection: each message is [byte type][int body length]
 * [body bytes], big-endian; a null body is sent with length 0. The body's form is described in
 * Packet. Messages are written by the sending thread; a reader thread hands each received message
 * to the current handler (see MessageHandler for which types call which callback). A body that a
 * handler reads past its end is logged with its type and the next message is read.
 *
 * login(...) sends type 11: [string user, string password, string deviceInfo, int cpId,
 * string mac, string subCp, string recommender, string packageName]; the server answers with
 * type 12 (login result) or 13 (wrong user name or password). An unknown user name is registered.
 * A login with no connection opens it again first (reopen).
 */
public class GameSession {
    private static final GameSession INSTANCE = new GameSession();
    public static boolean autoLogin, soundEnabled, inviteDisabled;

    public volatile Connection connection;
    public volatile boolean connected;
    private volatile MessageHandler handler;
    private String host, subCp;
    private int port;

    public final Account account = new Account(), accountInfo = account, player = account;
    public StateHolder states = new StateHolder();
    public boolean featuresEnabled, isVip, justRegistered, inVietnam, ready;
    public byte bonusType, playerSeat, eventWeek, seatIndex;
    /** How the free-gold list's "complete registration" row completes it (MessageUtil.createHelper):
     * 2 the SMS phone check, until its success sets 0, which hides the row. It is the account's: the
     * player bar's reply (-46, after each login) brings it, as the status byte after its events. */
    public byte verifyState = 2;
    /** Where the user is: -1 for each level not entered (main screen, room types, table list). */
    public byte gameType = -1, roomType = -1, tableType = -1;
    public int roomId = -1, winLotteCount, winFootballCount;
    /** The game being played and the room being watched, while there are (lobby handlers check them). */
    public CurrentGame currentGame;
    public GameRoom room;

    public static GameSession getInstance() { return INSTANCE; }
    public static GameSession instance() { return INSTANCE; }

    public Account getUser() { return account; }
    public Account getPlayer() { return account; }
    public Account getLocalPlayer() { return account; }
    public Account getCurrentUser() { return account; }
    public Account getAccount() { return account; }
    public Account getSelf() { return account; }
    public Account getProfile() { return account; }

    /** Stores the location bytes (game type, room type, table type); missing ones become -1. */
    public void setBytes(byte[] b) {
        gameType = b.length > 0 ? b[0] : -1;
        roomType = b.length > 1 ? b[1] : -1;
        tableType = b.length > 2 ? b[2] : -1;
    }

    public void connect(String host, int port, String subCp) {
        this.subCp = subCp;
        connect(host, port);
    }

    /** Closes any open connection and opens a new one; on failure there is no connection. */
    public synchronized void connect(String host, int port) {
        this.host = host;
        this.port = port;
        if (connection != null) connection.close();
        try {
            Socket s = new Socket(host, port);
            connection = new Connection(s);
            connected = true;
            new Thread(connection, "GameSession reader").start();
        } catch (IOException e) {
            Log.w("GameSession", "connect " + host + ":" + port + ": " + e);
        }
    }

    /** Opens the connection again when it was lost (the waiting watch calls it when a reply is
     * late); a live one is kept, logged in, for the late reply and the requests after it. */
    public void reconnect() {
        if (host != null && connection == null) connect(host, port);
    }

    /** Opens the connection again when there is none: a refused login (wrong password, badly formed
     * name, a forgot-password answer) closes it, and the next login or request must reach the server.
     * The connect runs on the writer thread (no network calls on the main thread) and is awaited. */
    public void reopen() {
        if (connection != null) return;
        try {
            WRITER.submit(this::reconnect).get();
        } catch (Exception e) {
            Log.w("GameSession", "reopen: " + e);
        }
    }

    public void login(String user, String pass, String deviceInfo, int cpId, String mac, String subCp, String recommender, String pkg) {
        reopen();
        Packet p = new Packet();
        p.writeString(user);
        p.writeString(pass);
        p.writeString(deviceInfo);
        p.writeInt(cpId);
        p.writeString(mac);
        p.writeString(subCp != null ? subCp : this.subCp);
        p.writeString(recommender);
        p.writeString(pkg);
        OutgoingMessage m = new OutgoingMessage();
        m.body = p;
        m.type = 11;
        m.timestamp = System.currentTimeMillis();
        send(m);
    }

    private static final java.util.concurrent.ExecutorService WRITER =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "GameSession writer");
                t.setDaemon(true);
                return t;
            });

    /** Writes the message; null when there is no connection or the write failed. */
    public SendResult send(OutgoingMessage m) {
        Connection c = connection;
        if (c == null) return null;
        Packet body = m.body();
        byte[] b = body == null ? new byte[0] : body.toByteArray();
        try {
            // The write runs on the writer thread (Android refuses network calls on the main
            // thread); the caller waits for it, so the result still says whether it went.
            WRITER.submit(() -> {
                synchronized (c.out) {
                    c.out.writeByte(m.type());
                    c.out.writeInt(b.length);
                    c.out.write(b);
                    c.out.flush();
                }
                return null;
            }).get();
            return new SendResult(m);
        } catch (Exception e) {
            Log.w("GameSession", "send " + m.type() + ": " + e);
            c.close();
            return null;
        }
    }

    public SendResult sendMessage(OutgoingMessage m) { return send(m); }
    public SendResult dispatch(OutgoingMessage m) { return send(m); }

    public void setHandler(MessageHandler h) { handler = h; }
    public void setMessageHandler(MessageHandler h) { handler = h; }
    public void addHandler(MessageHandler h) { handler = h; }

    public Connection getConnection() { return connection; }

    final void deliver(IncomingPacket p) {
        MessageHandler h = handler;
        if (h == null) {
            Log.w("GameSession", "no handler for type " + p.getType());
            return;
        }
        try {
            h.receive(p);
        } catch (RuntimeException e) {
            Log.w("GameSession", "type " + p.getType() + ": " + e);
        }
    }

    /** One open socket and its reader. */
    public final class Connection implements Runnable {
        private final Socket socket;
        final DataOutputStream out;
        /** The last Facebook invite reward (invites x fbivfBonus) told to this connection. */
        public int count;
        private final Sender sender = new Sender();

        public void setCount(int count) { this.count = count; }

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.readByte();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    deliver(new IncomingPacket(type, body));
                }
            } catch (IOException e) {
                Log.i("GameSession", "connection closed: " + e);
            } finally {
                close();
            }
        }

        public Connection getChannel() { return this; }
        /** What a table closes when it is left or kicked (TableHandler 74, 55, 21): the socket stays open. */
        public Sender getSender() { return sender; }
        public MessageHandler getHandler() { return handler; }

        /** Closes the socket; the session then has no connection. */
        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (connection == this) {
                connection = null;
                connected = false;
            }
        }

        public void disconnect() { close(); }
        public void reset() { close(); }
        public void onExpired() { close(); }
    }

    /** The connection's writing side as a table sees it. Each send is written at once and awaited,
     * so a table leaves nothing queued: closing it ends nothing, and the session stays logged in. */
    public static final class Sender {
        public void close() {
        }
    }
}
