package standin;

import app.game.ItemCategory;
import app.game.Packet;
import app.game.PacketReader;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's replies for the friend, mail, profile, leader-board, daily-task, event,
 * drop-word and app-suggestion screens (part of GameServer), built from the request and what it
 * keeps in memory: the users' profiles, friends and friend requests, mail between them, claimed
 * tasks, opened events, the drop words found and the rounds each user played per game (the items
 * bought are MoneyReplies'); the money board ranks the users by money, the others by rounds
 * played. Over HTTP it serves the files these screens fetch from stubs/standin/metadata and
 * stubs/standin/WebCommon (text with "${http}" replaced by its own HTTP address; images as they
 * are).
 */
final class SocialReplies {
    static final String FILES = "stubs/standin";
    /** Game ids (MessageUtil numbering) with an achievement row. */
    static final byte[] GAMES = {0, 1, 2, 3, 4, 5, 6, 14, 15, 17, 19, 20};
    /** Daily tasks by type: name (%d = target), targets and rewards by level. */
    static final String[] TASK = {"Đăng nhập hôm nay", "Gửi %d thư", "Kết %d bạn", "Chơi %d ván"};
    static final int[][] TARGET = {{1}, {1, 3}, {1, 3}, {10}}, REWARD = {{1000}, {2000, 5000}, {2000, 5000}, {5000}};
    static final String[] WEEK = {"CHÚC MỪNG NĂM MỚI", "AN KHANG THỊNH VƯỢNG", "VẠN SỰ NHƯ Ý"};
    static final long DAY = 86400000L;

    static final class Profile {
        String fullName = "", email = "", address = "", mood = "";
        byte sex = 2, avatar;
        long birthday;
    }

    static final class Mail {
        final String id = UUID.randomUUID().toString(), from, subject, content;
        final List<String> to;
        final long date = System.currentTimeMillis();
        final Set<String> read = ConcurrentHashMap.newKeySet(), deleted = ConcurrentHashMap.newKeySet();

        Mail(String from, List<String> to, String subject, String content) {
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.content = content;
        }
    }

    final GameServer g;
    final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    /** friends: both ways; requests: receiver → senders. */
    final Map<String, Set<String>> friends = new ConcurrentHashMap<>(), requests = new ConcurrentHashMap<>();
    final List<Mail> mails = new CopyOnWriteArrayList<>();
    /** Claimed levels per task type; opened events ("user:event id"), install bonuses paid ("user:install:tag"). */
    final Map<String, int[]> claimed = new ConcurrentHashMap<>();
    final Map<String, Long> opened = new ConcurrentHashMap<>();
    /** Rounds played per "user:game" (MessageUtil numbering); drop words found, oldest first. */
    final Map<String, Integer> rounds = new ConcurrentHashMap<>();
    final List<Word> words = new CopyOnWriteArrayList<>();
    final Random random = new Random();

    /** A drop word found: by whom, when, and how (type 126 SMS or 127 card top-up of count, else
     * count rounds won of the game type). */
    static final class Word {
        final String owner, word;
        final long time = System.currentTimeMillis();
        final int count;
        final byte type;

        Word(String owner, String word, byte type, int count) {
            this.owner = owner;
            this.word = word;
            this.type = type;
            this.count = count;
        }
    }

    private SocialReplies(GameServer g) {
        this.g = g;
    }

    static void register(GameServer g) {
        SocialReplies s = new SocialReplies(g);
        g.social = s;
        Map<Integer, GameServer.Reply> r = g.replies;
        // Friends: 89 → 90 the list; 26 [query] → 26 the players found; add 88, accept 91,
        // reject 92, remove -18 [name] → -36 [notice] (at a table, 88 → -49/-36 [name], tellTable);
        // join a friend's table 101 → 9 or -29.
        r.put(89, (p, in) -> p.send(90, s.friendRows(p.name)));
        r.put(26, (p, in) -> p.send(26, s.search(p.name, PacketReader.readString(in))));
        r.put(88, (p, in) -> s.addFriend(p, PacketReader.readString(in)));
        r.put(91, (p, in) -> s.answerRequest(p, PacketReader.readString(in), true));
        r.put(92, (p, in) -> s.answerRequest(p, PacketReader.readString(in), false));
        r.put(-18, (p, in) -> s.removeFriend(p, PacketReader.readString(in)));
        r.put(101, (p, in) -> s.joinFriend(p, PacketReader.readString(in)));
        // Mail: send 107, inbox 103 → 104, sent 105 → 106, open 110 → 111, delete 112.
        r.put(107, s::sendMail);
        r.put(103, (p, in) -> p.send(104, s.mailList(p.name, true)));
        r.put(105, (p, in) -> p.send(106, s.mailList(p.name, false)));
        r.put(110, s::openMail);
        r.put(112, (p, in) -> {
            String id = PacketReader.readString(in);
            for (Mail m : s.mails) if (m.id.equals(id)) m.deleted.add(p.name);
        });
        // Profile: -96 [name], save 95, items 125 [name, byte category] → 126, achievements 118.
        r.put(-96, s::profile);
        r.put(95, s::saveProfile);
        r.put(125, s::items);
        r.put(118, s::achievements);
        // The avatar chosen: -5 [byte item] from the profile, -93 [key] from the picker.
        r.put(-5, (p, in) -> s.profile(p.name).avatar = in.readByte());
        r.put(-93, (p, in) -> s.profile(p.name).avatar = Byte.parseByte(PacketReader.readString(in)));
        // Boards: -21 → -22 champions; 113 [GameType ordinal, byte] → 114; 115 → 116 (money).
        r.put(-21, s::champions);
        r.put(113, (p, in) -> s.board(p, in.readByte()));
        r.put(115, s::moneyBoard);
        // Daily tasks, asked from home (in no game; at a table these types are the game's):
        // 40 → 40 the list; 41 [type] → 41 the reward and the next task.
        Predicate<GameServer.Player> home = p -> p.game < 0;
        g.chain(40, home, (p, in) -> p.send(40, s.tasks(p.name)));
        g.chain(41, home, s::claim);
        // Events: -84 → -84 the events of eventhtmls.html; -86 [int id] marks one opened.
        r.put(-84, s::events);
        r.put(-86, (p, in) -> s.opened.put(p.name + ":" + in.readInt(), System.currentTimeMillis()));
        // Drop-word event: -95 [name, byte week] → the week's words; -97 → the words found.
        r.put(-95, s::week);
        r.put(-97, s::wordLog);
        // Install bonus of a suggested app: 27 ["android", tag] → 27 [tag, notice], -7 [bonus].
        r.put(27, s::installBonus);
    }

    /**
     * A round started (25; registered after every game's start, so each passes here first): a round
     * played for each player of the starter's game at its table.
     */
    static void countRounds(GameServer g) {
        g.also(25, (p, in) -> {
            if (p.game < 0) return;
            for (GameServer.Player o : g.table.seatsOf(p)) if (o != null) g.social.rounds.merge(o.name + ":" + p.game, 1, Integer::sum);
        });
    }

    /** The files the screens fetch: news, informs, events and the suggested apps' icon
     * (/metadata/); app suggestions, help and rules pages (weburl) and team logos (/WebCommon/). */
    static void pages(GameServer g, HttpServer http) {
        HttpHandler h = ex -> {
            Path f = Paths.get(FILES + ex.getRequestURI().getPath()).normalize();
            boolean png = f.toString().endsWith(".png");
            byte[] b = !f.startsWith(FILES) || !Files.isRegularFile(f) ? null : png ? Files.readAllBytes(f)
                    : Files.readString(f).replace("${http}", "127.0.0.1:" + g.getHttpPort()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", png ? "image/png"
                    : f.toString().endsWith(".html") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            try (OutputStream o = ex.getResponseBody()) {
                if (b != null) o.write(b);
            }
        };
        http.createContext("/metadata/", h);
        http.createContext("/WebCommon/", h);
    }

    Profile profile(String name) {
        return profiles.computeIfAbsent(String.valueOf(name), k -> new Profile());
    }

    Set<String> set(Map<String, Set<String>> m, String name) {
        return m.computeIfAbsent(String.valueOf(name), k -> ConcurrentHashMap.newKeySet());
    }

    int money(String name) {
        GameServer.User u = g.users.get(String.valueOf(name));
        return u == null ? 0 : u.money;
    }

    /** The users richest first (ties by name). */
    List<String> ranked() {
        List<String> all = new ArrayList<>(g.users.keySet());
        all.sort((a, b) -> money(a) != money(b) ? Integer.compare(money(b), money(a)) : a.compareTo(b));
        return all;
    }

    /** 0-based place on the boards, Integer.MAX_VALUE for no user. */
    int place(String name) {
        int i = ranked().indexOf(name);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /** PlayerLevel's thresholds: 50.000, 500.000, 5.000.000, 50.000.000. */
    static byte level(int money) {
        byte l = 0;
        for (int t = 50000; l < 4 && money >= t; t *= 10) l++;
        return l;
    }

    Packet stringBody(String s) {
        Packet b = new Packet();
        b.writeString(s);
        return b;
    }

    // ---- friends

    /**
     * A 90/26 row: online, sex (1 female), int money, name, where (the game of the table he sits
     * at, -1 none, -2 a request), avatar (as the table's friends list 94 carries money and avatar).
     */
    void friendRow(Packet b, String name, byte where) {
        b.writeByte((byte) (g.players.containsKey(name) ? 1 : 0));
        b.writeByte((byte) (profile(name).sex == 1 ? 1 : 0));
        b.writeInt(money(name));
        b.writeString(name);
        b.writeByte(where);
        b.writeByte(profile(name).avatar);
    }

    /** The game of the table the player sits at (TableReplies' seats), else -1. */
    byte sitting(String name) {
        GameServer.Player f = g.players.get(name);
        return f != null && f.game >= 0 && g.table.seatOf(f) >= 0 ? f.game : -1;
    }

    Packet friendRows(String me) {
        Packet b = new Packet();
        for (String f : set(friends, me)) friendRow(b, f, sitting(f));
        for (String f : set(requests, me)) friendRow(b, f, (byte) -2);
        return b;
    }

    Packet search(String me, String query) {
        Packet b = new Packet();
        for (String u : g.users.keySet())
            if (!u.equals(me) && u.toLowerCase().contains(query.toLowerCase())) friendRow(b, u, sitting(u));
        return b;
    }

    /** A sentence for the friends screen; none to a seated player, whose table reads -36 as a
     * seat's name (TableHandler → GameTableActivity.showDialog). */
    void notice(String to, String text) throws IOException {
        GameServer.Player p = g.players.get(String.valueOf(to));
        if (p != null && g.table.seatOf(p) < 0) p.send(-36, stringBody(text));
    }

    /** A seated player's answer as his table reads it: the name of the other, when he sits at the
     * same table, -49 once they are friends (his seat marked), else -36. */
    void tellTable(GameServer.Player p, String name) throws IOException {
        GameServer.Player o = g.players.get(name);
        if (o != null && o != p && p != null && g.table.seatOf(p) >= 0 && g.table.seatsOf(p).contains(o))
            p.send(set(friends, p.name).contains(name) ? -49 : -36, stringBody(name));
    }

    void addFriend(GameServer.Player p, String name) throws IOException {
        if (!g.users.containsKey(name) || name.equals(p.name)) {
            notice(p.name, "Người chơi " + name + " không tồn tại");
        } else if (set(requests, p.name).contains(name)) {
            answerRequest(p, name, true);
        } else if (set(friends, p.name).contains(name)) {
            notice(p.name, name + " đã là bạn của bạn");
        } else {
            set(requests, name).add(p.name);
            notice(p.name, "Đã gửi lời mời kết bạn tới " + name);
            notice(name, p.name + " muốn kết bạn với bạn");
        }
        tellTable(p, name);
    }

    void answerRequest(GameServer.Player p, String name, boolean accept) throws IOException {
        if (!set(requests, p.name).remove(name)) {
            notice(p.name, "Không có lời mời kết bạn của " + name);
            return;
        }
        if (accept) {
            set(friends, p.name).add(name);
            set(friends, name).add(p.name);
            notice(name, p.name + " đã đồng ý kết bạn");
            tellTable(g.players.get(name), p.name);
        }
        notice(p.name, accept ? "Bạn và " + name + " đã là bạn bè" : "Đã từ chối lời mời của " + name);
    }

    /**
     * 101 [name]: at the table the friend sits at (a lobby table of his game) the player is seated
     * as an invitation's 68 seats him (9 [game, room, table]); else -29 [online, -1], the failure.
     */
    void joinFriend(GameServer.Player p, String name) throws IOException {
        GameServer.Player f = g.players.get(name);
        LobbyReplies.Where w = sitting(name) < 0 ? null : g.lobby.at(f);
        if (w != null && w.table >= 0) {
            p.game = f.game;
            Packet b = new Packet();
            b.writeByte(w.room);
            b.writeByte(w.table);
            g.replies.get(68).answer(p, new PacketReader(b.toByteArray()));
            return;
        }
        Packet b = new Packet();
        b.writeByte((byte) (f != null ? 1 : 0));
        b.writeByte((byte) -1);
        p.send(-29, b);
    }

    void removeFriend(GameServer.Player p, String name) throws IOException {
        set(friends, name).remove(p.name);
        notice(p.name, set(friends, p.name).remove(name) ? "Đã xoá " + name + " khỏi danh sách bạn"
                : name + " không phải bạn của bạn");
    }

    // ---- mail

    /** 107 [subject, content, receivers by ";"] → 108, or 109 [name] for a receiver unknown. */
    void sendMail(GameServer.Player p, PacketReader in) throws IOException {
        String subject = PacketReader.readString(in), content = PacketReader.readString(in);
        List<String> to = new ArrayList<>();
        for (String n : PacketReader.readString(in).split(";")) {
            if (!g.users.containsKey(n.trim())) {
                p.send(109, stringBody(n.trim()));
                return;
            }
            to.add(n.trim());
        }
        mails.add(new Mail(p.name, to, subject, content));
        p.send(108, null);
    }

    /** Inbox rows [id, date, sender, subject, byte read] or sent rows [id, date, receivers, subject]. */
    Packet mailList(String me, boolean inbox) {
        Packet b = new Packet();
        for (Mail m : mails) {
            if (m.deleted.contains(me) || (inbox ? !m.to.contains(me) : !m.from.equals(me))) continue;
            b.writeString(m.id);
            b.writeLong(m.date);
            b.writeString(inbox ? m.from : String.join(";", m.to));
            b.writeString(m.subject);
            if (inbox) b.writeByte((byte) (m.read.contains(me) ? 1 : 0));
        }
        return b;
    }

    /** The mails in the user's inbox not read yet. */
    int unread(String me) {
        return (int) mails.stream().filter(m -> m.to.contains(me) && !m.deleted.contains(me) && !m.read.contains(me)).count();
    }

    /** 110 [id] → 111 [date, sender, receivers, subject, content]; the mail is read. */
    void openMail(GameServer.Player p, PacketReader in) throws IOException {
        String id = PacketReader.readString(in);
        for (Mail m : mails) {
            if (!m.id.equals(id)) continue;
            m.read.add(p.name);
            Packet b = new Packet();
            b.writeLong(m.date);
            b.writeString(m.from);
            b.writeString(String.join(";", m.to));
            b.writeString(m.subject);
            b.writeString(m.content);
            p.send(111, b);
        }
    }

    // ---- profile

    /** -96 [name] → [int money, byte avatar, full name, byte sex, email, long birthday, address, mood]. */
    void profile(GameServer.Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in);
        Profile f = profile(name);
        Packet b = new Packet();
        b.writeInt(money(name));
        b.writeByte(f.avatar);
        b.writeString(f.fullName);
        b.writeByte(f.sex);
        b.writeString(f.email);
        b.writeLong(f.birthday);
        b.writeString(f.address);
        b.writeString(f.mood);
        p.send(-96, b);
    }

    /** 95 [full name, byte sex, email, long birthday (-1 none), address, mood] → 95. */
    void saveProfile(GameServer.Player p, PacketReader in) throws IOException {
        Profile f = profile(p.name);
        f.fullName = PacketReader.readString(in);
        f.sex = in.readByte();
        f.email = PacketReader.readString(in);
        f.birthday = Math.max(0, in.readLong());
        f.address = PacketReader.readString(in);
        f.mood = PacketReader.readString(in);
        p.send(95, null);
    }

    /**
     * 125 [name, byte category] → 126 [category, {byte item, long time left}*]: the catalogue's
     * items of that kind (ItemCategory ordinal) that are everyone's (time 0: no end) or bought
     * and not expired.
     */
    void items(GameServer.Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in);
        byte category = in.readByte();
        Packet b = new Packet();
        b.writeByte(category);
        long now = System.currentTimeMillis();
        for (String[] item : MoneyReplies.catalogue().values()) {
            int id = Integer.parseInt(item[0]);
            long end = g.bought.getOrDefault(name, Map.of()).getOrDefault(id, 0L);
            if (ItemCategory.valueOf(item[2]).ordinal() != category || !item[3].equals("0") && end <= now) continue;
            b.writeByte((byte) id);
            b.writeLong(item[3].equals("0") ? 0 : end - now);
        }
        p.send(126, b);
    }

    /** 118 [name] → per game [byte game, int points (money / 1000), int games (none counted), int rank]. */
    void achievements(GameServer.Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in);
        Packet b = new Packet();
        for (byte game : GAMES) {
            b.writeByte(game);
            b.writeInt(money(name) / 1000);
            b.writeInt(0);
            b.writeInt(place(name) == Integer.MAX_VALUE ? 0 : place(name) + 1);
        }
        p.send(118, b);
    }

    // ---- leader boards

    /** -22: per board (GameType ordinal 0-13) [byte board, champion]: the first of its ranking. */
    void champions(GameServer.Player p, PacketReader in) throws IOException {
        Packet b = new Packet();
        for (byte board = 0; board < 14; board++) {
            b.writeByte(board);
            b.writeString(ranked(board).isEmpty() ? "" : ranked(board).get(0));
        }
        p.send(-22, b);
    }

    /** The game (MessageUtil numbering) of a board (GameType ordinal), as the room footer maps
     * them; -1 for the money board and the rounds of all games (NHIET_TINH). */
    static int game(int board) {
        return board < 2 ? -1 : board <= 8 ? board - 2 : new int[] {14, 15, 17, 19, 20, -2}[Math.min(board - 9, 5)];
    }

    /** A board's points: rounds played in its game, of all games for NHIET_TINH (1). */
    int points(String name, int board) {
        int n = 0;
        for (Map.Entry<String, Integer> e : rounds.entrySet())
            if (e.getKey().startsWith(name + ":") && (board == 1 || e.getKey().equals(name + ":" + game(board)))) n += e.getValue();
        return n;
    }

    /** A board's users: by money (DAI_GIA, 0), else by points, then money. */
    List<String> ranked(int board) {
        List<String> all = ranked();
        if (board > 0) all.sort((a, b) -> Integer.compare(points(b, board), points(a, board)));
        return all;
    }

    /**
     * 113 [byte board (GameType ordinal), byte 2 top / 1 rising, both ranked alike] → 114 [int 0,
     * int own points, int own place, byte own avatar, {name, int points, byte avatar, int level,
     * int money, byte friend}*]; points are the rounds played in the board's game (points()).
     */
    void board(GameServer.Player p, byte board) throws IOException {
        Packet b = new Packet();
        List<String> ranked = ranked(board);
        b.writeInt(0);
        b.writeInt(points(p.name, board));
        b.writeInt(ranked.contains(p.name) ? ranked.indexOf(p.name) : Integer.MAX_VALUE);
        b.writeByte(profile(p.name).avatar);
        for (String u : ranked) {
            b.writeString(u);
            b.writeInt(points(u, board));
            b.writeByte(profile(u).avatar);
            b.writeInt(level(money(u)));
            b.writeInt(money(u));
            b.writeByte((byte) (set(friends, p.name).contains(u) ? 1 : 0));
        }
        p.send(114, b);
    }

    /** 115 → 116 [int own place, byte own avatar, {name, int money, byte avatar, byte friend}*]. */
    void moneyBoard(GameServer.Player p, PacketReader in) throws IOException {
        Packet b = new Packet();
        b.writeInt(place(p.name));
        b.writeByte(profile(p.name).avatar);
        for (String u : ranked()) {
            b.writeString(u);
            b.writeInt(money(u));
            b.writeByte(profile(u).avatar);
            b.writeByte((byte) (set(friends, p.name).contains(u) ? 1 : 0));
        }
        p.send(116, b);
    }

    // ---- daily tasks

    /** How far a user is in a task: logged in, mails sent, friends; games are not counted. */
    int done(String name, int type) {
        if (type == 0) return 1;
        if (type == 1) return (int) mails.stream().filter(m -> m.from.equals(name)).count();
        return type == 2 ? set(friends, name).size() : 0;
    }

    /** A task row [byte type, int reward, int target, int done, byte got bonus, name]. */
    void taskRow(Packet b, String name, int type) {
        int l = claimed.computeIfAbsent(name, k -> new int[TASK.length])[type], last = TARGET[type].length - 1;
        b.writeByte((byte) type);
        b.writeInt(REWARD[type][Math.min(l, last)]);
        b.writeInt(TARGET[type][Math.min(l, last)]);
        b.writeInt(done(name, type));
        b.writeByte((byte) (l > last ? 1 : 0));
        b.writeString(String.format(TASK[type], TARGET[type][Math.min(l, last)]));
    }

    Packet tasks(String name) {
        Packet b = new Packet();
        b.writeByte((byte) 0);
        for (int t = 0; t < TASK.length; t++) taskRow(b, name, t);
        return b;
    }

    /**
     * 41 [byte type]: a reached, unclaimed task pays its reward → 41 [type, int reward, then the
     * next level's row (type, reward, target, done) with byte 0 and its name, or the same row with
     * byte 1 when it was the last level]. Nothing is answered for a task not reached.
     */
    void claim(GameServer.Player p, PacketReader in) throws IOException {
        int type = in.readByte();
        int[] l = claimed.computeIfAbsent(p.name, k -> new int[TASK.length]);
        if (type < 0 || type >= TASK.length || l[type] >= TARGET[type].length
                || done(p.name, type) < TARGET[type][l[type]]) return;
        int reward = REWARD[type][l[type]++];
        g.users.get(p.name).money += reward;
        Packet b = new Packet();
        b.writeByte((byte) type);
        b.writeInt(reward);
        taskRow(b, p.name, type);
        p.send(41, b);
    }

    // ---- events

    static String file(String path) throws IOException {
        return Files.readString(Paths.get(FILES, path));
    }

    /** The event ids of eventhtmls.html. */
    static List<Integer> eventIds() throws IOException {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("eventTitleId=\"(\\d+)\"").matcher(file("metadata/eventhtmls.html"));
        while (m.find()) ids.add(Integer.parseInt(m.group(1)));
        return ids;
    }

    /** The events the user has not opened yet. */
    int newEvents(String name) throws IOException {
        return (int) eventIds().stream().filter(id -> !opened.containsKey(name + ":" + id)).count();
    }

    /** -84 [int n, {int id, long opened (0 never), byte new}*] for the ids of eventhtmls.html. */
    void events(GameServer.Player p, PacketReader in) throws IOException {
        List<Integer> ids = eventIds();
        Packet b = new Packet();
        b.writeInt(ids.size());
        for (int id : ids) {
            Long t = opened.get(p.name + ":" + id);
            b.writeInt(id);
            b.writeLong(t == null ? 0 : t);
            b.writeByte((byte) (t == null ? 1 : 0));
        }
        p.send(-84, b);
    }

    /**
     * -95 [name, byte week 0-2] → [byte n, n target words, byte 1 note, long, int words the player
     * found (all in this week), the note, bool true, long start, long end]; week 0 is this one.
     */
    void week(GameServer.Player p, PacketReader in) throws IOException {
        PacketReader.readString(in);
        int week = in.readByte();
        Packet b = new Packet();
        if (week < 0 || week >= WEEK.length) {
            b.writeByte((byte) 0);
            p.send(-95, b);
            return;
        }
        String[] words = WEEK[week].split(" ");
        b.writeByte((byte) words.length);
        for (String w : words) b.writeString(w);
        b.writeByte((byte) 1);
        b.writeLong(System.currentTimeMillis());
        b.writeInt(week == 0 ? (int) this.words.stream().filter(w -> w.owner.equals(p.name)).count() : 0);
        b.writeString("Gom đủ " + words.length + " chữ để nhận thưởng");
        b.writeByte((byte) 1);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long start = c.getTimeInMillis() / DAY * DAY + week * 7 * DAY;
        b.writeLong(start);
        b.writeLong(start + 7 * DAY - 1);
        p.send(-95, b);
    }

    /**
     * A drop word found (a top-up's, MoneyReplies): one of this week's words, kept, and told to
     * its owner, -94 [owner, byte 1, word].
     */
    void found(GameServer.Player p, byte type, int count) throws IOException {
        String[] week = WEEK[0].split(" ");
        Word w = new Word(p.name, week[random.nextInt(week.length)], type, count);
        words.add(w);
        Packet b = new Packet();
        b.writeString(w.owner);
        b.writeByte((byte) 1);
        b.writeString(w.word);
        p.send(-94, b);
    }

    /** -97 → [byte n, n × (word, owner, long ms since found, int count, byte type)], the player's
     * words, newest first. */
    void wordLog(GameServer.Player p, PacketReader in) throws IOException {
        List<Word> mine = new ArrayList<>();
        for (Word w : words) if (w.owner.equals(p.name)) mine.add(0, w);
        Packet b = new Packet();
        b.writeByte((byte) mine.size());
        for (Word w : mine) {
            b.writeString(w.word);
            b.writeString(w.owner);
            b.writeLong(System.currentTimeMillis() - w.time);
            b.writeInt(w.count);
            b.writeByte(w.type);
        }
        p.send(-97, b);
    }

    /** 27 ["android", tag]: the bonus of the tag's line in promote_app, paid once per user. */
    void installBonus(GameServer.Player p, PacketReader in) throws IOException {
        PacketReader.readString(in);
        String tag = PacketReader.readString(in);
        int bonus = 0;
        for (String line : file("WebCommon/promote_app").split("\n")) {
            String[] f = line.split(";");
            if (f.length == 8 && f[0].endsWith("=" + tag) && f[3].equals("1")) bonus = Integer.parseInt(f[4]);
        }
        if (opened.putIfAbsent(p.name + ":install:" + tag, System.currentTimeMillis()) != null) bonus = 0;
        if (bonus > 0) g.users.get(p.name).money += bonus;
        Packet b = new Packet();
        b.writeString(tag);
        b.writeString(bonus > 0 ? "Bạn được thưởng " + bonus + "$ khi cài " + tag
                : "Đã nhận thưởng cài " + tag);
        p.send(27, b);
        if (bonus > 0) {
            Packet m = new Packet();
            m.writeInt(bonus);
            p.send(-7, m);
        }
    }
}
