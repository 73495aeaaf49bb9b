package standin;

import app.game.Packet;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the game server's gold box (hop vang) at the card tables (not Co tuong's or Co
 * up's boards). A player seated by a join (59) is offered his box: -100 [int seconds till it
 * opens] (GameTableActivity.showRank), each user's box opening the server's goldBoxWait seconds
 * after it was first offered, on the machine's clock (the client's countdown runs only while a
 * round is dealt, so it never ends before this one), and joining again gives the seconds still
 * left. -101 [] (a tap on the box once the client's countdown is over, BaseGameTable.leaveTable)
 * → -101 [int] (BaseGameTable.awardBonus): before the box opens minus the seconds left; after,
 * the server's goldBoxBonus, credited to the account, and a new box is offered (-100
 * [goldBoxWait]), so a box pays once.
 */
final class GoldBox {
    private final GameServer server;
    /** When each user's box opens, in the machine's milliseconds. */
    private final Map<String, Long> opens = new ConcurrentHashMap<>();

    private GoldBox(GameServer server) {
        this.server = server;
    }

    /** Registered after the table's join (TableReplies) and the games' own 59s: the offer follows
     * the table (27, 51), which the client's table handler waits for before it reads anything else. */
    static void register(GameServer g) {
        GoldBox box = new GoldBox(g);
        GameServer.Reply join = g.replies.get(59);
        g.replies.put(59, (p, b) -> {
            join.answer(p, b);
            box.offer(p);
        });
        g.replies.put(-101, (p, b) -> box.claim(p));
    }

    private boolean atCards(GameServer.Player p) {
        return p.name != null && !GameServer.playing(19, 20).test(p) && server.table.seatOf(p) >= 0;
    }

    private static Packet seconds(int value) {
        Packet r = new Packet();
        r.writeInt(value);
        return r;
    }

    /** The whole seconds till the user's box opens, 0 or less once it has. */
    private int left(String name) {
        return (int) Math.ceil((opens.get(name) - System.currentTimeMillis()) / 1000.0);
    }

    private synchronized void offer(GameServer.Player p) throws IOException {
        if (!atCards(p)) return;
        opens.putIfAbsent(p.name, System.currentTimeMillis() + server.goldBoxWait * 1000L);
        p.send(-100, seconds(Math.max(0, left(p.name))));
    }

    private synchronized void claim(GameServer.Player p) throws IOException {
        if (!atCards(p) || !opens.containsKey(p.name)) return;
        int left = left(p.name);
        if (left > 0) {
            p.send(-101, seconds(-left));
            return;
        }
        int bonus = server.goldBoxBonus;
        server.users.get(p.name).money += bonus;
        p.send(-101, seconds(bonus));
        opens.put(p.name, System.currentTimeMillis() + server.goldBoxWait * 1000L);
        p.send(-100, seconds(server.goldBoxWait));
    }
}
