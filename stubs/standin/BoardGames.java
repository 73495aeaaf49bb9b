package standin;

import app.game.BetTables;
import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the game server's Co tuong and Co up tables, the Xeng machine and the lucky box.
 * A player picks Co tuong or Co up with 113 [byte GameType ordinal 12 or 13, byte]; players of one
 * game share a board. A move, 28 [fromCol, fromRow, toCol, toRow], goes to the opponent as
 * 28 [the four bytes, long time]. A draw offer, 81 [0], goes to the opponent as 81 [0] (alone at
 * the board the server declines: 81 [2]); the answer 81 [1]/[2] goes back to the others as is.
 * A spin, 97 [ten bets], gets 97 [byte cell 0-23, byte second cell or -1] and the stake and the
 * payout are booked. A lucky-box tap, -26 [byte box, carrier], gets -27 [1, int prize] the first
 * time a user opens one, then -27 [0, 0].
 */
final class BoardGames {
    private static final int COTUONG = 12, COUP = 13;
    private final Map<Integer, List<GameServer.Player>> boards = new ConcurrentHashMap<>();
    private final Map<GameServer.Player, List<GameServer.Player>> boardOf = new ConcurrentHashMap<>();
    private final Set<String> opened = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();

    static void register(GameServer g) {
        BoardGames t = new BoardGames();
        GameServer.Reply before = g.replies.get(113);
        g.replies.put(113, (p, b) -> {
            byte kind = b.readByte(), status = b.readByte();
            t.pick(p, kind);
            if (before != null) before.answer(p, new PacketReader(new byte[] {kind, status}));
        });
        t.chain(g, 28, t::move);
        t.chain(g, 81, t::draw);
        g.replies.put(97, (p, b) -> t.spin(g, p, b));
        g.replies.put(-26, (p, b) -> t.luckyBox(g, p, b));
    }

    private void chain(GameServer g, int type, GameServer.Reply mine) {
        GameServer.Reply before = g.replies.get(type);
        g.replies.put(type, (p, b) -> {
            if (boardOf.containsKey(p)) mine.answer(p, b);
            else if (before != null) before.answer(p, b);
        });
    }

    private void pick(GameServer.Player p, int kind) {
        List<GameServer.Player> old = boardOf.remove(p);
        if (old != null) old.remove(p);
        if (kind != COTUONG && kind != COUP) return;
        List<GameServer.Player> board = boards.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
        board.add(p);
        boardOf.put(p, board);
    }

    private int toOthers(GameServer.Player p, int type, Packet body) throws IOException {
        int n = 0;
        for (GameServer.Player o : boardOf.get(p)) {
            if (o != p) { o.send(type, body); n++; }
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
