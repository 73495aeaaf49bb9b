package standin;

import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stands in for the game server's common table: the jobs every game table shares. One table of
 * four seats; the first to join owns it (state 0), the others sit not ready (state 2); a seated
 * player joining again keeps its state.
 * 59 join → 27 [int table money, records] to the joiner and 51 [byte phase] (Co up's: and its rule;
 * a board game in play: its board, see BoardGames);
 * -58 [record] to the others. 23 [text] from a seated player → 24 [byte seat, text] to all. 43 ready → 44 [byte seat,
 * byte 1] to all. 25 start from a player in no game → 51 [byte 2] (in round) to the seated players
 * in no game (the games' own starts deal; Chan's gives this first). 47 [int money, byte players,
 * optional password] → -51 [int money] to all. 8 leave (and a connection's end, GameServer.serve)
 * → 21 to the leaver, -11 [byte seat] to the
 * others, and an owner's leaving gives the table to the next seat of his game (44 [seat, 0]); 54 kick [byte seat] from the owner → 55 to the kicked, -11 [seat] to the others (-16 to a
 * kick by another, -17 to one of an anti-kick charm's holder). -23 [name] → -19, the
 * player's profile for the seat's popup. Record: name, byte state, byte seat, int money, byte
 * icon, int points, byte private, and for Co tuong and Co up (MatchEventHandler) one more byte,
 * 1 for a watcher (sides: the third to join a board table watches; BoardGames' -108 stands and
 * sits). The table money is the stake of the lobby table (LobbyReplies) the joiner sits at, and
 * 47 sets that table's stake, players allowed and password too.
 */
final class TableReplies {
    private final GameServer server;
    private final GameServer.Player[] seats = new GameServer.Player[4];
    final byte[] states = new byte[4];
    int money = 1000;
    LobbyReplies lobby;
    /** Co up's flip rule (BoardGames sets it), which its 51 carries after the phase. */
    byte rule;
    /** Co tuong's and Co up's side of each seat: 0, 1, or -1 watching, given as the client gives
     * them out (SeatManagerBase.findFreeSeat): the lowest side free when the player sits down. */
    final byte[] sides = new byte[4];
    /** The 51 a joiner gets, given the one of a table in no game: BoardGames gives its game in play. */
    BiFunction<GameServer.Player, Packet, Packet> inPlay = (p, idle) -> idle;

    private TableReplies(GameServer server) { this.server = server; }

    static void register(GameServer g) {
        TableReplies t = new TableReplies(g);
        g.table = t;
        g.replies.put(59, t::join);
        g.chain(23, p -> t.seatOf(p) >= 0, t::chat);
        g.replies.put(43, (p, b) -> t.setState(p, (byte) 1));
        g.chain(25, p -> p.game < 0, (p, b) -> t.start(p));
        g.replies.put(47, t::bet);
        g.also(8, (p, b) -> t.leave(p, 21));
        g.replies.put(54, (p, b) -> {
            int seat = b.readByte();
            if (!t.owns(p)) p.send(-16, null);             // only the table's owner kicks
            else if (t.unkickable(seat)) p.send(-17, null);     // his anti-kick charm runs: he stays
            else if (seat >= 0 && seat < 4 && t.seats[seat] != null) t.leave(t.seats[seat], 55);
        });
        g.replies.put(-23, t::profile);
    }

    /** Whether the player at the seat holds the anti-kick charm (shop item 5, "unkickable", that
     * MoneyReplies sells into GameServer.bought) and it has not run out. */
    synchronized boolean unkickable(int seat) {
        GameServer.Player p = seat >= 0 && seat < 4 ? seats[seat] : null;
        return p != null && server.bought.getOrDefault(p.name, Map.of()).getOrDefault(5, 0L) > System.currentTimeMillis();
    }

    /** Whether p owns the table he sits at (state 0). */
    synchronized boolean owns(GameServer.Player p) {
        int seat = seatOf(p);
        return seat >= 0 && states[seat] == 0;
    }

    synchronized int seatOf(GameServer.Player p) {
        for (int i = 0; i < 4; i++) if (seats[i] == p) return i;
        return -1;
    }

    /** The players at p's table by seat, null for an empty seat or a player of another game: this
     * table's when p sits at it, else every signed-in player by name (for the games' rounds). */
    synchronized List<GameServer.Player> seatsOf(GameServer.Player p) {
        List<GameServer.Player> all = new ArrayList<>(server.players.values());
        all.sort((a, b) -> a.name.compareTo(b.name));
        if (seatOf(p) >= 0) all = Arrays.asList(seats.clone());
        all.replaceAll(o -> o != null && o.game == p.game ? o : null);
        return all;
    }

    private void record(Packet r, int seat) {
        GameServer.Player p = seats[seat];
        GameServer.User u = server.users.get(p.name);
        r.writeString(p.name);
        r.writeByte(states[seat]);
        r.writeByte((byte) seat);
        r.writeInt(u == null ? 0 : u.money);
        r.writeByte((byte) 0);
        r.writeInt(0);
        r.writeByte((byte) 0);
        if (p.game == 19 || p.game == 20) r.writeByte((byte) (sides[seat] < 0 ? 1 : 0));
    }

    /** The lowest side no other seat of p's game holds, -1 when both are held. */
    synchronized byte freeSide(GameServer.Player p) {
        boolean[] held = new boolean[2];
        for (int i = 0; i < 4; i++)
            if (seats[i] != null && seats[i] != p && seats[i].game == p.game && sides[i] >= 0) held[sides[i]] = true;
        return (byte) (!held[0] ? 0 : !held[1] ? 1 : -1);
    }

    private void toAll(int type, Packet body, GameServer.Player except) throws IOException {
        for (GameServer.Player q : seats.clone()) if (q != null && q != except) q.send(type, body);
    }

    private synchronized void join(GameServer.Player p, PacketReader in) throws IOException {
        int seat = seatOf(p);
        boolean seated = seat >= 0;
        for (int i = 0; seat < 0 && i < 4; i++) if (seats[i] == null) seat = i;
        if (seat < 0) return;
        boolean empty = true;
        for (GameServer.Player q : seats) if (q != null) empty = false;
        seats[seat] = p;
        if (!seated) states[seat] = empty ? (byte) 0 : (byte) 2;
        if (!seated) sides[seat] = freeSide(p);
        LobbyReplies.Table at = lobby.tableOf(p);
        if (at != null) money = at.stake;
        Packet list = new Packet();
        list.writeInt(money);
        // by seat; a board game's by side (0, 1, the watchers), the order its client gives them in
        for (int key = 0; key < 3; key++)
            for (int i = 0; i < 4; i++)
                if (seats[i] != null && (p.game == 19 || p.game == 20 ? Math.floorMod(sides[i], 3) : 0) == key) record(list, i);
        p.send(27, list);
        Packet phase = new Packet();
        phase.writeByte((byte) 1);
        if (p.game == 20) phase.writeByte(rule);
        p.send(51, inPlay.apply(p, phase));
        Packet joined = new Packet();
        record(joined, seat);
        toAll(-58, joined, p);
    }

    private void chat(GameServer.Player p, PacketReader in) throws IOException {
        String text = PacketReader.readString(in);
        int seat = seatOf(p);
        if (seat < 0) return;
        Packet r = new Packet();
        r.writeByte((byte) seat);
        r.writeString(text);
        toAll(24, r, null);
    }

    synchronized void setState(GameServer.Player p, byte state) throws IOException {
        int seat = seatOf(p);
        if (seat < 0) return;
        states[seat] = state;
        Packet r = new Packet();
        r.writeByte((byte) seat);
        r.writeByte(state);
        toAll(44, r, null);
    }

    /** Whether o, seated at the round p starts, is dealt: another than p whose money can't cover
     * the stake (the table money, Tien len's twice it) is not, and is told it is not ready
     * (44 [seat, 2]). */
    boolean dealt(GameServer.Player o, GameServer.Player p) throws IOException {
        if (o == null || o == p || server.users.get(o.name).money >= (p.game == 4 ? 2 * money : money)) return true;
        setState(o, (byte) 2);
        return false;
    }

    /** The seats of p's game at its table as dealt at the round p starts (null where dealt
     * refuses one), or null when the seats left out leave p alone: then nobody is dealt. */
    List<GameServer.Player> dealtSeats(GameServer.Player p) throws IOException {
        List<GameServer.Player> at = seatsOf(p), in = new ArrayList<>();
        for (GameServer.Player o : at) in.add(dealt(o, p) ? o : null);
        boolean alone = at.size() - Collections.frequency(at, null) > 1 && in.size() - Collections.frequency(in, null) < 2;
        return alone ? null : in;
    }

    /** A round starts: 51 [2] (in round) to the seated players of the starter's game. */
    void start(GameServer.Player p) throws IOException {
        if (seatOf(p) < 0) return;
        Packet r = new Packet();
        r.writeByte((byte) 2);
        for (GameServer.Player o : seatsOf(p)) if (o != null) o.send(51, r);
    }

    private void bet(GameServer.Player p, PacketReader in) throws IOException {
        if (seatOf(p) < 0) return;
        money = in.readInt();
        byte players = in.readByte();
        LobbyReplies.Table at = lobby.tableOf(p);
        if (at != null) {
            at.stake = money;
            at.players = Math.min(LobbyReplies.SEATS, players);
            at.password = in.hasMore() ? PacketReader.readString(in) : "";
        }
        Packet r = new Packet();
        r.writeInt(money);
        toAll(-51, r, null);
    }

    /** -23 [name] → -19 [byte avatar, int money, int games won, int lost (none counted), int place
     * on the boards, int level, int won, two special wins (none counted)], from SocialReplies. */
    private void profile(GameServer.Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in);
        GameServer.User u = server.users.get(name);
        int userMoney = u == null ? 0 : u.money;
        Packet r = new Packet();
        r.writeByte(server.social.profile(name).avatar);
        r.writeInt(userMoney);
        r.writeInt(0);
        r.writeInt(0);
        r.writeInt(server.social.place(name));
        r.writeInt(SocialReplies.level(userMoney));
        for (int i = 0; i < 3; i++) r.writeInt(0);
        p.send(-19, r);
    }

    private synchronized void leave(GameServer.Player p, int type) throws IOException {
        int seat = seatOf(p);
        if (seat < 0) return;
        seats[seat] = null;
        p.send(type, null);
        Packet r = new Packet();
        r.writeByte((byte) seat);
        toAll(-11, r, null);
        for (int i = 0; states[seat] == 0 && i < 4; i++)     // the owner left: the next seat of his game owns it
            if (seats[i] != null && seats[i].game == p.game) {
                setState(seats[i], (byte) 0);
                break;
            }
    }
}
