package standin;

import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stands in for the game server's Poker (game 3), Xi to (2), Lieng (6), Ba cay (1), Xi dzach (14)
 * and Mau binh (15) tables. Its players are those who entered these games (69); the others'
 * requests go on to the replies registered before. 25 (start) deals from a shuffled deck to the
 * players of the starter's game at its table, in seat order (the game's table till its next start;
 * no 51 [2] first, as the tables take a deal only in phase 1); 81 [int amount] is a bet, passed
 * round with the amount (122) and the next turn (-2), and once every seat has bet the showdown's
 * cards go back (36); Ba cay's 28 turns a seat's cards up (29) and its 81 sets the stake (82); Mau
 * binh's 28 [13 cards] is an arranged hand, and once all are in every hand is sent (36). Scores and
 * winners are the client's to compute. Xi dzach: the starter deals (the dealer) and the turn goes
 * round from the seat after it; 30 on one's turn draws (28 [card] to the drawer, 29 [seat, count]
 * to the others), 37 passes the turn (-2 [seat]); on the dealer's turn 34 [seat] checks that seat
 * (36 [seat, n, dealer's cards, m, its cards]) and 37 checks all the others; once all are checked
 * the round ends (85, then 51 [1]). Card byte = rank*4+suit, A = 1.
 */
final class CardsBTables {
    static final class Table {
        final int game;
        final List<GameServer.Player> seats = new ArrayList<>();
        final Map<Integer, List<Byte>> hands = new ConcurrentHashMap<>();
        final Map<Integer, Integer> bets = new ConcurrentHashMap<>();
        /** Xi dzach: each player's seat number, the cards left, the dealer and the seats checked. */
        final List<Integer> numbers = new ArrayList<>();
        final List<Byte> deck = new ArrayList<>();
        final java.util.Set<Integer> checked = new java.util.HashSet<>();
        int turn, dealer;

        Table(int game) { this.game = game; }
    }

    private final Map<Integer, Table> tables = new ConcurrentHashMap<>();

    static void register(GameServer g) {
        CardsBTables t = new CardsBTables();
        Predicate<GameServer.Player> mine = GameServer.playing(1, 2, 3, 6, 14, 15);
        g.chain(25, mine, (p, b) -> t.deal(g, p));
        g.chain(81, mine, t::bet);
        g.chain(28, mine, t::show);
        Predicate<GameServer.Player> xidzach = GameServer.playing(14);
        g.chain(30, xidzach, (p, b) -> t.draw(p));
        g.chain(37, xidzach, (p, b) -> t.stand(p));
        g.chain(34, xidzach, (p, b) -> t.check(p, b.readByte()));
    }

    /** The table of p's game if p was dealt at its last start, else null. */
    private Table tableOf(GameServer.Player p) {
        Table t = tables.get((int) p.game);
        return t != null && t.seats.contains(p) ? t : null;
    }

    private static byte card(int rank, int suit) { return (byte) (rank * 4 + suit); }

    /** Deals: 3 cards (Ba cay, Lieng), 2 (Poker, Xi to, Xi dzach) or 13 (Mau binh); Xi to from 7 up. */
    private synchronized void deal(GameServer g, GameServer.Player p) throws IOException {
        Table t = tables.computeIfAbsent((int) p.game, Table::new);
        t.seats.clear();
        t.numbers.clear();
        List<GameServer.Player> at = g.table.seatsOf(p);
        for (int i = 0; i < at.size(); i++)
            if (at.get(i) != null) {
                t.seats.add(at.get(i));
                t.numbers.add(i);
            }
        List<Byte> deck = new ArrayList<>();
        for (int r = 1; r <= 13; r++)
            for (int s = 0; s < 4; s++)
                if (t.game != 2 || r == 1 || r >= 7) deck.add(card(r, s));
        Collections.shuffle(deck);
        int n = t.game == 15 ? 13 : t.game == 1 || t.game == 6 ? 3 : 2;
        t.hands.clear();
        t.bets.clear();
        t.turn = 0;
        for (int i = 0; i < t.seats.size(); i++) {
            List<Byte> h = new ArrayList<>(deck.subList(i * n, i * n + n));
            t.hands.put(i, h);
            Packet r = new Packet();
            if (t.game == 6 || t.game == 3) r.writeByte((byte) strength(h));
            for (byte c : h) r.writeByte(c);
            t.seats.get(i).send(26, r);
        }
        if (t.game == 2 || t.game == 3 || t.game == 6) turn(t);
        if (t.game == 14) {
            t.deck.clear();
            t.deck.addAll(deck.subList(t.seats.size() * n, deck.size()));
            t.checked.clear();
            t.dealer = t.seats.indexOf(p);
            t.turn = (t.dealer + 1) % t.seats.size();
        }
    }

    /** Xi dzach's draw on one's turn: the card to the drawer, the new count to the others. */
    private synchronized void draw(GameServer.Player p) throws IOException {
        Table t = tableOf(p);
        if (t == null || t.seats.indexOf(p) != t.turn || t.deck.isEmpty()) return;
        byte card = t.deck.remove(0);
        List<Byte> h = t.hands.get(t.turn);
        h.add(card);
        Packet mine = new Packet();
        mine.writeByte(card);
        p.send(28, mine);
        Packet others = new Packet();
        others.writeByte((byte) (int) t.numbers.get(t.turn));
        others.writeByte((byte) h.size());
        for (GameServer.Player o : t.seats) if (o != p) o.send(29, others);
    }

    /** 37: a player passes the turn on (-2); the dealer checks every seat not yet checked. */
    private synchronized void stand(GameServer.Player p) throws IOException {
        Table t = tableOf(p);
        if (t == null || t.seats.indexOf(p) != t.turn) return;
        if (t.turn != t.dealer) {
            t.turn = (t.turn + 1) % t.seats.size();
            Packet r = new Packet();
            r.writeByte((byte) (int) t.numbers.get(t.turn));
            toAll(t, -2, r);
            return;
        }
        for (int i = 0; i < t.seats.size(); i++) checkSeat(t, i);
        if (t.checked.size() == t.seats.size() - 1) endRound(t);
    }

    /** 34 [seat]: the dealer, on its turn, checks that seat. */
    private synchronized void check(GameServer.Player p, int number) throws IOException {
        Table t = tableOf(p);
        if (t == null || t.seats.indexOf(p) != t.dealer || t.turn != t.dealer) return;
        checkSeat(t, t.numbers.indexOf(number));
        if (t.checked.size() == t.seats.size() - 1) endRound(t);
    }

    private static void checkSeat(Table t, int i) throws IOException {
        if (i < 0 || i == t.dealer || !t.checked.add(i)) return;
        Packet r = new Packet();
        r.writeByte((byte) (int) t.numbers.get(i));
        for (List<Byte> h : List.of(t.hands.get(t.dealer), t.hands.get(i))) {
            r.writeByte((byte) h.size());
            for (byte c : h) r.writeByte(c);
        }
        toAll(t, 36, r);
    }

    private static void endRound(Table t) throws IOException {
        toAll(t, 85, new Packet());
        Packet phase = new Packet();
        phase.writeByte((byte) 1);
        toAll(t, 51, phase);
    }

    private static void toAll(Table t, int type, Packet body) throws IOException {
        for (GameServer.Player s : t.seats) s.send(type, body);
    }

    private static void turn(Table t) throws IOException {
        Packet r = new Packet();
        r.writeByte((byte) t.turn);
        toAll(t, -2, r);
    }

    /** 81 [int]: Ba cay's stake (82 [seat, int]); otherwise a bet, passed round, then the showdown. */
    private void bet(GameServer.Player p, PacketReader in) throws IOException {
        Table t = tableOf(p);
        if (t == null) return;
        int seat = t.seats.indexOf(p), amount = in.readInt();
        t.bets.put(seat, amount);
        Packet r = new Packet();
        if (t.game == 1) {
            r.writeByte((byte) seat);
            r.writeInt(amount);
            toAll(t, 82, r);
            return;
        }
        r.writeInt(amount);
        toAll(t, 122, r);
        if (t.bets.size() < t.seats.size()) {
            t.turn = (seat + 1) % t.seats.size();
            turn(t);
            return;
        }
        if (t.game == 2) {
            for (int i = 0; i < t.seats.size(); i++) {
                Packet s = new Packet();
                s.writeByte((byte) i);
                for (byte c : t.hands.get(i)) {
                    s.writeByte((byte) 0);
                    s.writeByte(c);
                }
                toAll(t, 36, s);
            }
            return;
        }
        Packet s = new Packet();
        s.writeByte((byte) t.seats.size());
        for (int i = 0; i < t.seats.size(); i++) s.writeByte((byte) (t.bets.get(i) < -1 ? 2 : 1));
        for (int i = 0; i < t.seats.size(); i++) {
            List<Byte> h = t.hands.get(i);
            s.writeByte((byte) strength(h));
            for (int k = 0; k < 3; k++) s.writeByte(k < h.size() ? h.get(k) : 0);
        }
        toAll(t, 36, s);
    }

    /** Lieng strength: 12 trips (sap), 11 a run (lieng), 10 all faces (anh), else the points mod 10. */
    private static int strength(List<Byte> h) {
        int[] r = new int[h.size()];
        int faces = 0, points = 0;
        for (int i = 0; i < r.length; i++) {
            r[i] = h.get(i) / 4;
            if (r[i] > 10) faces++;
            points += Math.min(r[i], 10);
        }
        java.util.Arrays.sort(r);
        if (r.length == 3 && r[0] == r[2]) return 12;
        if (r.length == 3 && ((r[1] == r[0] + 1 && r[2] == r[1] + 1) || (r[0] == 1 && r[1] == 12 && r[2] == 13))) return 11;
        if (faces == r.length) return 10;
        return points % 10;
    }

    /** 28: Ba cay turns the seat's cards up (29 [seat, cards]); Mau binh's arranged 13, all sent once in (36). */
    private void show(GameServer.Player p, PacketReader in) throws IOException {
        Table t = tableOf(p);
        if (t == null) return;
        int seat = t.seats.indexOf(p);
        Packet r = new Packet();
        if (t.game == 1) {
            r.writeByte((byte) seat);
            for (byte c : t.hands.get(seat)) r.writeByte(c);
            toAll(t, 29, r);
            return;
        }
        List<Byte> h = new ArrayList<>();
        while (in.hasMore()) h.add(in.readByte());
        t.hands.put(seat, h);
        t.bets.put(seat, 0);
        if (t.bets.size() < t.seats.size()) return;
        for (int i = 0; i < t.seats.size(); i++) {
            r.writeByte((byte) i);
            r.writeByte((byte) t.hands.get(i).size());
            for (byte c : t.hands.get(i)) r.writeByte(c);
        }
        toAll(t, 36, r);
    }
}
