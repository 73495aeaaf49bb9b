package standin;

import app.game.BetTables;
import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stands in for the game server's Co tuong and Co up tables, the Xeng machine and the lucky box.
 * The board games' players are those who entered Co tuong (game 19) or Co up (20) (69), the
 * opponents the players of the same game at the table; the others' requests go on to the replies
 * registered before. A move, 28 [fromCol, fromRow, toCol, toRow], goes to the opponent as
 * 28 [the four bytes, long time]. A draw offer, 81 [0], goes to the opponent as 81 [0] (alone at
 * the board the server declines: 81 [2]); the answer 81 [1]/[2] goes back to the others as is.
 * A spin, 97 [ten bets], gets 97 [byte cell 0-23, byte second cell or -1] and the stake and the
 * payout are booked. A lucky-box tap, -26 [byte box, carrier], gets -27 [1, int prize] the first
 * time a user opens one, then -27 [0, 0].
 */
final class BoardGames {
    private final Set<String> opened = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();
    private GameServer server;

    static void register(GameServer g) {
        BoardGames t = new BoardGames();
        t.server = g;
        Predicate<GameServer.Player> boards = GameServer.playing(19, 20);
        g.chain(28, boards, t::move);
        g.chain(81, boards, t::draw);
        g.replies.put(97, (p, b) -> t.spin(g, p, b));
        g.replies.put(-26, (p, b) -> t.luckyBox(g, p, b));
    }

    private int toOthers(GameServer.Player p, int type, Packet body) throws IOException {
        int n = 0;
        for (GameServer.Player o : server.table.seatsOf(p)) {
            if (o != null && o != p) { o.send(type, body); n++; }
        }
        return n;
    }

    private void move(GameServer.Player p, PacketReader in) throws IOException {
        Packet r = new Packet();
        for (int i = 0; i < 4; i++) r.writeByte(in.readByte());
        r.writeLong(System.currentTimeMillis());
        toOthers(p, 28, r);
    }

    private void draw(GameServer.Player p, PacketReader in) throws IOException {
        byte what = in.readByte();
        Packet r = new Packet();
        r.writeByte(what);
        if (toOthers(p, 81, r) == 0 && what == 0) {
            Packet no = new Packet();
            no.writeByte((byte) 2);
            p.send(81, no);
        }
    }

    private void spin(GameServer g, GameServer.Player p, PacketReader in) throws IOException {
        int cell = random.nextInt(24), second = random.nextInt(8) == 0 ? random.nextInt(24) : -1, win = 0, stake = 0;
        for (int code = 0; code < 10; code++) {
            byte bet = in.readByte();
            stake += bet * 10;
            if (BetTables.sparseCodes[cell] == code) win += bet * BetTables.betAmounts[code] * 10;
            if (second >= 0 && BetTables.sparseCodes[second] == code) win += bet * BetTables.betAmounts[code] * 10;
        }
        book(g, p, win - stake);
        Packet r = new Packet();
        r.writeByte((byte) cell);
        r.writeByte((byte) second);
        p.send(97, r);
    }

    private void luckyBox(GameServer g, GameServer.Player p, PacketReader in) throws IOException {
        in.readByte();
        boolean first = p.name != null && opened.add(p.name);
        int prize = first ? BetTables.prizeAmounts[random.nextInt(BetTables.prizeAmounts.length)] : 0;
        book(g, p, prize);
        Packet r = new Packet();
        r.writeByte((byte) (first ? 1 : 0));
        r.writeInt(prize);
        p.send(-27, r);
    }

    private static void book(GameServer g, GameServer.Player p, int amount) {
        GameServer.User u = p.name == null ? null : g.users.get(p.name);
        if (u != null) u.money += amount;
    }
}
