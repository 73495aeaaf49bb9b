package standin;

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
 * tasks and opened events (the items bought are MoneyReplies'); boards rank the users by money.
 * Over HTTP it serves the pages these screens fetch from stubs/standin/metadata and
 * stubs/standin/WebCommon, with "${http}" replaced by its own HTTP address.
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

    private SocialReplies(GameServer g) {
        this.g = g;
    }

    static void register(GameServer g) {
        SocialReplies s = new SocialReplies(g);
        g.social = s;
        Map<Integer, GameServer.Reply> r = g.replies;
        // Friends: 89 → 90 the list; 26 [query] → 26 the players found; add 88, accept 91,
        // reject 92, remove -18 [name] → -36 [notice]; join a friend's table 101 → -29.
        r.put(89, (p, in) -> p.send(90, s.friendRows(p.name)));
        r.put(26, (p, in) -> p.send(26, s.search(p.name, PacketReader.readString(in))));
        r.put(88, (p, in) -> s.addFriend(p, PacketReader.readString(in)));
        r.put(91, (p, in) -> s.answerRequest(p, PacketReader.readString(in), true));
        r.put(92, (p, in) -> s.answerRequest(p, PacketReader.readString(in), false));
        r.put(-18, (p, in) -> s.removeFriend(p, PacketReader.readString(in)));
        r.put(101, (p, in) -> {
            // No table is known for a friend here: the join fails ([online, game -1]).
            Packet b = new Packet();
            b.writeByte((byte) (g.players.containsKey(PacketReader.readString(in)) ? 1 : 0));
            b.writeByte((byte) -1);
            p.send(-29, b);
        });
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
        // The avatar chosen: -5 [byte item] from the profile, -93 [key] (kept by MainReplies too).
        r.put(-5, (p, in) -> s.profile(p.name).avatar = in.readByte());
        g.also(-93, (p, in) -> s.profile(p.name).avatar = Byte.parseByte(PacketReader.readString(in)));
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
        // Drop-word event: -95 [name, byte week] → the week's words; -97 → the words received.
        r.put(-95, s::week);
        r.put(-97, (p, in) -> p.send(-97, s.byteBody(0)));
        // Install bonus of a suggested app: 27 ["android", tag] → 27 [tag, notice], -7 [bonus].
        r.put(27, s::installBonus);
    }

    /** The pages the screens fetch: news, informs and events (/metadata/), app suggestions. */
    static void pages(GameServer g, HttpServer http) {
        HttpHandler h = ex -> {
            Path f = Paths.get(FILES + ex.getRequestURI().getPath()).normalize();
            byte[] b = f.startsWith(FILES) && Files.isRegularFile(f) ? Files.readString(f)
                    .replace("${http}", "127.0.0.1:" + g.getHttpPort()).getBytes(StandardCharsets.UTF_8) : null;
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            try (OutputStream o = ex.getResponseBody()) {
                if (b != null) o.write(b);
            }
        };
        http.createContext("/metadata/", h);
        http.createContext("/WebCommon/promote_app", h);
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

    Packet byteBody(int v) {
        Packet b = new Packet();
        b.writeByte((byte) v);
        return b;
    }

    // ---- friends

    /** A 90/26 row: online, sex (1 female), id, name, where (-1 none, -2 a request), level. */
    void friendRow(Packet b, String name, byte where) {
        b.writeByte((byte) (g.players.containsKey(name) ? 1 : 0));
        b.writeByte((byte) (profile(name).sex == 1 ? 1 : 0));
        b.writeInt(name.hashCode());
        b.writeString(name);
        b.writeByte(where);
        b.writeByte(level(money(name)));
    }

    Packet friendRows(String me) {
        Packet b = new Packet();
        for (String f : set(friends, me)) friendRow(b, f, (byte) -1);
        for (String f : set(requests, me)) friendRow(b, f, (byte) -2);
        return b;
    }

    Packet search(String me, String query) {
        Packet b = new Packet();
        for (String u : g.users.keySet())
            if (!u.equals(me) && u.toLowerCase().contains(query.toLowerCase())) friendRow(b, u, (byte) -1);
        return b;
    }

    void notice(String to, String text) throws IOException {
        GameServer.Player p = g.players.get(String.valueOf(to));
        if (p != null) p.send(-36, stringBody(text));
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
        }
        notice(p.name, accept ? "Bạn và " + name + " đã là bạn bè" : "Đã từ chối lời mời của " + name);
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
     * 125 [name, byte category] → 126 [category, {byte item, long time left}*]: avatars 0-2 for
     * everyone (time 0: no end); assets the items bought and not expired; no wands.
     */
    void items(GameServer.Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in);
        byte category = in.readByte();
        Packet b = new Packet();
        b.writeByte(category);
        long now = System.currentTimeMillis();
        if (category == 0) {
            for (byte id = 0; id < 3; id++) {
                b.writeByte(id);
                b.writeLong(0);
            }
        } else if (category == 1) {
            for (Map.Entry<Integer, Long> e : g.bought.getOrDefault(name, Map.of()).entrySet()) {
                if (e.getValue() <= now) continue;
                b.writeByte(e.getKey().byteValue());
                b.writeLong(e.getValue() - now);
            }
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

    /** -22: per board (GameType ordinal 0-13) [byte board, champion]: the richest user. */
    void champions(GameServer.Player p, PacketReader in) throws IOException {
        Packet b = new Packet();
        String top = ranked().isEmpty() ? "" : ranked().get(0);
        for (byte board = 0; board < 14; board++) {
            b.writeByte(board);
            b.writeString(top);
        }
        p.send(-22, b);
    }

    /**
     * 113 [byte board (GameType ordinal), byte 2 top / 1 rising, both ranked alike] → 114 [int 0, int own points,
     * int own place, byte own avatar, {name, int points, byte avatar, int level, int money, byte
     * friend}*]; points are money / 1000, and games played (NHIET_TINH, ordinal 1) are not counted.
     */
    void board(GameServer.Player p, byte board) throws IOException {
        Packet b = new Packet();
        b.writeInt(0);
        b.writeInt(board == 1 ? 0 : money(p.name) / 1000);
        b.writeInt(place(p.name));
        b.writeByte(profile(p.name).avatar);
        for (String u : ranked()) {
            b.writeString(u);
            b.writeInt(board == 1 ? 0 : money(u) / 1000);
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

    /** -84 [int n, {int id, long opened (0 never), byte new}*] for the ids of eventhtmls.html. */
    void events(GameServer.Player p, PacketReader in) throws IOException {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("eventTitleId=\"(\\d+)\"").matcher(file("metadata/eventhtmls.html"));
        while (m.find()) ids.add(Integer.parseInt(m.group(1)));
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
     * has (none are dropped here), the note, bool true, long start, long end]; week 0 is this one.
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
        b.writeInt(0);
        b.writeString("Gom đủ " + words.length + " chữ để nhận thưởng");
        b.writeByte((byte) 1);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long start = c.getTimeInMillis() / DAY * DAY + week * 7 * DAY;
        b.writeLong(start);
        b.writeLong(start + 7 * DAY - 1);
        p.send(-95, b);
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
