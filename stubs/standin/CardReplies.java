package standin;

import app.game.Card;
import app.game.TlmnHand;
import app.game.CardList;
import app.game.XamHand;
import app.game.Packet;
import app.game.PacketReader;
import app.game.ScoreCalculator;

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
 * Stands in for the game server's rounds of Phom (game 0), Tien len (4) and Xam (5): deals each
 * seated player a hand from a shuffled deck, relays what a player plays to the table and ends the
 * round; rules are the clients' (it only removes played cards from the hands it dealt), and it
 * follows their turns only to play out the turn of a player who leaves (8) on it.
 * Its players are those who entered these games (69); the others' requests go on to the replies
 * registered before. Cards go as one byte, row * 4 + col (row 1..13). Start 25 [] → each seat of
 * the starter's game at its table 26 [first seat, own cards] (no 51 [2] first: the tables take a
 * deal only while waiting, phase 1, BaseGameTable.canStartCountdown, and the deal starts the
 * round; a player other than the starter whose money can't cover the stake is not dealt
 * and is told it is not ready, 44 [seat, 2], and nobody is when that leaves the starter alone);
 * play 28 [cards] → 29 [cards]; Phom: draw 30 → 31
 * [card] / others 50 [], take 32 → 33 [], show 34 [(card, flags)] → 35, lay off 37 [card, seat,
 * group] → 38, U 40 → 41 [winner, -1, ...]; Xam's call -38 [flag] → -39 [seat, flag]. The end:
 * Phom 36 [seat, cards left] per seat, Tien len 36 [seat, cards left] for the seat left without a
 * rank (36 [-1] when none is), Xam 36 [-1, (seat, n, cards) per seat].
 * Phom counts as its client does (PhomTableActivity): the round ends with the discard once the
 * turns that drew (the opening one counted) reach 4 per player; a show that leaves one card or
 * none is U (41). Money moves in GameServer.users as the client reckons it: a take, U and the
 * end's places; a 59 from a Phom player in a round is left unanswered. Tien len and Xam rounds
 * follow the tricks and move the users' money as the clients reckon it (Tien len's stakes, ranks,
 * chops and left-over cards; Xam's chops, the cards left and the call). Tiep tuc -65 → -66 [],
 * which clears the table.
 */
final class CardReplies {
    /** One round: the seats (null for an empty one), their hands, the deck left, the players,
     * Phom's last discard and its counts below. */
    static final class Round {
        final byte game;
        final List<GameServer.Player> seats;
        final List<List<Byte>> hands = new ArrayList<>();
        final List<Byte> deck = new ArrayList<>();
        int players;
        byte lastDiscard = -1;
        /** Phom, counted as the client counts: the table money, the turns that drew (the opening
         * one counted), the seat that counts as first (it moves on with each take), each seat's
         * takes and whether it laid anything down. */
        int mode, drawn = 1, first;
        /** The seat whose turn it is, as the clients pass it on, and what Phom's has still to do
         * there, as its client's phase: 2 draw, 5 lay down, 3 discard. */
        int turn, stage = 3;
        final int[] taken;
        final boolean[] laid;

        Round(byte game, List<GameServer.Player> seats) {
            this.game = game;
            this.seats = seats;
            taken = new int[seats.size()];
            laid = new boolean[seats.size()];
        }

        /** The occupied seat after (step 1) or before (step -1) seat s. */
        int next(int s, int step) {
            do s = (s + step + seats.size()) % seats.size(); while (seats.get(s) == null);
            return s;
        }

        // Tien len and Xam: Tien len's ranks (-1 for none yet) and the seats that played a card,
        // Xam's caller (-1 for none) and the seats that answered whether they call (-39); the trick:
        // its last two hands and their seats, and the seats that passed
        int nextRank, caller = -1, prevSeat = -1, lastSeat = -1;
        int[] rank;
        boolean[] played;
        CardList prevHand, lastHand;
        final Set<Integer> passed = new HashSet<>(), answered = new HashSet<>();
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
        g.chain(34, phom, c::show);
        g.chain(37, phom, (p, b) -> c.relay(p, b, 38, false));
        g.chain(40, phom, (p, b) -> c.relay(p, b, 41, true));
        g.chain(-65, all, (p, b) -> p.send(-66, null));
        // A client asks for the table again (59) when a message does not fit what it holds; the
        // stand-in keeps no picture of a round to send, so the round goes on unanswered.
        g.chain(59, p -> phom.test(p) && c.rounds.containsKey(p), (p, b) -> { });
        // Leaving the table (8) takes a player out of his round, as -11 takes his seat out of the
        // others' (their activeCount); joining again he is at the table, not in the round.
        g.also(8, (p, b) -> { if (all.test(p)) c.leave(p); });
        g.chain(-38, GameServer.playing(5), (p, b) -> c.relay(p, b, -39, false));
        Predicate<GameServer.Player> tlmnXam = GameServer.playing(4, 5);
        g.chain(25, tlmnXam, (p, b) -> c.start(p));
        g.chain(28, tlmnXam, c::playHand);
    }

    private synchronized void deal(GameServer.Player p) throws IOException {
        byte game = p.game;
        List<GameServer.Player> dealt = server.table.dealtSeats(p);
        if (dealt == null) return;
        Round round = new Round(game, dealt);
        for (int i = 4; i < 56; i++) round.deck.add((byte) i);
        Collections.shuffle(round.deck);
        int first = Math.max(0, round.seats.indexOf(p));
        round.first = round.turn = first;
        round.mode = server.table.money;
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

    /** A player leaving on his turn has it played out first, as a turn timed out: Phom draws, lays
     * nothing down and discards, Tien len and Xam pass; then he is out of the round. */
    private synchronized void leave(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        int seat = round.seats.indexOf(p);
        PacketReader none = new PacketReader(new byte[0]);
        // Xam before play starts (no call, his answer not in): the last to answer is answered for,
        // no call (-39 [seat, 0]), which starts play with his turn played out below; a first seat
        // leaving before that has the lead pass to the next seat, as the clients start play there
        if (round.game == 5 && round.caller < 0 && !round.answered.contains(seat)) {
            if (round.answered.containsAll(others(round, seat))) relay(p, new PacketReader(new byte[] {0}), -39, false);
            else if (seat == round.turn) round.turn = round.next(seat, 1);
        }
        if (seat == round.turn && round.game != 0) playHand(p, none);
        // a Xam caller who leaves is beaten: he pays the seat whose turn it is, which ends the round
        if (seat == round.caller && rounds.containsKey(p)) endXam(round, round.turn);
        if (seat == round.turn && round.game == 0) {
            if (round.stage == 2) draw(p, none);
            if (round.stage == 5) relay(p, none, 35, false);
            play(p, new PacketReader(new byte[] {round.hands.get(seat).get(0)}));
        }
        if (rounds.remove(p) == null) return;
        round.seats.set(seat, null);
        // Tien len's shares go by the players dealt (PhomRound.playerCount)
        if (round.game != 4) round.players--;
    }

    /** 28: a discard (Phom) or a played hand, empty for a skip; relayed to the table as 29. */
    private synchronized void play(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        int seat = round.seats.indexOf(p);
        List<Byte> hand = round.hands.get(seat);
        Packet body = new Packet();
        while (in.hasMore()) {
            byte c = in.readByte();
            hand.remove((Byte) c);
            body.writeByte(c);
            round.lastDiscard = c;
        }
        round.turn = round.next(seat, 1);
        round.stage = 2;
        toAll(round, 29, body);
        if (round.game == 0 ? round.drawn >= round.players * 4 : hand.isEmpty()) end(round);
    }

    /** 30 (Phom): the top of the deck to the drawer as 31, the others hear 50. */
    private synchronized void draw(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null || round.deck.isEmpty()) return;
        byte c = round.deck.remove(0);
        round.hands.get(round.seats.indexOf(p)).add(c);
        round.drawn++;
        round.stage = round.drawn > round.players * 3 ? 5 : 3;
        Packet body = new Packet();
        body.writeByte(c);
        p.send(31, body);
        for (GameServer.Player o : round.seats) if (o != null && o != p) o.send(50, null);
    }

    /** 32 (Phom): the last discard goes to the taker's hand; the table hears 33. The seat before
     * pays the taker as the client reckons it (PhomTableActivity.onDrawCard): 4 bets in the last
     * round, else a bet for each card taken so far; the first seat moves on. */
    private synchronized void take(GameServer.Player p) throws IOException {
        Round round = rounds.get(p);
        if (round == null || round.lastDiscard < 0) return;
        int seat = round.seats.indexOf(p);
        round.hands.get(seat).add(round.lastDiscard);
        round.lastDiscard = -1;
        round.taken[seat]++;
        int bets = round.drawn >= round.players * 3 ? 4 : round.taken[seat];
        credit(p, charge(round.seats.get(round.next(seat, -1)), bets * round.mode));
        round.first = round.next(round.first, 1);
        round.stage = round.drawn > round.players * 3 ? 5 : 3;
        toAll(round, 33, null);
    }

    /** 34 (Phom): the cards laid down, relayed as 35; laying that leaves at most one card in hand
     * is U (41), as the client reckons it (PhomTable.discardCards; its empty 34 once sending cards
     * has left it one). */
    private synchronized void show(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        boolean u = round.hands.get(round.seats.indexOf(p)).size() - p.request.length / 2 <= 1;
        relay(p, in, u ? 41 : 35, u);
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
            if (type == -39 && b == 1) round.caller = round.turn = seat;
            if (type == -39) round.answered.add(seat);
            body.writeByte(b);
        }
        if (type == 35 && body.toByteArray().length > 0) round.laid[seat] = true;
        if (type == 35) round.stage = 3;
        toAll(round, type, body);
        if (ends) won(round, seat);
    }

    /** Phom's U (41, no payer; CardGameState.settle): every other seat pays 5 bets; the round is over. */
    private void won(Round round, int winner) {
        int total = 0;
        for (int s = 0; s < round.seats.size(); s++) {
            GameServer.Player o = round.seats.get(s);
            if (o == null) continue;
            if (s != winner) total += charge(o, 5 * round.mode);
            rounds.remove(o, round);
        }
        credit(round.seats.get(winner), total);
    }

    /** Phom's end (PhomTable.cancelCountdown): a seat scores the ranks of the cards it holds, or
     * is móm (9999) having laid nothing; the lowest wins, a tie goes to the seat nearer the first;
     * each other seat pays its place in bets, a móm 4 bets. */
    private void settlePhom(Round round) {
        int n = round.seats.size(), winner = 0, total = 0;
        int[] score = new int[n];
        for (int s = 0; s < n; s++) {
            for (byte c : round.hands.get(s)) score[s] += c / 4;
            if (!round.laid[s]) score[s] = 9999;
        }
        for (int s = 0; s < n; s++) {
            if (round.seats.get(s) == null) continue;
            int place = 0;
            for (int o = 0; o < n; o++)
                if (o != s && round.seats.get(o) != null && (score[o] < score[s] || score[o] == score[s]
                        && (o - round.first + n) % n < (s - round.first + n) % n)) place++;
            if (place == 0) winner = s;
            else total += charge(round.seats.get(s), (score[s] == 9999 ? 4 : place) * round.mode);
        }
        credit(round.seats.get(winner), total);
    }

    /** Takes up to amount from the player's money, no more than it has; returns what was taken. */
    private int charge(GameServer.Player p, int amount) {
        GameServer.User u = server.users.get(p.name);
        int paid = Math.min(amount, u.money);
        u.money -= paid;
        return paid;
    }

    /** Pays the player 95% of what the others paid (the rest is the house's), as the client does. */
    private void credit(GameServer.Player p, int paid) {
        server.users.get(p.name).money += (int) (paid * 0.95f);
    }

    private void end(Round round) throws IOException {
        if (round.game == 0) settlePhom(round);     // booked before the seats hear the end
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

    // Tien len (4) and Xam (5): the money moves as the clients reckon them (GameTable and
    // PhomRound, GameTableScreen and PhomHand), each loss capped by what the payer has, the winner
    // paid 95% of it.

    /** 25: the deal; Tien len's seats each stake twice the table's money (GameTable.startCountdown). */
    private synchronized void start(GameServer.Player p) throws IOException {
        deal(p);
        Round round = rounds.get(p);
        if (round == null) return;
        round.rank = new int[round.seats.size()];
        Arrays.fill(round.rank, -1);
        round.played = new boolean[round.seats.size()];
        for (int s = 0; s < round.seats.size(); s++)
            if (round.game == 4 && round.seats.get(s) != null) pay(round, s, round.mode * -2);
    }

    private GameServer.User user(Round round, int seat) {
        return server.users.get(round.seats.get(seat).name);
    }

    private void pay(Round round, int seat, int amount) {
        user(round, seat).money += amount;
    }

    /** A loss no larger than what the seat has (Math.max(loss, -chips) in the clients). */
    private int capped(Round round, int seat, int loss) {
        return Math.max(loss, -user(round, seat).money);
    }

    /** The other seats of the round still playing: dealt, and (Tien len) not ranked. */
    private List<Integer> others(Round round, int seat) {
        List<Integer> o = new ArrayList<>();
        for (int s = 0; s < round.seats.size(); s++)
            if (s != seat && round.seats.get(s) != null && (round.game != 4 || round.rank[s] < 0)) o.add(s);
        return o;
    }

    /** 28 (Tien len, Xam): relayed as 29; an empty hand passes. A trick ends when every other
     * seat still playing has passed since its last hand; the round when Tien len has one seat
     * left unranked, or a Xam hand is played out or another seat beats the caller. */
    private synchronized void playHand(GameServer.Player p, PacketReader in) throws IOException {
        Round round = rounds.get(p);
        if (round == null) return;
        int seat = round.seats.indexOf(p);
        List<Byte> hand = round.hands.get(seat);
        CardList cards = round.game == 4 ? new TlmnHand() : new XamHand();
        Packet body = new Packet();
        while (in.hasMore()) {
            byte c = in.readByte();
            hand.remove((Byte) c);
            body.writeByte(c);
            cards.addCard(Card.fromIndex(c));
        }
        toAll(round, 29, body);
        if (cards.isEmpty()) {
            round.passed.add(seat);
        } else {
            round.played[seat] = true;
            round.prevSeat = round.lastSeat;
            round.prevHand = round.lastHand;
            round.lastSeat = seat;
            round.lastHand = cards;
        }
        int last = round.lastSeat;
        if (round.passed.containsAll(others(round, round.lastSeat))) endTrick(round);
        // the turn goes to the next seat still playing that has not passed, at a trick's end to
        // the seat of its last hand (or on from it, that one out)
        List<Integer> on = others(round, -1);
        int from = round.lastSeat < 0 ? last - 1 : seat;
        for (int i = 1; i <= round.seats.size() && !on.isEmpty(); i++) {
            round.turn = (from + i + round.seats.size()) % round.seats.size();
            if (on.contains(round.turn) && !round.passed.contains(round.turn)) break;
        }
        if (round.game == 5) {
            if (hand.isEmpty() || !cards.isEmpty() && round.caller >= 0 && seat != round.caller) endXam(round, seat);
        } else if (!cards.isEmpty() && hand.isEmpty()) {
            finish(round, seat, (TlmnHand) cards);
        }
    }

    /** The trick's last hand beat the one before it with a bomb: its seat pays (PhomRound.tryRaise:
     * three or four pairs in a row or four of a kind, twice the money, once over a black single;
     * PhomHand.settleRound: four of a kind, ScoreCalculator.lossOfA). */
    private void endTrick(Round round) {
        CardList last = round.lastHand, prev = round.prevHand;
        int from = round.prevSeat;
        if (from >= 0 && round.game == 4 && round.rank[from] < 0) {
            TlmnHand h = (TlmnHand) last;
            if (h.size() == 6 && h.isConsecutivePairs() || h.isQuad() || h.size() == 8 && h.isConsecutivePairs()) {
                boolean black = prev.size() == 1 && (prev.get(0).col == Card.KIND_THREE || prev.get(0).col == Card.KIND_NONE);
                int loss = capped(round, from, -((black ? 1 : 2) * round.mode));
                pay(round, from, loss);
                pay(round, round.lastSeat, (int) (-loss * 0.95f));
            }
        } else if (from >= 0 && round.game == 5 && ((XamHand) last).isFourOfAKind()) {
            int loss = capped(round, from, ScoreCalculator.lossOfA(round.mode));
            pay(round, from, loss);
            pay(round, round.lastSeat, (int) (-loss * 0.95f));
        }
        round.prevSeat = round.lastSeat = -1;
        round.passed.clear();
    }

    /** Tien len: a seat is out of cards: its rank's share of the stakes (PhomRound.settleSlot);
     * the first out also takes the 3 of spades played last and the seats that never played
     * ("cong", ranked last); with one seat left the round ends (GameTable.tryPlaceCards). */
    private void finish(Round round, int seat, TlmnHand cards) throws IOException {
        rank(round, seat, round.nextRank++);
        if (round.nextRank == 1) {
            if (cards.size() == 1 && cards.get(0).row == 3 && cards.get(0).col == Card.KIND_THREE) {
                int won = 0;
                for (int o : others(round, seat)) {
                    int loss = capped(round, o, -round.mode);
                    won += (int) (-loss * 0.95f);
                    pay(round, o, loss);
                }
                pay(round, seat, won);
            }
            for (int o : others(round, seat)) {
                if (round.played[o]) continue;
                round.rank[o] = round.players - 1;
                int loss = capped(round, o, -(round.mode * 2));
                pay(round, o, loss);
                pay(round, seat, (int) (-loss * 0.95f));
            }
        }
        List<Integer> left = others(round, -1);
        if (left.size() > 1) return;
        // 36 [seat, cards] for the seat left, 36 [-1] when none is (GameTable.onCardsDealt)
        endTrick(round);
        for (int s : left) {
            rank(round, s, round.nextRank++);
            TlmnHand h = new TlmnHand();
            for (byte c : round.hands.get(s)) h.addCard(Card.fromIndex(c));
            leftOver(round, s, h);
            Packet body = new Packet();
            body.writeByte((byte) s);
            for (byte c : round.hands.get(s)) body.writeByte(c);
            toAll(round, 36, body);
        }
        if (left.isEmpty()) {
            Packet body = new Packet();
            body.writeByte((byte) -1);
            toAll(round, 36, body);
        }
        for (GameServer.Player o : round.seats) if (o != null) rounds.remove(o, round);
    }

    /** A rank and its share: of four players 4, 3, 1, 0 times the money, of three 4, 2, 0, of two
     * 4, 0, less 5%. */
    private void rank(Round round, int seat, int r) {
        round.rank[seat] = r;
        int m = round.mode, n = round.players;
        pay(round, seat, r == 0 ? (int) (m * 4 * 0.95f) : r == 1 && n == 4 ? (int) (m * 3 * 0.95f)
                : r == 1 && n == 3 ? (int) (m * 2 * 0.95f) : r == 2 && n == 4 ? (int) (m * 0.95f) : 0);
    }

    /** Tien len, the cards the last seat is left with (GameTable.onCardsDealt): a lone 3 of spades
     * pays every other seat; twos (red ones twice), four of a kind and three pairs in a row pay the
     * seat ranked just above. */
    private void leftOver(Round round, int seat, TlmnHand hand) {
        if (hand.size() == 1 && hand.get(0).row == 3 && hand.get(0).col == Card.KIND_THREE) {
            int loss = capped(round, seat, -((round.players - 1) * round.mode));
            int each = (int) (-loss * 0.95f);
            if (round.players > 2) each /= round.players - 1;
            pay(round, seat, loss);
            for (int s = 0; s < round.seats.size(); s++) if (s != seat && round.seats.get(s) != null) pay(round, s, each);
        }
        int w = 0;
        int[] count = hand.rankCounts();
        for (Card c : hand) if (c.row == 2) w += c.col == Card.KIND_HEART || c.col == Card.KIND_DIAMOND ? 2 : 1;
        for (int j = 0; j < 12; j++) if (count[j] == 4) w += 2;
        for (int j = 0; j <= 9; j++) {
            if (count[j] >= 2 && count[j + 1] >= 2 && count[j + 2] >= 2) {
                w += 2;
                break;
            }
        }
        int to = -1;
        for (int s = 0; s < round.seats.size(); s++) {
            if (round.seats.get(s) == null) continue;
            to = s;
            if (round.rank[s] == round.rank[seat] - 1) break;
        }
        if (w == 0 || to < 0) return;
        int loss = capped(round, seat, -(w * round.mode));
        pay(round, seat, loss);
        pay(round, to, (int) (-loss * 0.95f));
    }

    /** Xam's end (GameTableScreen.onRoundUpdate): the trick's bomb; then the seat out of cards
     * takes from each other seat (PhomHand.distributeScore; every seat pays its own, so 36 names no
     * payer) and, when its last hand was twos, pays the others back by the cards they played
     * (settleBonus); or the caller pays the seat that beat it (settleLoss). */
    private void endXam(Round round, int seat) throws IOException {
        XamHand last = (XamHand) round.lastHand;
        endTrick(round);
        if (round.hands.get(seat).isEmpty()) {
            int won = 0, played = 0;
            for (int o : others(round, seat)) {
                List<Byte> h = round.hands.get(o);
                int loss = h.size() == 10 ? ScoreCalculator.lossOfC(round.mode) : ScoreCalculator.lossProduct(round.mode, h.size());
                boolean twos = !h.isEmpty();
                for (byte c : h) twos &= Card.fromIndex(c).row == 2;
                if (twos) loss = ScoreCalculator.lossOfD(round.mode);
                if (round.caller >= 0) loss = ScoreCalculator.lossOfB(round.mode);
                loss = capped(round, o, loss);
                pay(round, o, loss);
                won -= loss;
                played += 10 - h.size();
            }
            pay(round, seat, (int) (won * 0.95f));
            if (last.get(0).row == 2 && played != 0) {
                int unit = Math.min(round.mode, user(round, seat).money / played);
                for (int o : others(round, seat))
                    pay(round, o, ScoreCalculator.discountedProduct(unit, 10 - round.hands.get(o).size()));
                pay(round, seat, ScoreCalculator.lossProductAlt(unit, played));
            }
        } else {
            int loss = capped(round, round.caller, ScoreCalculator.lossWithRounds(round.mode, round.players));
            pay(round, round.caller, loss);
            pay(round, seat, (int) (-loss * 0.95f));
        }
        end(round);
    }

    private static void toAll(Round round, int type, Packet body) throws IOException {
        for (GameServer.Player o : round.seats) if (o != null) o.send(type, body);
    }
}
