// Stand-in server, paying and free-gold replies (part of the stand-in game server): the recharge
// screen's options, scratch-card top-ups (each finds a drop word, SocialReplies), the in-app
// purchase checks, shop/VIP buys priced from the app's item catalogue, the Facebook like/post
// rewards, the referral code, the rate-app reward and the new game's install bonus, each built
// from the request and the state kept here per user; and over HTTP the update package an update
// push (-63) names.
package standin;

import app.game.Packet;
import app.game.PacketReader;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class MoneyReplies {
    static final int CARD_GOLD = 30000, LIKE_BONUS = 2000, POST_BONUS = 2000, RATE_BONUS = 2000;
    /** Referral: the reward, the days a new account may name its referrer, referrals per referrer. */
    static final int REFERRAL_BONUS = 30000, REFERRAL_DAYS = 7, REFERRALS = 3;
    static final String CATALOGUE = "src/main/assets/items/catalogue.txt";
    final GameServer server;
    final Set<String> usedCards = ConcurrentHashMap.newKeySet();
    final Set<String> liked = ConcurrentHashMap.newKeySet(), posted = ConcurrentHashMap.newKeySet(),
            rated = ConcurrentHashMap.newKeySet(), referred = ConcurrentHashMap.newKeySet(),
            installed = ConcurrentHashMap.newKeySet();
    /** Accounts registered here: when, and from which device; the first account of each device;
     * referrals per referrer. */
    final Map<String, Long> registered = new ConcurrentHashMap<>();
    final Map<String, String> deviceOf = new ConcurrentHashMap<>(), firstOf = new ConcurrentHashMap<>();
    final Map<String, Integer> referrals = new ConcurrentHashMap<>();

    private MoneyReplies(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        MoneyReplies m = new MoneyReplies(server);
        server.replies.put(-52, m::options);
        server.replies.put(-54, m::card);
        server.replies.put(-10, (p, in) -> m.allow(p, in));
        server.replies.put(-9, (p, in) -> p.send(-9, m.intBody(-1)));
        server.replies.put(127, m::buy);
        server.replies.put(-28, m::freeGoldState);
        server.replies.put(83, (p, in) -> m.reward(p, m.liked, LIKE_BONUS, 83));
        server.replies.put(84, (p, in) -> m.reward(p, m.posted, POST_BONUS, 84));
        server.also(11, m::registering);
        server.replies.put(-87, m::referral);
        // The rate-app return, -34 []: -35 [int bonus] once per user, then -68 [].
        server.replies.put(-34, (p, in) -> {
            if (p.name == null || !m.rated.add(p.name)) {
                p.send(-68, null);
                return;
            }
            server.users.get(p.name).money += RATE_BONUS;
            p.send(-35, m.intBody(RATE_BONUS));
        });
        // The new game's install bonus, -77 [package, device]: -78 [package, int bonus], the config's
        // newgamebonus for a game its newgamepackage names, once per user and game; else 0.
        server.replies.put(-77, (p, in) -> {
            String game = PacketReader.readString(in);
            boolean offered = false;
            for (String entry : server.config.get("newgamepackage").split(",")) offered |= entry.split("#")[0].equals(game);
            int bonus = offered && p.name != null && m.installed.add(p.name + ":" + game) ? Integer.parseInt(server.config.get("newgamebonus")) : 0;
            if (bonus > 0) server.users.get(p.name).money += bonus;
            Packet r = new Packet();
            r.writeString(game);
            r.writeInt(bonus);
            p.send(-78, r);
        });
    }

    /** The item catalogue by id: [id, image, kind, price, days, name, description]. */
    static Map<Integer, String[]> catalogue() throws IOException {
        Map<Integer, String[]> items = new TreeMap<>();
        for (String line : Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8))
            if (!line.startsWith("#") && !line.isBlank()) items.put(Integer.parseInt(line.split(";")[0]), line.split(";", -1));
        return items;
    }

    /** Login 11 [name, password, device, ...] of a name not known yet: the account registered now. */
    void registering(GameServer.Player p, PacketReader in) {
        String name = PacketReader.readString(in);
        PacketReader.readString(in);
        String device = in.hasMore() ? PacketReader.readString(in) : "";
        if (server.users.containsKey(name)) return;
        registered.put(name, System.currentTimeMillis());
        deviceOf.put(name, device);
        firstOf.putIfAbsent(device, name);
    }

    /**
     * -87 [referrer's name] → -87 [byte status]: 5 the own name, 4 no such user, 2 a referral
     * already rewarded, 3 [byte days] an account older than those days (or not registered here),
     * 1 not its device's first account, 6 the referrer's referrals used up, else 0 [int bonus],
     * paid to the account.
     */
    void referral(GameServer.Player p, PacketReader in) throws IOException {
        String code = PacketReader.readString(in);
        Long since = registered.get(p.name);
        Packet r = new Packet();
        if (code.equalsIgnoreCase(p.name)) {
            r.writeByte((byte) 5);
        } else if (!server.users.containsKey(code)) {
            r.writeByte((byte) 4);
        } else if (referred.contains(p.name)) {
            r.writeByte((byte) 2);
        } else if (since == null || System.currentTimeMillis() - since > REFERRAL_DAYS * 86400000L) {
            r.writeByte((byte) 3);
            r.writeByte((byte) REFERRAL_DAYS);
        } else if (!p.name.equals(firstOf.get(deviceOf.get(p.name)))) {
            r.writeByte((byte) 1);
        } else if (referrals.getOrDefault(code, 0) >= REFERRALS) {
            r.writeByte((byte) 6);
        } else {
            referred.add(p.name);
            referrals.merge(code, 1, Integer::sum);
            server.users.get(p.name).money += REFERRAL_BONUS;
            r.writeByte((byte) 0);
            r.writeInt(REFERRAL_BONUS);
        }
        p.send(-87, r);
    }

    /** -52 [byte carrier] → -52 [SMS numbers for 15.000 and 10.000, text "NAP name", no carriers off, no extras]. */
    void options(GameServer.Player p, PacketReader in) throws java.io.IOException {
        in.readByte();
        Packet r = new Packet();
        r.writeString("8785");
        r.writeString("8775");
        r.writeString("NAP " + p.name);
        r.writeByte((byte) 0);
        r.writeByte((byte) 0);
        r.writeByte((byte) 0);
        p.send(-52, r);
    }

    /**
     * -54 [serial, code, byte carrier] → -56 [byte 5 WrongFormat] unless the serial has 10-15
     * digits and the code 12-15; -56 [byte 1 Used] for a code already loaded; else -55 [int gold],
     * the gold added to the user's money (as both the recharge screen and the table read them),
     * and a drop word found (type 127, a scratch card).
     */
    void card(GameServer.Player p, PacketReader in) throws java.io.IOException {
        String serial = PacketReader.readString(in), code = PacketReader.readString(in);
        Packet r = new Packet();
        if (!serial.matches("[0-9]{10,15}") || !code.matches("[0-9]{12,15}")) {
            r.writeByte((byte) 5);
        } else if (!usedCards.add(code)) {
            r.writeByte((byte) 1);
        } else {
            GameServer.User u = server.users.get(p.name);
            if (u != null) u.money += CARD_GOLD;
            p.send(-55, intBody(CARD_GOLD));
            server.social.found(p, (byte) 127, CARD_GOLD);
            return;
        }
        p.send(-56, r);
    }

    /** -10 [package, product id] → -10 [bool]: only the game's own products may be bought. */
    void allow(GameServer.Player p, PacketReader in) throws java.io.IOException {
        PacketReader.readString(in);
        Packet r = new Packet();
        r.writeByte((byte) (PacketReader.readString(in).startsWith("bkgame_") ? 1 : 0));
        p.send(-10, r);
    }

    /**
     * Shop/VIP buy, 127 [byte item id] at the catalogue's price: -4 [byte 2 NotAvailable] for an
     * item not sold (none or no price), [byte 0 Duplicated] while owned, [byte 1 NotEnoughMoney]
     * when short, else -1 [int price] taken off the money and the item delivered, -93 [byte 0,
     * int item, int days], kept the catalogue's days (GameServer.bought).
     */
    void buy(GameServer.Player p, PacketReader in) throws java.io.IOException {
        int type = in.readByte();
        String[] item = catalogue().get(type);
        int price = item == null ? 0 : Integer.parseInt(item[3]), days = item == null ? 0 : Integer.parseInt(item[4]);
        GameServer.User u = server.users.get(p.name);
        Map<Integer, Long> mine = server.bought.computeIfAbsent(String.valueOf(p.name), k -> new ConcurrentHashMap<>());
        long now = System.currentTimeMillis();
        boolean owned = mine.getOrDefault(type, 0L) > now;
        Packet r = new Packet();
        if (price == 0 || owned || u == null || u.money < price) {
            r.writeByte((byte) (price == 0 ? 2 : owned ? 0 : 1));
            p.send(-4, r);
            return;
        }
        mine.put(type, now + days * 86400000L);
        u.money -= price;
        p.send(-1, intBody(price));
        r.writeByte((byte) 0);
        r.writeInt(type);
        r.writeInt(days);
        p.send(-93, r);
    }

    /** -28 → -30 [byte liked, byte posted, byte 0]. */
    void freeGoldState(GameServer.Player p, PacketReader in) throws java.io.IOException {
        Packet r = new Packet();
        r.writeByte((byte) (liked.contains(p.name) ? 1 : 0));
        r.writeByte((byte) (posted.contains(p.name) ? 1 : 0));
        r.writeByte((byte) 0);
        p.send(-30, r);
    }

    /** A like (83) or wall post (84) pays its bonus once per user, then answers -102. */
    void reward(GameServer.Player p, Set<String> done, int bonus, int type) throws java.io.IOException {
        if (p.name == null || !done.add(p.name)) {
            p.send(-102, null);
            return;
        }
        GameServer.User u = server.users.get(p.name);
        if (u != null) u.money += bonus;
        p.send(type, null);
    }

    /** The update a -63 push names, at /download/TalmeLin.apk: bytes that are no APK signed like the app. */
    static void serveUpdate(HttpServer http) {
        http.createContext("/download/TalmeLin.apk", ex -> {
            byte[] b = "not a signed package".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
    }

    Packet intBody(int v) {
        Packet r = new Packet();
        r.writeInt(v);
        return r;
    }
}
