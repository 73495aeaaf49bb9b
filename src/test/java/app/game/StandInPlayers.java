package app.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import talmelin.gamehd.GameTableActivity;

/** For the table tests against the stand-in: the local player's sends, engine frames till a state
 * holds, and a second player (player2) on its own connection. */
final class StandInPlayers implements AutoCloseable {
    /** Runs engine frames until done: handlers run on the reader thread and may wait for one. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Waits till the engine's frame that builds a table screen's table is over (the tests that
     * seat players themselves have no table reply to wait for). */
    static void built(GameTableActivity a) throws InterruptedException {
        until(() -> a.table != null);
        AtomicBoolean over = new AtomicBoolean();
        a.taskQueue.post(() -> over.set(true));
        until(over::get);
    }

    /** Starts the stand-in and signs the local player in as tester. */
    static GameServer serve() throws IOException {
        GameServer server = new GameServer().start(0, 0);
        GameSession session = GameSession.getInstance();
        session.connect("127.0.0.1", server.getPort());
        session.getPlayer().setName("tester");
        session.login("tester", "tester123", "", 0, "", "", "", "");
        return server;
    }

    /** The local player sends a message of bytes. */
    static void send(int type, byte... body) {
        OutgoingMessage m = new OutgoingMessage();
        m.body = new Packet();
        for (byte b : body) m.body.writeByte(b);
        m.type = type;
        GameSession.getInstance().send(m);
    }

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    /** player2 logs in and joins the table (59); returns once it has the table (27). */
    StandInPlayers(int port) throws IOException {
        this(port, -1);
    }

    /** As above, having entered the game first (69 [game]) when one is given. */
    StandInPlayers(int port, int game) throws IOException {
        this(port, game, "player2", "secret22");
    }

    /** As above, as the given user (an unknown name registers). */
    StandInPlayers(int port, int game, String name, String password) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        Packet login = new Packet();
        for (String s : new String[] {name, password, ""}) login.writeString(s);
        login.writeInt(0);
        for (int i = 0; i < 4; i++) login.writeString("");
        sends(11, login.toByteArray());
        if (game >= 0) sends(69, (byte) game);
        sends(59);
        awaits(27);
    }

    void sends(int type, byte... body) throws IOException {
        out.writeByte(type);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** The body of the next message of the type to player2. */
    byte[] awaits(int type) throws IOException {
        while (true) {
            int t = in.readByte();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            if (t == type) return body;
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
