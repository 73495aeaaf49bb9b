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
 * Stands in for the game server's rounds of Phom (game 0), Tien len (4) and Xam (5): deals each
 * seated player a hand from a shuffled deck, relays what a player plays to the table and ends the
 * round; turns and rules are the clients' (it only removes played cards from the hands it dealt).
 * Its players are those who entered these games (69); the others' requests go on to the replies
 * registered before. Cards go as one byte, row * 4 + col (row 1..13). Start 25 [] → each seat of
 * the starter's game at its table 26 [first seat, own cards] (no 51 [2] first: the tables take a
 * deal only while waiting, phase 1, BaseGameTable.canStartCountdown, and the deal starts the
 * round); play 28 [cards] → 29 [cards]; Phom: draw 30 → 31 [card] / others 50 [], take 32 → 33 [],
 * show 34 [(card, flags)] → 35, lay off 37 [card, seat, group] → 38, U 40 → 41 [winner, -1, ...];
 * Xam's call -38 [flag] → -39 [seat, flag]. The end: Phom and Tien len 36 [seat, cards left] per
 * seat, Xam 36 [-1, (seat, n, cards) per seat].
 */
final class CardReplies {
    /** One round: the seats (null for an empty one), their hands, the deck left, the players,
     * Phom's discards and shows. */
    static final class Round {
        final byte game;
        final List<GameServer.Player> seats;
        final List<List<Byte>> hands = new ArrayList<>();
        final List<Byte> deck = new ArrayList<>();
        int players, discards, shows;
        byte lastDiscard = -1;

        Round(byte game, List<GameServer.Player> seats) {
            this.game = game;
            this.seats = seats;
        }
    }

    private final Map<GameServer.Player, Round> rounds = new ConcurrentHashMap<>();
    private GameServer server;

    static void install(GameServer g) {
        CardReplies c = new CardReplies();
        c.server = g;
        Predicate<GameServer.Player> all = GameServer.playing(0, 4, 5), phom = GameServer.playing(0);
        g.chain(25, all, (p, b) -> c.deal(p));
        g.chain(28, all, c::play);
        g.chain(30, phom, c::draw);
        g.chain(32, phom, (p, b) -> c.take(p));
        g.chain(34, phom, (p, b) -> c.relay(p, b, 35, false));
        g.chain(37, phom, (p, b) -> c.relay(p, b, 38, false));
        g.chain(40, phom, (p, b) -> c.relay(p, b, 41, true));
        g.chain(-38, GameServer.playing(5), (p, b) -> c.relay(p, b, -39, false));
    }

    private synchronized void deal(GameServer.Player p) throws IOException {
        byte game = p.game;
        Round round = new Round(game, server.table.seatsOf(p));
        for (int i = 4; i < 56; i++) round.deck.add((byte) i);
        Collections.shuffle(round.deck);
        int first = Math.max(0, round.seats.indexOf(p));
        for (int s = 0; s < round.seats.size(); s++) {
            if (round.seats.get(s) == null) {
                round.hands.add(new ArrayList<>());
                continue;
            }
            round.players++;
            int n = game == 0 ? (s == first ? 10 : 9) : game == 5 ? 10 : 13;
            List<Byte> hand = new ArrayList<>(round.deck.subList(0, n));
            round.deck.subList(0, n).clear();
            round.hands.add(hand);
            rounds.put(round.seats.get(s), round);
            Packet body = new Packet();
            body.writeByte((byte) first);
            for (byte c : hand) body.writeByte(c);
            round.seats.get(s).send(26, body);
        }
    }

    /** 28: a discard (Phom) or a played hand, empty for a skip; relayed to the table as 29. */
    private synchronized void play(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        List<Byte> hand = round.hands.get(round.seats.indexOf(p));
        Packet body = new Packet();
        while (in.hasMore()) {
            byte c = in.readByte();
            hand.remove((Byte) c);
            body.writeByte(c);
            round.lastDiscard = c;
        }
        toAll(round, 29, body);
        if (round.game == 0 ? ++round.discards >= round.players * 4 : hand.isEmpty()) end(round);
    }

    /** 30 (Phom): the top of the deck to the drawer as 31, the others hear 50. */
    private synchronized void draw(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null || round.deck.isEmpty()) return;
        byte c = round.deck.remove(0);
        round.hands.get(round.seats.indexOf(p)).add(c);
        Packet body = new Packet();
        body.writeByte(c);
        p.send(31, body);
        for (GameServer.Player o : round.seats) if (o != null && o != p) o.send(50, null);
    }

    /** 32 (Phom): the last discard goes to the taker's hand; the table hears 33. */
    private synchronized void take(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null || round.lastDiscard < 0) return;
        round.hands.get(round.seats.indexOf(p)).add(round.lastDiscard);
        round.lastDiscard = -1;
        toAll(round, 33, null);
    }

    /** Relays a body to the table: Xam's -39 and Phom's 41 first name the sender's seat. Cards
     * laid (35, 38, 41) leave the sender's hand. */
    private synchronized void relay(GameServer.Player p, PacketReader in, int type, boolean ends)
            throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        int seat = round.seats.indexOf(p);
        Packet body = new Packet();
        if (type == -39 || type == 41) body.writeByte((byte) seat);
        if (type == 41) body.writeByte((byte) -1);
        for (int i = 0; in.hasMore(); i++) {
            byte b = in.readByte();
            // 35 and 41 carry (card, flags) pairs, 38 a card then two bytes
            if (type != -39 && (type == 38 ? i == 0 : i % 2 == 0)) round.hands.get(seat).remove((Byte) b);
            body.writeByte(b);
        }
        toAll(round, type, body);
        if (ends) end(round);
    }

    private void end(Round round) throws IOException {
        Packet xam = new Packet();
        xam.writeByte((byte) -1);
        for (int s = 0; s < round.seats.size(); s++) {
            if (round.seats.get(s) == null) continue;
            Packet body = round.game == 5 ? xam : new Packet();
            body.writeByte((byte) s);
            if (round.game == 5) body.writeByte((byte) round.hands.get(s).size());
            for (byte c : round.hands.get(s)) body.writeByte(c);
            if (round.game != 5) toAll(round, 36, body);
            rounds.remove(round.seats.get(s), round);
        }
        if (round.game == 5) toAll(round, 36, xam);
    }

    private static void toAll(Round round, int type, Packet body) throws IOException {
        for (GameServer.Player o : round.seats) if (o != null) o.send(type, body);
    }
}
