package standin;

import static standin.GameServer.bytes;

import app.game.BetTables;
import app.game.Packet;
import app.game.PacketReader;
import app.game.UnrestrictedXiangqiPiece;
import app.game.XiangqiPiece;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stands in for the game server's Co tuong and Co up tables, the Xeng machine and the lucky box.
 * The board games' players are those who entered Co tuong (game 19) or Co up (20) (69), the
 * opponents the players of the same game at the table who hold a side (TableReplies.sides; the
 * others there watch: the start, moves, reveals, checks and the end below go to them too); the
 * others' requests go on to the replies registered before. Start (25) begins a game between the
 * players of sides 0 (red) and 1: 51 [2] to both with the board (snapshot; Co up's with the
 * rule), Co up's pieces but the kings face down as the kinds of their start points, each hiding
 * another piece of its side; one who joins the table while a game is on gets its board so. A
 * move, 28 [fromCol, fromRow, toCol, toRow] (side 0's view), on the mover's turn and as
 * XiangqiPiece allows goes to the opponent as 28 [the four bytes, long time];
 * in Co up a face-down piece's first move reveals it to both, 30 [piece, hidden piece], and with
 * the flip rule (1) a face-down piece taken is revealed so to the taker. A move that leaves the
 * kings facing loses (26 [other side, 0]); taking the king wins (26 [side, 1]); leaving the
 * opponent no move that keeps its king safe wins (26 [side, 3]), else a check is told to both (29
 * [2, side]). 81 [0] offers a draw to the opponent as 81 [0] (alone at the board the server
 * declines: 81 [2]); the answer 81 [1]/[2] goes back to the others as is, and 1 ends the game
 * drawn, 26 [-1, -1] to both; 81 [3] surrenders, 26 [other side, 6] to both, as leaving the
 * table (8) in a game does, before the table frees the seat. At a game's end the loser pays the
 * winner the table money. Continue (-65) gives 51 [1] back (Co up's: [1, rule]).
 * Stand (-108 [1]) and sit (-108 [0]): see standOrSit.
 * 40 [int money, byte rule] from a seated player sets the table money (-1: all the poorer player
 * has), -51 [money] to all if it changed, and the rule (TableReplies.rule), told to the Co up
 * players as 40 [rule].
 * A spin, 97 [ten bets], gets 97 [byte cell 0-23, byte second cell or -1] and the stake and the
 * payout are booked; a stake past the player's money is refused. A lucky-box tap, -26 [byte box,
 * carrier], gets -27 [1, int prize] the first time a user opens one, then -27 [0, 0].
 */
final class BoardGames {
    private final Set<String> opened = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();
    private GameServer server;

    /** A game in play: its players by side and its pieces as side 0 sees the board (pieces
     * 0-15 side 0's, kind as XiangqiPiece; Co up: state 0 face down, hidden the piece it is). */
    static final class Game {
        final int game;
        final GameServer.Player[] sides = new GameServer.Player[2];
        final byte[] col = new byte[32], row = new byte[32], kind = new byte[32];
        final byte[] state = new byte[32], hidden = new byte[32];
        final boolean[] taken = new boolean[32];
        int turn;

        Game(int game) { this.game = game; }
    }

    private final Map<GameServer.Player, Game> games = new ConcurrentHashMap<>();

    static void register(GameServer g) {
        BoardGames t = new BoardGames();
        t.server = g;
        Predicate<GameServer.Player> boards = GameServer.playing(19, 20);
        g.chain(25, boards, (p, b) -> t.start(p));
        g.chain(28, boards, t::move);
        g.chain(81, boards, t::draw);
        g.chain(40, boards, t::setRule);
        g.chain(-65, boards, (p, b) -> p.send(51, p.game == 20 ? bytes(1, g.table.rule) : bytes(1)));
        g.chain(-108, boards, t::standOrSit);
        g.also(8, (p, b) -> t.surrender(p));
        g.table.inPlay = t::inPlay;
        g.replies.put(97, (p, b) -> t.spin(g, p, b));
        g.replies.put(-26, (p, b) -> t.luckyBox(g, p, b));
    }

    /** To the other players of p's game at the table who hold a side (not its watchers). */
    private int toOthers(GameServer.Player p, int type, Packet body) throws IOException {
        int n = 0;
        for (GameServer.Player o : server.table.seatsOf(p)) {
            int seat = server.table.seatOf(o);
            if (o != null && o != p && (seat < 0 || server.table.sides[seat] >= 0)) { o.send(type, body); n++; }
        }
        return n;
    }

    /** To the game's sides and the players of its game watching at their table, but except. */
    private void toAll(Game g, GameServer.Player except, int type, Packet body) throws IOException {
        List<GameServer.Player> to = new ArrayList<>(Arrays.asList(g.sides));
        for (GameServer.Player o : server.table.seatsOf(g.sides[0])) if (o != null && !to.contains(o)) to.add(o);
        for (GameServer.Player o : to) if (o != except) o.send(type, body);
    }

    /** -108 [1] stands a seated player up to watch (a ready one is no longer ready, 44 [seat, 2]),
     * -108 [0] sits a watcher down on the lowest free side; either told to the players of the game
     * at the table as -108 [seat, 1 standing or 0 seated]. Not in a game, nor without a side free. */
    private synchronized void standOrSit(GameServer.Player p, PacketReader in) throws IOException {
        boolean stand = in.readByte() == 1;
        int seat = server.table.seatOf(p);
        if (seat < 0 || games.containsKey(p) || stand == (server.table.sides[seat] < 0)) return;
        byte side = stand ? -1 : server.table.freeSide(p);
        if (!stand && side < 0) return;
        server.table.sides[seat] = side;
        for (GameServer.Player o : server.table.seatsOf(p)) if (o != null) o.send(-108, bytes(seat, stand ? 1 : 0));
        if (stand && server.table.states[seat] == 1) server.table.setState(p, (byte) 2);
    }

    /** 25: a game between the players of p's game at the table who hold sides 0 and 1; the
     * watchers there see it. */
    private synchronized void start(GameServer.Player p) throws IOException {
        if (server.table.seatOf(p) < 0) return;
        Game g = new Game(p.game);
        List<GameServer.Player> at = server.table.seatsOf(p);
        for (int i = 0; i < at.size(); i++) if (at.get(i) != null && server.table.sides[i] >= 0) g.sides[server.table.sides[i]] = at.get(i);
        if (g.sides[0] == null || g.sides[1] == null) return;
        List<Byte> rest = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            XiangqiPiece piece = new XiangqiPiece(i);
            g.col[i] = piece.col;
            g.row[i] = piece.row;
            g.kind[i] = piece.kind;
            g.state[i] = (byte) (g.game == 20 && piece.kind != 0 ? 0 : 1);
            if (i % 16 != 0) rest.add((byte) i);
        }
        Collections.shuffle(rest.subList(0, 15), random);
        Collections.shuffle(rest.subList(15, 30), random);
        for (int i = 0; i < 32; i++) g.hidden[i] = i % 16 == 0 ? (byte) i : rest.get(i - 1 - i / 16);
        for (GameServer.Player o : g.sides) games.put(o, g);
        toAll(g, null, 51, snapshot(g));
    }

    /** 51 [2, Co up's rule, side 0's seat, side 1's seat, int table money, int 0, int 0, byte side
     * to move, 32 x (col, row, taken, face up, kind)]: the game as it stands, side 0's view. */
    private Packet snapshot(Game g) {
        Packet r = bytes(2);
        if (g.game == 20) r.writeByte(server.table.rule);
        r.writeByte((byte) server.table.seatOf(g.sides[0]));
        r.writeByte((byte) server.table.seatOf(g.sides[1]));
        r.writeInt(server.table.money);
        r.writeInt(0);
        r.writeInt(0);
        r.writeByte((byte) g.turn);
        for (int i = 0; i < 32; i++) {
            for (byte b : new byte[] {g.col[i], g.row[i], (byte) (g.taken[i] ? 1 : 0), g.state[i], g.kind[i]}) r.writeByte(b);
        }
        return r;
    }

    /** A joiner's 51: the board of a game of his game's in play at the table (not locked: the
     * table's join holds the table), else the table's. */
    private Packet inPlay(GameServer.Player p, Packet idle) {
        for (Game g : games.values()) if (g.game == p.game) return snapshot(g);
        return idle;
    }

    /** Piece i as the rules see it: a face-up Co up piece leaves its palace or half. */
    private static XiangqiPiece piece(Game g, int i) {
        UnrestrictedXiangqiPiece piece = new UnrestrictedXiangqiPiece(i);
        piece.kind = g.kind[i];
        piece.col = g.col[i];
        piece.row = g.row[i];
        piece.unrestricted = g.game == 20 && g.state[i] == 1;
        return piece;
    }

    private static byte[][] board(Game g) {
        byte[][] b = new byte[9][10];
        for (byte[] c : b) Arrays.fill(c, (byte) -1);
        for (int i = 0; i < 32; i++) if (!g.taken[i]) b[g.col[i]][g.row[i]] = (byte) i;
        return b;
    }

    /** The kings face each other on an open file. */
    private static boolean kingsFace(Game g, byte[][] b) {
        if (g.taken[0] || g.taken[16] || g.col[0] != g.col[16]) return false;
        for (int r = g.row[0] + 1; r < g.row[16]; r++) if (b[g.col[0]][r] >= 0) return false;
        return true;
    }

    /** Side's king can be taken by the other side. */
    private static boolean inCheck(Game g, int side, byte[][] b) {
        int king = side * 16, square = g.row[king] * 9 + g.col[king];
        for (int i = 16 - side * 16; i < 32 - side * 16; i++) {
            if (!g.taken[i] && piece(g, i).canMoveTo(square, b)) return true;
        }
        return false;
    }

    /** Side has a move that keeps its king safe. */
    private static boolean canMove(Game g, int side) {
        byte[][] b = board(g);
        for (int i = side * 16; i < side * 16 + 16; i++) {
            if (g.taken[i]) continue;
            XiangqiPiece piece = piece(g, i);
            byte col = g.col[i], row = g.row[i];
            for (int square = 0; square < 90; square++) {
                if (!piece.canMoveTo(square, b)) continue;
                int target = b[square % 9][square / 9];
                if (target >= 0) g.taken[target] = true;
                g.col[i] = (byte) (square % 9);
                g.row[i] = (byte) (square / 9);
                byte[][] after = board(g);
                boolean safe = !inCheck(g, side, after) && !kingsFace(g, after);
                g.col[i] = col;
                g.row[i] = row;
                if (target >= 0) g.taken[target] = false;
                if (safe) return true;
            }
        }
        return false;
    }

    /** 28 on the mover's turn, as the rules allow: relayed, revealed (Co up), the game judged. */
    private synchronized void move(GameServer.Player p, PacketReader in) throws IOException {
        Game g = games.get(p);
        if (g == null || g.sides[g.turn] != p) return;
        byte fromCol = in.readByte(), fromRow = in.readByte(), toCol = in.readByte(), toRow = in.readByte();
        byte[][] b = board(g);
        int moving = b[fromCol][fromRow];
        if (moving < 0 || moving / 16 != g.turn || !piece(g, moving).canMoveTo(toRow * 9 + toCol, b)) return;
        int target = b[toCol][toRow], side = g.turn;
        if (target >= 0) g.taken[target] = true;
        g.col[moving] = toCol;
        g.row[moving] = toRow;
        g.turn = 1 - side;
        Packet r = new Packet();
        for (byte v : new byte[] {fromCol, fromRow, toCol, toRow}) r.writeByte(v);
        r.writeLong(System.currentTimeMillis());
        toAll(g, p, 28, r);
        if (g.state[moving] == 0) {
            g.state[moving] = 1;
            g.kind[moving] = XiangqiPiece.kindTable[g.hidden[moving] % 16];
            toAll(g, null, 30, bytes(moving, g.hidden[moving]));
        }
        if (target >= 0 && g.state[target] == 0 && server.table.rule == 1) p.send(30, bytes(target, g.hidden[target]));
        b = board(g);
        if (kingsFace(g, b)) end(g, 1 - side, 0);
        else if (target == (1 - side) * 16) end(g, side, 1);
        else if (!canMove(g, 1 - side)) end(g, side, 3);
        else if (inCheck(g, 1 - side, b)) toAll(g, null, 29, bytes(2, side));
    }

    /** The game ends: the loser pays the table money, then 26 [winner's side or -1, reason] to
     * both (told before it was booked, a player could find its money not yet moved). */
    private void end(Game g, int winner, int reason) throws IOException {
        if (winner >= 0) {
            book(server, g.sides[winner], server.table.money);
            book(server, g.sides[1 - winner], -server.table.money);
        }
        for (GameServer.Player o : g.sides) games.remove(o, g);
        toAll(g, null, 26, bytes(winner, reason));
    }

    /** 81 [3], or leaving the table (8) in a game: p's game is lost as a surrender. */
    private synchronized void surrender(GameServer.Player p) throws IOException {
        Game g = games.get(p);
        if (g != null) end(g, g.sides[0] == p ? 1 : 0, 6);
    }

    private synchronized void draw(GameServer.Player p, PacketReader in) throws IOException {
        byte what = in.readByte();
        Game g = games.get(p);
        if (what == 3) {
            surrender(p);
            return;
        }
        Packet r = new Packet();
        r.writeByte(what);
        if (toOthers(p, 81, r) == 0 && what == 0) {
            Packet no = new Packet();
            no.writeByte((byte) 2);
            p.send(81, no);
        }
        if (what == 1 && g != null) end(g, -1, -1);
    }

    /** 40 [int money, byte rule]: the table money (-1 all the poorer player has) and the rule. */
    private void setRule(GameServer.Player p, PacketReader in) throws IOException {
        if (server.table.seatOf(p) < 0) return;
        int money = in.readInt();
        server.table.rule = in.readByte();
        List<GameServer.Player> at = server.table.seatsOf(p);
        if (money == -1) {
            money = Integer.MAX_VALUE;
            for (GameServer.Player o : at) {
                GameServer.User u = o == null ? null : server.users.get(o.name);
                if (u != null) money = Math.min(money, u.money);
            }
        }
        if (money >= 0 && money != server.table.money) {
            server.table.money = money;
            Packet r = new Packet();
            r.writeInt(money);
            for (GameServer.Player o : at) if (o != null) o.send(-51, r);
        }
        for (GameServer.Player o : at) if (o != null && o.game == 20) o.send(40, bytes(server.table.rule));
    }

    private void spin(GameServer g, GameServer.Player p, PacketReader in) throws IOException {
        int cell = random.nextInt(24), second = random.nextInt(8) == 0 ? random.nextInt(24) : -1, win = 0, stake = 0;
        for (int code = 0; code < 10; code++) {
            byte bet = in.readByte();
            stake += bet * 10;
            if (BetTables.sparseCodes[cell] == code) win += bet * BetTables.betAmounts[code] * 10;
            if (second >= 0 && BetTables.sparseCodes[second] == code) win += bet * BetTables.betAmounts[code] * 10;
        }
        GameServer.User u = p.name == null ? null : g.users.get(p.name);
        if (u == null || stake > u.money) return;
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
