package standin;

import app.game.HandTypeList;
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
 * Stands in for the game server's rounds of Chan (game 17): its players are those who entered it
 * (69 [17]); the others' requests go on to the replies registered before. No rules: it deals,
 * keeps whose turn it is and each seat's played cards, hand and pairs, relays what is played and
 * ends the round. Cards go as one byte, rank * 4 + suit: 2..9 of suits 0..2 and chi chi (rank 1,
 * suit 0), four of each (100). Start 25 [] → to each Chan seat at its table 51 [2] (in round),
 * then 26 [first seat, a card turned up before it, own 19 cards]; a seat other than the starter's
 * whose money can't cover the table money is not dealt and is told it is not ready (44 [seat, 2],
 * TableReplies.setState), and nobody is when that leaves the starter alone; play 82 [card] →
 * 82 [seat, card, cards left] (the turn passes to the next seat); take 28 [card] → 33 [card] (into
 * the sender's pairs) if it has the rank of the card last shown, else -71 [-1, text] to the sender;
 * draw 30 → 36 [card] (turned up before the seat whose turn it is); a play, take, draw or Ù off
 * the sender's turn → -71 [-1, text]; Ù 41 [1] → 41 [] to the sender alone (the gà
 * collected), one a round (another → -71); 41 [0] (standing up): the seat is out of the round
 * and the table hears it as not ready (44 [seat, 2], its state back at the end), its turns pass
 * it over, a turn it held is played out (82 of its first card), and with one seat left the round
 * ends (leaving, 8, or a connection's end, stands the seat out so first); the declared hand of
 * the round's Ù 122 [n, types] → 122 [seat,
 * five 0s, n, types], the money (-2 [seat, int change] per seat in, kept in GameServer.users) and the
 * end; room options -99 [6 bytes] → -99 [the same] to the table; Tiep tuc -65 → -66 []. The end
 * (after 122, a stand that leaves one seat, or a draw from an empty deck): 40 [seat, n, played,
 * n, hand, n, pairs] per seat still in, then 119 [].
 */
final class ChanReplies {
    /** One seat of a round: its player (null for an empty seat) and its cards. */
    static final class Seat {
        GameServer.Player player;
        final List<Byte> played = new ArrayList<>(), hand = new ArrayList<>(), pairs = new ArrayList<>();
        /** Stood up (41 [0]): out of the round, its turns passed over; its table state before
         * (44), given back at the round's end. */
        boolean out;
        byte state;

        Seat(GameServer.Player player) { this.player = player; }
    }

    static final class Round {
        final List<Seat> seats = new ArrayList<>();
        final List<Byte> deck = new ArrayList<>();
        int turn;
        /** The seat that declared Ù this round (its 122 is paid), -1 before one. */
        int declarer = -1;
        /** The card last shown on the table (turned up or played): the one a take pairs with. */
        byte shown;
    }

    private final Map<GameServer.Player, Round> rounds = new ConcurrentHashMap<>();
    private GameServer server;

    static void register(GameServer g) {
        ChanReplies c = new ChanReplies();
        c.server = g;
        Predicate<GameServer.Player> chan = GameServer.playing(17);
        g.chain(25, chan, (p, b) -> c.deal(p));
        g.chain(82, chan, c::play);
        g.chain(28, chan, c::take);
        g.chain(30, chan, (p, b) -> c.draw(p));
        g.chain(41, chan, c::declareU);
        g.chain(122, chan, c::declared);
        g.also(8, (p, b) -> { if (chan.test(p)) c.leave(p); });
        g.chain(-65, chan, (p, b) -> p.send(-66, null));
        g.chain(-99, chan, (p, b) -> {
            Packet body = new Packet();
            while (b.hasRemaining()) body.writeByte(b.readByte());
            for (GameServer.Player o : g.table.seatsOf(p)) if (o != null) o.send(-99, body);
        });
    }

    private synchronized void deal(GameServer.Player p) throws IOException {
        Round round = new Round();
        List<GameServer.Player> dealt = server.table.dealtSeats(p);
        if (dealt == null) return;
        for (GameServer.Player o : dealt) round.seats.add(new Seat(o));
        for (int copy = 0; copy < 4; copy++) {
            round.deck.add((byte) 4);
            for (int rank = 2; rank <= 9; rank++)
                for (int suit = 0; suit < 3; suit++) round.deck.add((byte) (rank * 4 + suit));
        }
        Collections.shuffle(round.deck);
        round.turn = Math.max(0, seatIndex(round, p));
        for (Seat s : round.seats) {
            if (s.player == null) continue;
            s.hand.addAll(round.deck.subList(0, 19));
            round.deck.subList(0, 19).clear();
            rounds.put(s.player, round);
        }
        byte open = round.deck.remove(0);
        round.seats.get(round.turn).played.add(open);
        round.shown = open;
        toAll(round, 51, GameServer.bytes(2));
        for (Seat s : round.seats) {
            if (s.player == null) continue;
            Packet body = new Packet();
            body.writeByte((byte) round.turn);
            body.writeByte(open);
            for (byte c : s.hand) body.writeByte(c);
            s.player.send(26, body);
        }
    }

    private static int seatIndex(Round round, GameServer.Player p) {
        for (int i = 0; i < round.seats.size(); i++) if (round.seats.get(i).player == p) return i;
        return -1;
    }

    /** 82: the card leaves the hand for the seat's played cards; the next seat has the turn. */
    private synchronized void play(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null || offTurn(round, p)) return;
        int seat = seatIndex(round, p);
        Seat s = round.seats.get(seat);
        byte c = in.readByte();
        s.hand.remove((Byte) c);
        s.played.add(c);
        round.shown = c;
        passTurn(round);
        Packet body = new Packet();
        body.writeByte((byte) seat);
        body.writeByte(c);
        body.writeByte((byte) s.hand.size());
        toAll(round, 82, body);
    }

    /** 28: the hand card goes to the sender's pairs; one of another rank than the card shown
     * pairs with nothing and is refused with the table's notice (-71 [-1, text]). */
    private synchronized void take(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null || offTurn(round, p)) return;
        Seat s = round.seats.get(seatIndex(round, p));
        byte c = in.readByte();
        if (c / 4 != round.shown / 4) {
            refuse(p, "Chon bai sai");
            return;
        }
        s.hand.remove((Byte) c);
        s.pairs.add(c);
        Packet body = new Packet();
        body.writeByte(c);
        toAll(round, 33, body);
    }

    /** 30: the deck's top turned up before the seat whose turn it is; an empty deck ends the round. */
    private synchronized void draw(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null || offTurn(round, p)) return;
        if (round.deck.isEmpty()) {
            end(round);
            return;
        }
        byte c = round.deck.remove(0);
        round.seats.get(round.turn).played.add(c);
        round.shown = c;
        Packet body = new Packet();
        body.writeByte(c);
        toAll(round, 36, body);
    }

    /** A play, take or draw by a seat whose turn it is not is refused with the table's notice. */
    private static boolean offTurn(Round round, GameServer.Player p) throws IOException {
        if (seatIndex(round, p) == round.turn) return false;
        refuse(p, "Chua den luot");
        return true;
    }

    private static void refuse(GameServer.Player p, String text) throws IOException {
        Packet refusal = new Packet();
        refusal.writeInt(-1);
        refusal.writeString(text);
        p.send(-71, refusal);
    }

    private static void passTurn(Round round) {
        do round.turn = (round.turn + 1) % round.seats.size();
        while (round.seats.get(round.turn).player == null || round.seats.get(round.turn).out);
    }

    /** 41 [1]: Ù on one's turn, one a round; 41 [0]: the seat stands out of the round, its turn
     * is played out, and with one seat left the round ends. */
    private synchronized void declareU(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        int seat = seatIndex(round, p);
        if (in.readByte() == 0) {
            Seat stood = round.seats.get(seat);
            stood.out = true;
            stood.state = server.table.states[server.table.seatOf(p)];
            server.table.setState(p, (byte) 2);           // the clients' turns pass it over (TableStatus.nextIndex)
            int left = 0;
            for (Seat s : round.seats) if (s.player != null && !s.out) left++;
            if (left <= 1) end(round);
            else if (round.turn == seat) play(p, new PacketReader(new byte[] {stood.hand.get(0)}));   // its turn played out: 82 moves the clients' turn on
        } else if (round.declarer >= 0) refuse(p, "Da bao U");
        else if (!offTurn(round, p)) {
            round.declarer = seat;
            p.send(41, null);
        }
    }

    /** Leaving (8) in a round stands the seat out of it first, as 41 [0] does (its turn played
     * out, the round ended when one seat is left); then the seat is empty for the round. */
    private synchronized void leave(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        Seat seat = round.seats.get(seatIndex(round, p));
        if (!seat.out) declareU(p, new PacketReader(new byte[] {0}));
        if (rounds.remove(p, round)) seat.player = null;
    }

    /** 122: paid only to the seat that declared Ù this round. */
    private synchronized void declared(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null || round.declarer != seatIndex(round, p)) return;
        Packet body = new Packet();
        body.writeByte((byte) seatIndex(round, p));
        for (int i = 0; i < 5; i++) body.writeByte((byte) 0);
        int points = 0;
        if (in.hasRemaining()) body.writeByte(in.readByte());
        while (in.hasRemaining()) {
            byte type = in.readByte();
            if (type >= 0 && type < HandTypeList.handScores.length) points += HandTypeList.handScores[type];
            body.writeByte(type);
        }
        toAll(round, 122, body);
        settle(round, seatIndex(round, p), points);
        end(round);
    }

    /** The declarer wins: each other seat still in the round (not stood up) pays the declared
     * hand's points (HandTypeList.handScores, each type as many times as declared) in table
     * money, no more than it has; the declarer gets 95% of it. Each seat hears its change as -2
     * [seat, int amount]. */
    private void settle(Round round, int winner, int points) throws IOException {
        int total = 0;
        for (int i = 0; i < round.seats.size(); i++) {
            GameServer.Player o = round.seats.get(i).player;
            if (o == null || i == winner || round.seats.get(i).out) continue;
            GameServer.User u = server.users.get(o.name);
            int paid = Math.min(points * server.table.money, u.money);
            u.money -= paid;
            total += paid;
            change(round, i, -paid);
        }
        int won = (int) (total * 0.95f);
        server.users.get(round.seats.get(winner).player.name).money += won;
        change(round, winner, won);
    }

    private static void change(Round round, int seat, int amount) throws IOException {
        Packet body = new Packet();
        body.writeByte((byte) seat);
        body.writeInt(amount);
        toAll(round, -2, body);
    }

    private void end(Round round) throws IOException {
        for (int i = 0; i < round.seats.size(); i++) {
            Seat s = round.seats.get(i);
            if (s.player == null) continue;
            rounds.remove(s.player, round);
            if (s.out) {                                  // its hand went off the table; its state comes back
                server.table.setState(s.player, s.state);
                continue;
            }
            Packet body = new Packet();
            body.writeByte((byte) i);
            for (List<Byte> cards : List.of(s.played, s.hand, s.pairs)) {
                body.writeByte((byte) cards.size());
                for (byte c : cards) body.writeByte(c);
            }
            toAll(round, 40, body);
        }
        toAll(round, 119, null);
    }

    private static void toAll(Round round, int type, Packet body) throws IOException {
        for (Seat s : round.seats) if (s.player != null) s.player.send(type, body);
    }
}
