package standin;

import app.game.BlackjackHand;
import app.game.Card;
import app.game.CardHand;
import app.game.BacayHand;
import app.game.MaubinhHand;
import app.game.Hand;
import app.game.Packet;
import app.game.PacketReader;
import app.game.PokerHand;
import app.game.SeatList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stands in for the game server's Poker (game 3), Xi to (2), Lieng (6), Ba cay (1), Xi dzach (14)
 * and Mau binh (15) tables. Its players are those who entered these games (69); the others'
 * requests go on to the replies registered before. Seats are the common table's seat numbers;
 * money is the users' (GameServer.users), moved as the clients move it. 25 (start) deals from a
 * shuffled deck to the players of the starter's game at its table, in seat order (no 51 [2] first,
 * as the tables take a deal only in phase 1): Xi to from 7 up, Ba cay A to 9, the others all 52;
 * a player other than the starter whose money can't cover the table money is not dealt and is told
 * it is not ready (TableReplies' 44 [seat, 2]).
 * -65 (continue after a round) → -66, the board cleared for the next round.
 *
 * Poker, Xi to, Lieng: 26 [own cards], after their rank in Poker (CardHand.handRank) and Lieng (the
 * strength below), and in Xi to each seat's second card face up to the others (29 [seat, card]);
 * then betting turns from the lowest seat: 81 [int] on one's turn is a raise of that much, 0 a
 * call (what the largest stake this turn is ahead of the seat's), -1 all in, below -1 a fold; a
 * stake is at most the user's money and what another seat still in can match (the rest stays with
 * the user); the stake taken is passed round (122 [the amount], or the fold) with the next turn
 * (-2 [seat]). A turn ends when every seat still in has staked and matched the largest (or is all
 * in); then Poker lays cards in the middle (51 [4], as the table takes them between turns, then
 * 31 [cards]: three, one, one) and Xi to deals each seat still in a card face up (31 [(PokerHand
 * type of the seat's face-up cards, card)*]), with 120 [0] and a new turn. When all are dealt (or
 * no two seats can still stake) the hands are shown: Poker and Lieng 36 [count, status per seat (2
 * out), (rank, cards) per seat], Xi to 36 [seat, (type, card)*] per seat still in. The pot goes to
 * the one seat left when the others fold, else to the strongest hand (Poker the best five of the
 * own and middle cards, CardHand.bestFive and compare, Xi to SeatList.beats, Lieng the strength
 * below; a tie stays with the lower seat), each taking from every seat what it matched (side
 * pots), and 119 ends the round.
 *
 * Ba cay: 81 [int] sets a player's stake, before or between rounds (82 [seat, int] to the table;
 * the table money till then); 28 turns the seat's cards up (29 [seat, cards] to the others, 85 to
 * the player); once all are up each player is paid against the starter (the host) as
 * BetRoundManager.settleRound pays. Mau binh: 28 [13 cards] is an arranged hand (85 [seat] to
 * all); once all are in every hand is sent (36) and the duels of PlayerSlots.resolveDuels are
 * paid. Xi dzach: the starter deals (the dealer) and the turn goes round from the seat after it;
 * 30 on one's turn draws (28 [card] to the drawer, 29 [seat, count] to the others; none past five
 * cards or over 21), 37 passes the
 * turn (-2 [seat]); on the dealer's turn 34 [seat] checks that seat (36 [seat, n, dealer's cards,
 * m, its cards]; the better BlackjackHand.getBestValue takes the table money from the other) and
 * 37 checks all the others; once all are checked the round ends (85, then 51 [1]). Card byte =
 * rank*4+suit, A = 1.
 */
final class CardsBTables {
    static final class Table {
        final int game;
        /** The players dealt in, in seat order, and their seat numbers. */
        final List<GameServer.Player> seats = new ArrayList<>();
        final List<Integer> numbers = new ArrayList<>();
        final Map<Integer, List<Byte>> hands = new ConcurrentHashMap<>();
        /** The cards left, and Poker's cards in the middle. */
        final List<Byte> deck = new ArrayList<>();
        final List<Byte> board = new ArrayList<>();
        /** Ba cay: the seats turned up; Mau binh: arranged; Xi dzach: checked. */
        final Set<Integer> done = new HashSet<>();
        /** Betting: what each seat staked this turn and this round, whether it folded, went all in,
         * staked. */
        int[] put, total;
        boolean[] out, allIn, acted;
        int turn, dealer;

        Table(int game) { this.game = game; }
    }

    private final Map<Integer, Table> tables = new ConcurrentHashMap<>();
    /** Ba cay's stakes by player name. */
    private final Map<String, Integer> stakes = new ConcurrentHashMap<>();
    private final GameServer server;

    private CardsBTables(GameServer server) { this.server = server; }

    static void register(GameServer g) {
        CardsBTables t = new CardsBTables(g);
        Predicate<GameServer.Player> mine = GameServer.playing(1, 2, 3, 6, 14, 15);
        g.chain(25, mine, (p, b) -> t.deal(p));
        g.chain(81, mine, t::bet);
        g.chain(28, mine, t::show);
        g.chain(-65, mine, (p, b) -> p.send(-66, null));
        Predicate<GameServer.Player> xidzach = GameServer.playing(14);
        g.chain(30, xidzach, (p, b) -> t.draw(p));
        g.chain(37, xidzach, (p, b) -> t.stand(p));
        g.chain(34, xidzach, (p, b) -> t.check(p, b.readByte()));
        g.also(8, (p, b) -> { if (mine.test(p)) t.leave(p); });
    }

    /** The table of p's game if p was dealt at its last start and its round goes on, else null. */
    private Table tableOf(GameServer.Player p) {
        Table t = tables.get((int) p.game);
        return t != null && t.seats.contains(p) ? t : null;
    }

    private GameServer.User user(Table t, int i) { return server.users.get(t.seats.get(i).name); }

    private static byte card(int rank, int suit) { return (byte) (rank * 4 + suit); }

    /** Deals: 3 cards (Ba cay, Lieng), 2 (Poker, Xi to, Xi dzach) or 13 (Mau binh). */
    private synchronized void deal(GameServer.Player p) throws IOException {
        Table t = new Table(p.game);
        List<GameServer.Player> at = server.table.seatsOf(p);
        for (int i = 0; i < at.size(); i++) {
            GameServer.Player o = at.get(i);
            if (o == null || !server.table.dealt(o, p)) continue;
            t.seats.add(o);
            t.numbers.add(i);
        }
        for (int r = 1; r <= 13; r++)
            for (int s = 0; s < 4; s++)
                if (t.game == 2 ? r == 1 || r >= 7 : t.game != 1 || r <= 9) t.deck.add(card(r, s));
        Collections.shuffle(t.deck);
        int n = t.game == 15 ? 13 : t.game == 1 || t.game == 6 ? 3 : 2, seats = t.seats.size();
        for (int i = 0; i < seats; i++) {
            List<Byte> h = new ArrayList<>(t.deck.subList(0, n));
            t.deck.subList(0, n).clear();
            t.hands.put(i, h);
            Packet r = new Packet();
            if (t.game == 3) r.writeByte((byte) pokerRank(h, t.board));
            if (t.game == 6) r.writeByte((byte) strength(h));
            for (byte c : h) r.writeByte(c);
            t.seats.get(i).send(26, r);
        }
        tables.put(t.game, t);
        t.dealer = t.seats.indexOf(p);
        if (t.game == 14) t.turn = (t.dealer + 1) % seats;
        if (t.game != 2 && t.game != 3 && t.game != 6) return;
        t.put = new int[seats];
        t.total = new int[seats];
        t.out = new boolean[seats];
        t.allIn = new boolean[seats];
        t.acted = new boolean[seats];
        for (int i = 0; t.game == 2 && i < seats; i++) {
            Packet up = new Packet();
            up.writeByte((byte) (int) t.numbers.get(i));
            up.writeByte(t.hands.get(i).get(1));
            for (GameServer.Player o : t.seats) if (o != t.seats.get(i)) o.send(29, up);
        }
        startTurn(t);
    }

    /** A betting turn starts at the lowest seat that can stake; with fewer than two such seats
     * there is nothing to stake and the next cards come. */
    private void startTurn(Table t) throws IOException {
        int first = -1, can = 0;
        for (int i = t.seats.size() - 1; i >= 0; i--)
            if (!t.out[i] && !t.allIn[i]) {
                first = i;
                can++;
            }
        if (can < 2) {
            nextCards(t);
            return;
        }
        t.turn = first;
        turn(t);
    }

    private static void turn(Table t) throws IOException {
        Packet r = new Packet();
        r.writeByte((byte) (int) t.numbers.get(t.turn));
        toAll(t, -2, r);
    }

    /** 81 [int]: Ba cay's stake (82 [seat, int]); otherwise a stake on one's turn, passed round. */
    private synchronized void bet(GameServer.Player p, PacketReader in) throws IOException {
        int amount = in.readInt();
        if (p.game == 1) {
            int seat = server.table.seatsOf(p).indexOf(p);
            if (seat < 0) return;
            stakes.put(p.name, amount);
            Packet r = new Packet();
            r.writeByte((byte) seat);
            r.writeInt(amount);
            for (GameServer.Player o : server.table.seatsOf(p)) if (o != null) o.send(82, r);
            return;
        }
        Table t = tableOf(p);
        if (t == null || t.put == null || t.seats.indexOf(p) != t.turn) return;
        int i = t.turn, max = Arrays.stream(t.put).max().getAsInt();
        GameServer.User u = user(t, i);
        int put = amount < -1 ? 0 : amount == -1 ? u.money : amount == 0 ? max - t.put[i] : amount;
        put = Math.max(0, Math.min(put, u.money));
        int match = 0;
        for (int j : live(t)) if (j != i) match = Math.max(match, t.put[j] + user(t, j).money);
        put = Math.min(put, Math.max(0, match - t.put[i]));
        if (amount < -1) t.out[i] = true;
        u.money -= put;
        t.put[i] += put;
        t.total[i] += put;
        t.allIn[i] = !t.out[i] && u.money == 0;
        t.acted[i] = true;
        Packet r = new Packet();
        r.writeInt(amount < -1 ? amount : put);
        toAll(t, 122, r);
        List<Integer> in_ = live(t);
        if (in_.size() < 2) {
            end(t);
            return;
        }
        max = Arrays.stream(t.put).max().getAsInt();
        for (int k = 1; k <= t.seats.size(); k++) {
            int j = (i + k) % t.seats.size();
            if (!t.out[j] && !t.allIn[j] && (!t.acted[j] || t.put[j] < max)) {
                t.turn = j;
                turn(t);
                return;
            }
        }
        nextCards(t);
    }

    /** The seats (by index) not folded. */
    private static List<Integer> live(Table t) {
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < t.seats.size(); i++) if (!t.out[i]) l.add(i);
        return l;
    }

    /** The turn's stakes are in: Poker's next cards in the middle, Xi to's next card to each seat
     * still in, then a new turn; once all are dealt (Lieng at once), the showdown. */
    private void nextCards(Table t) throws IOException {
        Arrays.fill(t.put, 0);
        Arrays.fill(t.acted, false);
        Packet r = new Packet();
        if (t.game == 3 && t.board.size() < 5) {
            Packet phase = new Packet();
            phase.writeByte((byte) 4);
            toAll(t, 51, phase);
            for (int k = t.board.isEmpty() ? 3 : 1; k > 0; k--) {
                byte c = t.deck.remove(0);
                t.board.add(c);
                r.writeByte(c);
            }
            toAll(t, 31, r);
        } else if (t.game == 2 && t.hands.get(live(t).get(0)).size() < 5) {
            for (int i : live(t)) {
                List<Byte> h = t.hands.get(i);
                h.add(t.deck.remove(0));
                r.writeByte((byte) xitoType(h.subList(1, h.size())));
                r.writeByte(h.get(h.size() - 1));
            }
            toAll(t, 31, r);
        } else {
            showdown(t);
            return;
        }
        Packet call = new Packet();
        call.writeInt(0);
        toAll(t, 120, call);
        startTurn(t);
    }

    /** The hands shown and the pot to the strongest (a tie stays with the lower seat). */
    private void showdown(Table t) throws IOException {
        List<Integer> in_ = live(t);
        if (t.game == 2) {
            for (int i : in_) {
                Packet s = new Packet();
                s.writeByte((byte) (int) t.numbers.get(i));
                for (byte c : t.hands.get(i)) {
                    s.writeByte((byte) xitoType(t.hands.get(i)));
                    s.writeByte(c);
                }
                toAll(t, 36, s);
            }
        } else {
            int count = t.numbers.get(t.numbers.size() - 1) + 1, n = t.game == 3 ? 2 : 3;
            Packet s = new Packet();
            s.writeByte((byte) count);
            for (int k = 0; k < count; k++) {
                int i = t.numbers.indexOf(k);
                s.writeByte((byte) (i < 0 || t.out[i] ? 2 : 1));
            }
            for (int k = 0; k < count; k++) {
                int i = t.numbers.indexOf(k);
                List<Byte> h = i < 0 ? Collections.nCopies(n, (byte) 0) : t.hands.get(i);
                s.writeByte((byte) (i < 0 ? 0 : t.game == 3 ? pokerRank(h, t.board) : strength(h)));
                for (byte c : h) s.writeByte(c);
            }
            toAll(t, 36, s);
        }
        end(t);
    }

    /** Whether hand a beats hand b at the game's showdown. */
    private static boolean beats(Table t, List<Byte> a, List<Byte> b) {
        if (t.game == 3) return CardHand.compare(pokerCards(a, t.board).bestFive(), pokerCards(b, t.board).bestFive()) > 0;
        if (t.game == 6) return strength(a) > strength(b);
        return SeatList.beats(pokerHand(a), pokerHand(b));
    }

    /** The pot by side pots: the strongest seat still in (the one left when the others fold) takes
     * from every seat as much as it staked itself, the next strongest with a stake left as much from
     * what is left, and so on; a seat still in takes back what no other matched, and what a folded
     * seat staked past that goes to the last of them (the strongest seat still in when none staked)
     * unless it went all in, and else back. 119 ends the round. */
    private void end(Table t) throws IOException {
        int[] left = t.total.clone();
        int last = best(t, null);
        for (int w = best(t, left); w >= 0; w = best(t, left)) {
            int cap = left[last = w];
            for (int j = 0; j < left.length; j++) {
                int take = Math.min(left[j], cap);
                left[j] -= take;
                user(t, w).money += take;
            }
        }
        for (int j = 0; j < left.length; j++) user(t, last < 0 || t.allIn[last] ? j : last).money += left[j];
        tables.remove(t.game, t);
        toAll(t, 119, null);
    }

    /** The strongest seat still in with a stake left (any, left null; a tie to the lower seat), -1
     * for none. */
    private static int best(Table t, int[] left) {
        int best = -1;
        for (int i : live(t))
            if ((left == null || left[i] > 0) && (best < 0 || beats(t, t.hands.get(i), t.hands.get(best)))) best = i;
        return best;
    }

    private static int pokerRank(List<Byte> hand, List<Byte> board) { return pokerCards(hand, board).handRank(); }

    private static CardHand pokerCards(List<Byte> hand, List<Byte> board) {
        CardHand h = new CardHand();
        for (byte c : hand) h.addCard(Card.fromIndex(c));
        for (byte c : board) h.addCard(Card.fromIndex(c));
        return h;
    }

    private static PokerHand pokerHand(List<Byte> cards) {
        PokerHand h = new PokerHand();
        for (byte c : cards) h.addCard(Card.fromIndex(c));
        return h;
    }

    private static int xitoType(List<Byte> cards) { return pokerHand(cards).getHandType(); }

    /** Lieng strength: 12 trips (sap), 11 a run (lieng), 10 all faces (anh), else the points mod 10. */
    private static int strength(List<Byte> h) {
        int[] r = new int[h.size()];
        int faces = 0, points = 0;
        for (int i = 0; i < r.length; i++) {
            r[i] = h.get(i) / 4;
            if (r[i] > 10) faces++;
            points += Math.min(r[i], 10);
        }
        Arrays.sort(r);
        if (r.length == 3 && r[0] == r[2]) return 12;
        if (r.length == 3 && ((r[1] == r[0] + 1 && r[2] == r[1] + 1) || (r[0] == 1 && r[1] == 12 && r[2] == 13))) return 11;
        if (faces == r.length) return 10;
        return points % 10;
    }

    /** Xi dzach's draw on one's turn, up to five cards and not over 21: the card to the drawer, the
     * new count to the others. */
    private synchronized void draw(GameServer.Player p) throws IOException {
        Table t = tableOf(p);
        if (t == null || t.seats.indexOf(p) != t.turn || t.deck.isEmpty()) return;
        List<Byte> h = t.hands.get(t.turn);
        BlackjackHand value = new BlackjackHand();
        for (byte c : h) value.addCard(Card.fromIndex(c));
        if (h.size() >= 5 || value.getTotal() > 21) return;
        byte card = t.deck.remove(0);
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
            do t.turn = (t.turn + 1) % t.seats.size(); while (t.turn != t.dealer && t.done.contains(t.turn));
            turn(t);
            return;
        }
        for (int i = 0; i < t.seats.size(); i++) checkSeat(t, i);
        if (t.done.size() == t.seats.size() - 1) endXiDzach(t);
    }

    /** Leaving (8) in a round, while still seated (before TableReplies empties the seat, -11):
     * at a betting table he folds, on his turn as 81 [below -1] does, else he is out of the turns
     * and bet() ends the round when one seat is left; his stake stays in the pot. At Xi dzach a
     * player is left out of the dealer's checks (his turns passed over, his seat empty at the
     * clients), standing if it is his turn; a dealer stands at once (37: every seat is checked as
     * it stands, which ends the round). At Ba cay and Mau binh the last hand awaited counts as
     * turned up (arranged) as dealt, so the round settles before his seat goes, as the clients
     * settle it; otherwise he is left out of the round, as the clients leave his emptied seat. */
    private synchronized void leave(GameServer.Player p) throws IOException {
        Table t = tableOf(p);
        if (t == null) return;
        int i = t.seats.indexOf(p);
        Packet r = new Packet();
        if (t.put != null) {
            r.writeInt(-2);
            if (i == t.turn) bet(p, new PacketReader(r.toByteArray()));
            else t.out[i] = true;
        } else if (t.game == 14) {
            if (i == t.dealer) t.turn = i;
            else t.done.add(i);
            if (i == t.turn || t.turn == t.dealer && t.done.size() == t.seats.size() - 1) stand(t.seats.get(t.turn));
        } else if (!t.done.contains(i) && t.done.size() == t.seats.size() - 1) {
            for (byte c : t.hands.get(i)) r.writeByte(c);
            show(p, new PacketReader(r.toByteArray()));
        } else {
            t.seats.remove(i);
            t.numbers.remove(i);
            for (int k = i; k < t.seats.size(); k++) t.hands.put(k, t.hands.get(k + 1));
            t.hands.remove(t.seats.size());
            Set<Integer> done = new HashSet<>();
            for (int k : t.done) if (k != i) done.add(k > i ? k - 1 : k);
            t.done.clear();
            t.done.addAll(done);
            if (t.dealer >= i) t.dealer = t.dealer > i ? t.dealer - 1 : 0;   // the next seat owns the table
        }
    }

    /** 34 [seat]: the dealer, on its turn, checks that seat. */
    private synchronized void check(GameServer.Player p, int number) throws IOException {
        Table t = tableOf(p);
        if (t == null || t.seats.indexOf(p) != t.dealer || t.turn != t.dealer) return;
        checkSeat(t, t.numbers.indexOf(number));
        if (t.done.size() == t.seats.size() - 1) endXiDzach(t);
    }

    /** Shows the dealer's and the seat's hands; the better value takes the table money. */
    private void checkSeat(Table t, int i) throws IOException {
        if (i < 0 || i == t.dealer || !t.done.add(i)) return;
        Packet r = new Packet();
        r.writeByte((byte) (int) t.numbers.get(i));
        BlackjackHand[] both = new BlackjackHand[2];
        for (int k = 0; k < 2; k++) {
            List<Byte> h = t.hands.get(k == 0 ? t.dealer : i);
            both[k] = new BlackjackHand();
            r.writeByte((byte) h.size());
            for (byte c : h) {
                r.writeByte(c);
                both[k].addCard(Card.fromIndex(c));
            }
        }
        int won = Integer.compare(both[1].getBestValue(), both[0].getBestValue()) * server.table.money;
        user(t, i).money += won;
        user(t, t.dealer).money -= won;
        toAll(t, 36, r);
    }

    private void endXiDzach(Table t) throws IOException {
        tables.remove(t.game, t);
        toAll(t, 85, new Packet());
        Packet phase = new Packet();
        phase.writeByte((byte) 1);
        toAll(t, 51, phase);
    }

    private static void toAll(Table t, int type, Packet body) throws IOException {
        for (GameServer.Player s : t.seats) s.send(type, body);
    }

    /** 28: Ba cay turns the seat's cards up; Mau binh's arranged 13 go in. */
    private synchronized void show(GameServer.Player p, PacketReader in) throws IOException {
        Table t = tableOf(p);
        if (t == null) return;
        int seat = t.seats.indexOf(p);
        if (t.game == 1) {
            if (!t.done.add(seat)) return;
            Packet r = new Packet();
            r.writeByte((byte) (int) t.numbers.get(seat));
            for (byte c : t.hands.get(seat)) r.writeByte(c);
            for (GameServer.Player o : t.seats) if (o != p) o.send(29, r);
            p.send(85, null);
            if (t.done.size() == t.seats.size()) settleBacay(t);
            return;
        }
        if (t.game != 15 || !t.done.add(seat)) return;
        List<Byte> h = new ArrayList<>();
        while (in.hasMore()) h.add(in.readByte());
        t.hands.put(seat, h);
        Packet arranged = new Packet();
        arranged.writeByte((byte) (int) t.numbers.get(seat));
        toAll(t, 85, arranged);
        if (t.done.size() < t.seats.size()) return;
        Packet r = new Packet();
        for (int i = 0; i < t.seats.size(); i++) {
            r.writeByte((byte) (int) t.numbers.get(i));
            r.writeByte((byte) t.hands.get(i).size());
            for (byte c : t.hands.get(i)) r.writeByte(c);
        }
        tables.remove(t.game, t);
        toAll(t, 36, r);
        for (int group = 0; group < 3; group++) duels(t, group);
    }

    /** Ba cay's round, as BetRoundManager.settleRound pays it: each player against the host (the
     * starter), the winner 95% of the player's stake; the host's loss at most its money. */
    private void settleBacay(Table t) {
        tables.remove(t.game, t);
        BacayHand host = bacayHand(t.hands.get(t.dealer));
        int hostChange = 0;
        for (int i = 0; i < t.seats.size(); i++) {
            if (i == t.dealer) continue;
            int stake = stakes.getOrDefault(t.seats.get(i).name, server.table.money);
            BacayHand h = bacayHand(t.hands.get(i));
            boolean above = h.getScore() > host.getScore() || h.getScore() == host.getScore()
                    && BacayHand.isLowerCard(host.getHighestCard(), h.getHighestCard());
            user(t, i).money += above ? (int) (stake * 0.95F) : -stake;
            hostChange += above ? -stake : (int) (stake * 0.95F);
        }
        GameServer.User u = user(t, t.dealer);
        u.money += Math.max(hostChange, -u.money);
    }

    private static BacayHand bacayHand(List<Byte> cards) {
        BacayHand h = new BacayHand();
        for (byte c : cards) h.add(Card.fromIndex(c));
        return h;
    }

    /** Mau binh's duels of one group, as PlayerSlots.resolveDuels pays them: a misarranged hand
     * loses to an arranged one, the stronger group wins the table money times its multiplier, the
     * loser pays at most its money and the winner gets 95% of it. */
    private void duels(Table t, int group) {
        int n = t.seats.size();
        MaubinhHand[] hands = new MaubinhHand[n];
        for (int i = 0; i < n; i++) {
            hands[i] = new MaubinhHand();
            for (byte c : t.hands.get(i)) hands[i].add(Card.fromIndex(c));
        }
        for (int i = 0; i < n - 1; i++)
            for (int j = i + 1; j < n; j++) {
                boolean misA = hands[i].hasStrongerGroup(), misB = hands[j].hasStrongerGroup();
                Hand a = hands[i].getGroup(group), b = hands[j].getGroup(group);
                int typeA = a.getType(), typeB = b.getType();
                int strength = misA ? (misB ? 0 : -1) : misB ? 1
                        : typeA > typeB ? 1 : typeA == typeB ? a.compareWith(typeA, b) : -1;
                if (strength == 0) continue;
                int type = (strength < 0 ? b : a).getType(), bet = server.table.money;
                if (type == 3 && group == 0) bet *= 6;
                if (type == 6 && group == 1) bet *= 4;
                if (type == 7) bet *= group == 2 ? 8 : group == 1 ? 16 : 1;
                if (type == 8) bet *= group == 2 ? 10 : group == 1 ? 20 : 1;
                GameServer.User winner = user(t, strength > 0 ? i : j), loser = user(t, strength > 0 ? j : i);
                int paid = Math.min(bet, loser.money);
                loser.money -= paid;
                winner.money += (int) (paid * 0.95F);
            }
    }
}
