package standin;

import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the game server's rounds of Chan (game 17, entered with 69 [17]); registered
 * last, it answers its types for those players before the other replies do. No rules: it deals,
 * keeps whose turn it is and each seat's played cards, hand and pairs, relays what is played and
 * ends the round. Cards go as one byte, rank * 4 + suit: 2..9 of suits 0..2 and chi chi (rank 1,
 * suit 0), four of each (100). Start 25 [] → the common table's 51 [2] (in round), then each seat
 * 26 [first seat, a card turned up before it, own 19 cards]; play 82 [card] → 82 [seat, card,
 * cards left] (the turn passes to the next seat); take 28 [card] → 33 [card] (into the sender's
 * pairs); draw 30 → 36 [card] (turned up before the seat whose turn it is); Ù 41 [1] → 41 [] (the
 * gà collected), 41 [0] (standing up) has no reply; the declared hand 122 [n, types] → 122 [seat,
 * five 0s, n, types] and the end; room options -99 [6 bytes] → -99 [the same] to the table. The
 * end (after 122, or a draw from an empty deck): 40 [seat, n, played, n, hand, n, pairs] per
 * seat, then 119 [].
 */
final class ChanReplies {
    /** One seat of a round: its player (null for an empty seat) and its cards. */
    static final class Seat {
        final GameServer.Player player;
        final List<Byte> played = new ArrayList<>(), hand = new ArrayList<>(), pairs = new ArrayList<>();

        Seat(GameServer.Player player) { this.player = player; }
    }

    static final class Round {
        final List<Seat> seats = new ArrayList<>();
        final List<Byte> deck = new ArrayList<>();
        int turn;
    }

    private final Set<GameServer.Player> chan = ConcurrentHashMap.newKeySet();
    private final Map<GameServer.Player, Round> rounds = new ConcurrentHashMap<>();
    private GameServer server;

    static void register(GameServer g) {
        ChanReplies c = new ChanReplies();
        c.server = g;
        Map<Integer, GameServer.Reply> r = g.replies;
        GameServer.Reply enter = r.get(69);
        r.put(69, (p, b) -> {
            byte game = b.readByte();
            if (game == 17) c.chan.add(p);
            else c.chan.remove(p);
            if (enter != null) enter.answer(p, new PacketReader(new byte[] {game}));
        });
        c.chain(r, 25, c::deal);
        c.chain(r, 82, c::play);
        c.chain(r, 28, c::take);
        c.chain(r, 30, (p, b) -> c.draw(p));
        c.chain(r, 41, c::declareU);
        c.chain(r, 122, c::declared);
        c.chain(r, -99, (p, b) -> {
            Packet body = new Packet();
            while (b.hasRemaining()) body.writeByte(b.readByte());
            for (GameServer.Player o : c.seatsOf(p)) if (o != null) o.send(-99, body);
        });
    }

    /** Answers the type for Chan players; others go to the reply already there. */
    private void chain(Map<Integer, GameServer.Reply> r, int type, GameServer.Reply mine) {
        GameServer.Reply before = r.get(type);
        r.put(type, (p, b) -> {
            if (chan.contains(p)) mine.answer(p, b);
            else if (before != null) before.answer(p, b);
        });
    }

    /** The players at p's table by seat (null for an empty seat), as the other card games seat them. */
    private List<GameServer.Player> seatsOf(GameServer.Player p) {
        if (CardReplies.seatsOf != null) return CardReplies.seatsOf.apply(p);
        List<GameServer.Player> all = new ArrayList<>(server.players.values());
        all.sort((a, b) -> a.name.compareTo(b.name));
        return all;
    }

    private synchronized void deal(GameServer.Player p, PacketReader in) throws IOException {
        Round round = new Round();
        for (GameServer.Player o : seatsOf(p)) round.seats.add(new Seat(o));
        for (int copy = 0; copy < 4; copy++) {
            round.deck.add((byte) 4);
            for (int rank = 2; rank <= 9; rank++)
                for (int suit = 0; suit < 3; suit++) round.deck.add((byte) (rank * 4 + suit));
        }
        Collections.shuffle(round.deck);
        Packet start = new Packet();
        start.writeByte((byte) 2);
        toAll(round, 51, start);
        round.turn = Math.max(0, seatIndex(round, p));
        for (Seat s : round.seats) {
            if (s.player == null) continue;
            s.hand.addAll(round.deck.subList(0, 19));
            round.deck.subList(0, 19).clear();
            rounds.put(s.player, round);
        }
        byte open = round.deck.remove(0);
        round.seats.get(round.turn).played.add(open);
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
        if (round == null) return;
        int seat = seatIndex(round, p);
        Seat s = round.seats.get(seat);
        byte c = in.readByte();
        s.hand.remove((Byte) c);
        s.played.add(c);
        do round.turn = (round.turn + 1) % round.seats.size(); while (round.seats.get(round.turn).player == null);
        Packet body = new Packet();
        body.writeByte((byte) seat);
        body.writeByte(c);
        body.writeByte((byte) s.hand.size());
        toAll(round, 82, body);
    }

    /** 28: the hand card goes to the sender's pairs. */
    private synchronized void take(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        Seat s = round.seats.get(seatIndex(round, p));
        byte c = in.readByte();
        s.hand.remove((Byte) c);
        s.pairs.add(c);
        Packet body = new Packet();
        body.writeByte(c);
        toAll(round, 33, body);
    }

    /** 30: the deck's top turned up before the seat whose turn it is; an empty deck ends the round. */
    private synchronized void draw(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        if (round.deck.isEmpty()) {
            end(round);
            return;
        }
        byte c = round.deck.remove(0);
        round.seats.get(round.turn).played.add(c);
        Packet body = new Packet();
        body.writeByte(c);
        toAll(round, 36, body);
    }

    private synchronized void declareU(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round != null && in.readByte() == 1) toAll(round, 41, null);
    }

    private synchronized void declared(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        Packet body = new Packet();
        body.writeByte((byte) seatIndex(round, p));
        for (int i = 0; i < 5; i++) body.writeByte((byte) 0);
        while (in.hasRemaining()) body.writeByte(in.readByte());
        toAll(round, 122, body);
        end(round);
    }

    private void end(Round round) throws IOException {
        for (int i = 0; i < round.seats.size(); i++) {
            Seat s = round.seats.get(i);
            if (s.player == null) continue;
            Packet body = new Packet();
            body.writeByte((byte) i);
            for (List<Byte> cards : List.of(s.played, s.hand, s.pairs)) {
                body.writeByte((byte) cards.size());
                for (byte c : cards) body.writeByte(c);
            }
            toAll(round, 40, body);
            rounds.remove(s.player, round);
        }
        toAll(round, 119, null);
    }

    private static void toAll(Round round, int type, Packet body) throws IOException {
        for (Seat s : round.seats) if (s.player != null) s.player.send(type, body);
    }
}
