package standin;

import static standin.GameServer.bytes;

import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's lobby (stands in for the game server's rooms and tables): rooms per room
 * type, tables per room with the players seated and their stakes, joining (with a table's
 * password; a VIP room's only with a VIP card), quick play, the random room, the players to invite
 * (the waiting room, the online friends) and invitations between connected players. Where a
 * player is goes back to the client as 70 [game], 62 [game, room] or 9 [game, room, table], which
 * it stores and follows (GameMessageHandler, BaseActivity.resetView); 72 [] sends it home. The game
 * entered is the player's (Player.game), by which the games' replies know their players.
 */
final class LobbyReplies {
    static final int ROOMS = 6, TABLES = 8, SEATS = 4, VIP = 2, RANDOM = 4;
    /** The first room number of each room type (RoomType order) and the end of the last, the ranges
     * the client reads a room's type by (RoomTypeMapper): binh dan 1-30, dai gia 31-35, VIP 36-40,
     * solo 41-80, random 81-120. */
    static final int[] FIRST = {1, 31, 36, 41, 81, 121};
    /** The stake of each room type's tables (times the table number); a random room's tables all
     * play for its own stake, room 81 for the first. */
    static final int[] UNIT = {1000, 10000, 50000, 5000}, RANDOM_STAKES = {100, 200, 500, 1000, 2000, 5000, 10000, 20000, 30000};
    /** The shop item a VIP room asks for: the VIP card the table list offers (127 [1], MoneyReplies). */
    static final int VIP_CARD = 1;

    /** One table: its stake, password ("" for none), players allowed and the players seated; the
     * owner's settings (47, TableReplies) change the first three. */
    static final class Table {
        final int number;
        int stake, players = SEATS;
        String password;
        final List<GameServer.Player> seated = new ArrayList<>();

        Table(int number, int stake, String password) {
            this.number = number;
            this.stake = stake;
            this.password = password;
        }

        /** 0 empty, 1 waiting for players, 2 full (playing); then players seated, then password. */
        byte flags() {
            int n = seated.size();
            return (byte) ((n == 0 ? 0 : n < players ? 1 : 2) | n << 3 | (password.isEmpty() ? 0 : 1 << 6));
        }
    }

    /** Where in its game (Player.game) a player is: -1 for each level not entered. */
    static final class Where {
        byte roomType = -1, room = -1, table = -1;
    }

    private final Map<GameServer.Player, Where> where = new ConcurrentHashMap<>();
    /** Tables by "game:room"; a room's number names its type (FIRST). */
    private final Map<String, Table[]> tables = new ConcurrentHashMap<>();
    private final GameServer server;

    private LobbyReplies(GameServer server) {
        this.server = server;
    }

    static void install(GameServer g) {
        LobbyReplies l = new LobbyReplies(g);
        g.lobby = l;
        Map<Integer, GameServer.Reply> r = g.replies;
        r.put(69, (p, b) -> { l.leave(p); p.game = b.readByte(); p.send(70, bytes(p.game)); });
        r.put(71, (p, b) -> { l.leave(p); p.game = -1; p.send(72, null); });
        r.put(73, (p, b) -> { l.leave(p); l.at(p).room = -1; });
        r.put(-14, (p, b) -> { l.at(p).roomType = b.readByte(); p.send(-14, bytes(l.at(p).roomType)); });
        r.put(-24, l::roomList);
        r.put(42, (p, b) -> { Where w = l.at(p); w.room = b.readByte(); p.send(62, bytes(p.game, w.room)); });
        // 23 carries a room number from the table list off a table, chat text at one (TableReplies').
        g.chain(23, p -> g.table.seatOf(p) < 0, (p, b) -> {
            String text = PacketReader.readString(b);
            if (text.matches("-?\\d{1,3}")) l.tableList(p, Byte.parseByte(text));
        });
        // 8 leaves a table (answered by the table's reply).
        g.also(8, (p, b) -> l.leave(p));
        // 54 [seat] kicks the player seated there (the table's reply tells him, 55): he leaves his table,
        // when the kicker owns the table, unless the kicked one's anti-kick charm runs (TableReplies.unkickable).
        g.also(54, (p, b) -> {
            byte seat = b.readByte();
            if (g.table.owns(p)) for (GameServer.Player o : g.players.values()) if (g.table.seatOf(o) == seat && !g.table.unkickable(seat)) l.leave(o);
        });
        r.put(7, l::join);
        r.put(56, l::quickPlay);
        r.put(-90, l::randomRoom);
        r.put(66, l::invite);
        r.put(68, (p, b) -> l.seat(p, b.readByte(), b.readByte(), null));
        r.put(64, (p, b) -> p.send(65, l.invitable(p, false)));
        r.put(93, (p, b) -> p.send(94, l.invitable(p, true)));
        g.table.lobby = l;
    }

    Where at(GameServer.Player p) {
        return where.computeIfAbsent(p, k -> new Where());
    }

    /** The room type of a room number (FIRST); 0 below the first. */
    static int typeOf(int room) {
        int type = 0;
        while (type < RANDOM && room >= FIRST[type + 1]) type++;
        return type;
    }

    /** How many rooms a room type has: ROOMS, or fewer where its range is shorter. */
    static int rooms(int type) {
        return type == RANDOM ? RANDOM_STAKES.length : Math.min(ROOMS, FIRST[type + 1] - FIRST[type]);
    }

    /** The tables of a room: stakes grow with the room type and the table number (a random room's
     * are its stake); table 2 of each room has the password "123". */
    private Table[] tablesOf(byte game, byte room) {
        return tables.computeIfAbsent(game + ":" + room, k -> {
            Table[] t = new Table[TABLES];
            int type = typeOf(room);
            for (int i = 0; i < TABLES; i++) t[i] = new Table(i + 1, type == RANDOM
                    ? RANDOM_STAKES[Math.min(room - FIRST[RANDOM], RANDOM_STAKES.length - 1)]
                    : UNIT[type] * (i + 1), i == 1 ? "123" : "");
            return t;
        });
    }

    /** The lobby table p sits at, or null. */
    Table tableOf(GameServer.Player p) {
        Where w = where.get(p);
        return w == null || w.table < 0 ? null : tablesOf(p.game, w.room)[w.table - 1];
    }

    private synchronized void leave(GameServer.Player p) {
        for (Table[] room : tables.values()) for (Table t : room) t.seated.remove(p);
        at(p).table = -1;
    }

    /** -24 [byte room type] → -25 [byte n, n × (byte room, byte players in it)]. */
    private synchronized void roomList(GameServer.Player p, PacketReader in) throws IOException {
        byte type = in.readByte();
        Packet r = new Packet();
        r.writeByte((byte) rooms(type));
        for (int i = 0; i < rooms(type); i++) {
            byte room = (byte) (FIRST[type] + i);
            int players = 0;
            for (Table t : tablesOf(p.game, room)) players += t.seated.size();
            r.writeByte(room);
            r.writeByte((byte) players);
        }
        p.send(-25, r);
    }

    /** 23 [room] off a table → 22 [byte room, each table: byte number, int stake, byte flags]. */
    private synchronized void tableList(GameServer.Player p, byte room) throws IOException {
        if (room < 0) room = at(p).room;
        at(p).room = room;
        Packet r = new Packet();
        r.writeByte(room);
        for (Table t : tablesOf(p.game, room)) {
            r.writeByte((byte) t.number);
            r.writeInt(t.stake);
            r.writeByte(t.flags());
        }
        p.send(22, r);
    }

    /** 7 [byte table, optional password]: seated (9) or refused (10 [1 full, 4 wrong password]). */
    private void join(GameServer.Player p, PacketReader in) throws IOException {
        byte table = in.readByte();
        seat(p, at(p).room, table, in.hasMore() ? PacketReader.readString(in) : "");
    }

    private synchronized void seat(GameServer.Player p, byte room, byte number, String password)
            throws IOException {
        Where w = at(p);
        Table[] room_ = tablesOf(p.game, room);
        if (number < 1 || number > room_.length) {
            p.send(57, null);
            return;
        }
        Table t = room_[number - 1];
        Long vip = server.bought.getOrDefault(p.name, Map.of()).get(VIP_CARD);
        if (password != null && !t.password.equals(password)) {
            p.send(10, bytes((byte) 4));
        } else if (typeOf(room) == VIP && (vip == null || vip <= System.currentTimeMillis())) {
            p.send(10, bytes((byte) 7));
        } else if (t.seated.size() >= t.players) {
            p.send(10, bytes((byte) 1));
        } else {
            leave(p);
            t.seated.add(p);
            w.room = room;
            w.table = number;
            p.send(9, bytes(p.game, room, number));
        }
    }

    /** 56 []: the fullest open table that has a free seat (9), or 57: of the room the player is
     * in, when it is of his room type (a random room's tables play for its stake), else of the
     * type's rooms. */
    private synchronized void quickPlay(GameServer.Player p, PacketReader in) throws IOException {
        Where w = at(p);
        byte type = (byte) Math.max(0, w.roomType);
        Table best = null;
        byte bestRoom = -1;
        for (int i = 0; i < rooms(type); i++) {
            byte room = (byte) (FIRST[type] + i);
            if (w.room >= 0 && typeOf(w.room) == type && room != w.room) continue;
            for (Table t : tablesOf(p.game, room)) {
                if (t.password.isEmpty() && t.seated.size() < t.players
                        && (best == null || t.seated.size() > best.seated.size())) {
                    best = t;
                    bestRoom = room;
                }
            }
        }
        if (best == null) p.send(57, null);
        else seat(p, bestRoom, (byte) best.number, null);
    }

    /** -90 [int stake]: the player enters the random room whose stake is nearest → -44 [byte
     * room]; its tables are listed next (23 [room]). */
    private synchronized void randomRoom(GameServer.Player p, PacketReader in) throws IOException {
        int stake = in.readInt(), best = 0;
        for (int i = 1; i < RANDOM_STAKES.length; i++)
            if (Math.abs(RANDOM_STAKES[i] - stake) < Math.abs(RANDOM_STAKES[best] - stake)) best = i;
        Where w = at(p);
        w.roomType = RANDOM;
        w.room = (byte) (FIRST[RANDOM] + best);
        p.send(-44, bytes(w.room));
    }

    /** 64 → 65 the waiting room (the other players of p's game at no table) or 93 → 94 p's friends
     * online in its game (SocialReplies): each [int money, name, byte avatar]. */
    private Packet invitable(GameServer.Player p, boolean friends) {
        Packet r = new Packet();
        for (GameServer.Player o : server.players.values()) {
            boolean listed = friends ? server.social.set(server.social.friends, p.name).contains(o.name)
                    : at(o).table < 0 && server.table.seatOf(o) < 0;
            if (o == p || o.game != p.game || !listed) continue;
            GameServer.User u = server.users.get(o.name);
            r.writeInt(u == null ? 0 : u.money);
            r.writeString(o.name);
            r.writeByte(server.social.profile(o.name).avatar);
        }
        return r;
    }

    /** 66 [name] from a seated player → 67 [byte room, byte table, int stake, inviter] to the
     * named player, if connected; the invited answers 68 [room, table]. */
    private synchronized void invite(GameServer.Player p, PacketReader in) throws IOException {
        GameServer.Player to = server.players.get(PacketReader.readString(in));
        Where w = at(p);
        if (to == null || w.table < 0) return;
        Packet r = bytes(w.room, w.table);
        r.writeInt(tablesOf(p.game, w.room)[w.table - 1].stake);
        r.writeString(p.name);
        to.send(67, r);
    }
}
