package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.BufferUnderflowException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.GameServer;
import talmelin.gamehd.XitoTableActivity;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {
    private GameServer server;
    private final BlockingQueue<Object> got = new LinkedBlockingQueue<>();
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = new GameServer().start(0, 0);
        session.connect("127.0.0.1", server.getPort());
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();
        server.stop();
    }

    @Test
    public void loginThenPacketFactoryRequestReachesTheHandler() throws Exception {
        session.setHandler(new MessageHandler() {
            @Override public void onLoginResult(IncomingPacket p) {
                PacketReader r = p.getPacket().reader;
                r.readByte();
                r.readByte();
                got.add(r.readInt());
                r.readByte();
                got.add(PacketReader.readString(r));
                PacketReader.readString(r);
                assertFalse(r.readBoolean());
                r.readByte();
                got.add(r.readByte());
                got.add(r.hasMore());
            }
            @Override public void onMessage(IncomingPacket p) {
                got.add(p.getType());
                got.add(p.getPacket().reader.readByte());
            }
        });
        session.login("tester", "tester123", "dev", 1, "mac", "sub", "", "pkg");
        assertEquals(500000, got.poll(5, TimeUnit.SECONDS));
        assertEquals("tester", got.poll(5, TimeUnit.SECONDS));
        assertEquals((byte) 3, got.poll(5, TimeUnit.SECONDS));
        assertEquals(false, got.poll(5, TimeUnit.SECONDS));

        assertTrue(PacketFactory.sendNameWithType("tester", ItemCategory.Avatar) != null);
        assertEquals(126, got.poll(5, TimeUnit.SECONDS));
        assertEquals((byte) ItemCategory.Avatar.ordinal(), got.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aBodyThatEndsEarlyIsReportedAndTheNextMessageStillArrives() throws Exception {
        try {
            new PacketReader(new byte[] {0, 5, 'a'}).readInt();
            throw new AssertionError("no report");
        } catch (BufferUnderflowException expected) {
        }
        session.setHandler(new MessageHandler() {
            @Override public void onLoginResult(IncomingPacket p) {
                got.add("result");
                p.getPacket().reader.readLong();
                p.getPacket().reader.readLong();
                p.getPacket().reader.readLong();
            }
            @Override public void onMessage(IncomingPacket p) {
                got.add(p.getType());
            }
        });
        session.login("tester", "tester123", "dev", 1, "mac", "sub", "", "pkg");
        assertEquals("result", got.poll(5, TimeUnit.SECONDS));
        PacketFactory.sendNameWithType("tester", ItemCategory.Avatar);
        assertEquals(126, got.poll(5, TimeUnit.SECONDS));
        assertTrue(ShadowLog.getLogsForTag("GameSession").stream()
                .anyMatch(l -> l.msg.equals("type 12: java.nio.BufferUnderflowException")));
    }

    /** A table's heartbeat (-88; any message restarts its idle timer, three unanswered ones close
     * the connection) is answered: a player waiting alone at a quiet table stays connected. */
    @Test
    public void aQuietTablesHeartbeatsAreAnsweredAndTheConnectionStays() throws Exception {
        int ping = GameConfig.pingInterval, timeout = GameConfig.timeout;
        GameConfig.pingInterval = 50;
        GameConfig.timeout = 100;
        session.login("tester", "tester123", "", 0, "", "", "", "");
        GameSession.Connection c = session.connection;
        ActivityController<XitoTableActivity> table = Robolectric.buildActivity(XitoTableActivity.class).setup();
        try {
            StandInPlayers.send(59);
            Thread.sleep(1000);             // heartbeats enough to be missed three times over
            assertSame(c, session.connection);
        } finally {
            table.destroy();
            GameConfig.pingInterval = ping;
            GameConfig.timeout = timeout;
        }
    }
}
