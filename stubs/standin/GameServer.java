package standin;

import app.game.Packet;
import app.game.PacketReader;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stands in for the game server and its config web service. It listens on loopback, speaks the
 * framing of app.game.GameSession and Packet ([byte type][int length][body]), keeps the users and
 * the connected players, and answers each request type it knows (see the replies map) with what
 * the client's handlers read, built from the request (a table's heartbeat, -88, in kind); other
 * types are logged and not answered.
 * Over HTTP it serves the config JSON at /WebCommon/config (GameConfig.refreshConfig, from the
 * config map: every address in it names this HTTP server, for the pages of SocialReplies, the
 * team logos of BettingReplies and the help pages under /WebCommon/) and takes the push
 * registration (RegisterGcmTask) at /WebCommon/notification/register.
 * Run: java -cp target/classes standin.GameServer [port [httpPort]]
 */
public final class GameServer {
    /** Answers one request; the body reader is positioned at its first field. */
    public interface Reply {
        void answer(Player from, PacketReader body) throws IOException;
    }

    /** One connected client: its socket, the user it logged in as (null before), the game it
     * entered (69 [game], MessageUtil numbering; -1 at home, 71) and the request being answered. */
    public final class Player {
        final Socket socket;
        final DataOutputStream out;
        public String name;
        public volatile byte game = -1;
        byte[] request;

        Player(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void send(int type, Packet body) throws IOException {
            byte[] b = body == null ? new byte[0] : body.toByteArray();
            try {
                synchronized (out) {
                    out.writeByte(type);
                    out.writeInt(b.length);
                    out.write(b);
                    out.flush();
                }
            } catch (IOException e) {
                socket.close();     // his connection is gone: his serve ends (a leave), not the sender's
            }
        }
    }

    /** A user account: password and money. */
    static final class User {
        final String password;
        int money;

        User(String password, int money) {
            this.password = password;
            this.money = money;
        }
    }

    public final Map<Integer, Reply> replies = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    /** The devices that registered a name (login). */
    private final java.util.Set<String> devices = ConcurrentHashMap.newKeySet();
    public final Map<String, Player> players = new ConcurrentHashMap<>();
    /** Shop items each user bought: item → when it runs out (MoneyReplies sells, SocialReplies lists). */
    final Map<String, Map<Integer, Long>> bought = new ConcurrentHashMap<>();
    /** How far the betting clock (BettingReplies: draw days, kick-offs, results) runs ahead of the
     * machine's; a test moves it on to reach a draw or a match's end. */
    public volatile long ahead;
    /** The gold box at the card tables (GoldBox): the seconds till a box offered opens and what it
     * pays; -Dstandin.goldbox.wait and -Dstandin.goldbox.bonus set them, a test may change them. */
    public volatile int goldBoxWait = Integer.getInteger("standin.goldbox.wait", 300),
            goldBoxBonus = Integer.getInteger("standin.goldbox.bonus", 1000);
    /** The common table every game's table is (TableReplies): its seats and round start. */
    TableReplies table;
    /** The lobby's rooms and tables (LobbyReplies) and the social state (SocialReplies). */
    LobbyReplies lobby;
    SocialReplies social;
    /** The SMS check's state per user (AccountReplies), which the player bar's reply tells. */
    AccountReplies account;
    /**
     * The config JSON's settings by GameConfig's keys: "${http}" stands for this HTTP server,
     * "${port}" for the game port. A test may change them before the client asks.
     */
    public final Map<String, String> config = new ConcurrentHashMap<>();
    /** Push registrations (RegisterGcmTask's form) by player name. */
    public final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();
    private ServerSocket server;
    private HttpServer http;

    public GameServer() {
        String[] settings = {"serveripaddress", "127.0.0.1", "port", "${port}", "newsip", "${http}",
            "version", "1.0.0", "minversion", "1.0.0", "hasevent", "1", "generalsetting", "1",
            "fblike", "1", "enablegoogleiap", "1", "enablerateapp", "1", "weburl", "${http}/WebCommon",
            "link_bongda_logo", "http://${http}/bongda", "registerbonus", "10000",
            "fbfanpage", "http://${http}/WebCommon/fanpage.html",
            "gcmendpoint", "http://${http}/WebCommon/notification/register", "newgamebonus", "30000",
            "newgamepackage", System.getProperty("standin.newgame", "")}; // "package#title": the game offered for the install bonus
        for (int i = 0; i < settings.length; i += 2) config.put(settings[i], settings[i + 1]);
        users.put("tester", new User("tester123", 500000));
        users.put("player2", new User("secret22", 20000));
        replies.put(11, this::login);
        replies.put(4, (p, b) -> { if (p.name != null) players.remove(p.name); });
        // A table's heartbeat (HeartbeatTask) is answered in kind: any message restarts the
        // table's idle timer, and three heartbeats unanswered close the connection
        replies.put(-88, (p, b) -> p.send(-88, null));
        MoneyReplies.register(this);
        TableReplies.register(this);
        CardsBTables.register(this);
        MainReplies.register(this);
        LobbyReplies.install(this);
        BettingReplies.install(this);
        CardReplies.install(this);
        BoardGames.register(this);
        AccountReplies.register(this);
        SocialReplies.register(this);
        ChanReplies.register(this);
        SocialReplies.countRounds(this);
        GoldBox.register(this);     // last: its offer follows every 59 reply registered above
    }

    /**
     * Registers a reply of a type over the one registered before: the requests of the players
     * owns accepts go to mine, the others' on to the one before. The replies of a type own players
     * no other one owns (by game, seat, screen), so each answers its own in any registration order.
     */
    void chain(int type, Predicate<Player> owns, Reply mine) {
        Reply before = replies.get(type);
        replies.put(type, (p, b) -> {
            if (owns.test(p)) mine.answer(p, b);
            else if (before != null) before.answer(p, b);
        });
    }

    /** Registers a reply that acts on every request of a type, then passes it (read afresh) on to
     * the one registered before: for requests that several files keep something of. */
    void also(int type, Reply mine) {
        Reply before = replies.get(type);
        replies.put(type, (p, b) -> {
            mine.answer(p, b);
            if (before != null) before.answer(p, new PacketReader(p.request));
        });
    }

    /** A reply of one byte a value. */
    static Packet bytes(int... values) {
        Packet r = new Packet();
        for (int v : values) r.writeByte((byte) v);
        return r;
    }

    /** The players of the given games (MessageUtil numbering), for chain. */
    static Predicate<Player> playing(int... games) {
        return p -> { for (int g : games) if (p.game == g) return true; return false; };
    }

    /**
     * Login, type 11 [user, password, deviceInfo, int cpId, mac, subCp, recommender, package]:
     * a known user with a wrong password gets 13; an unknown name is registered. The result, 12,
     * is [byte payFlag, byte bonusType, int money, byte vip, name, string, bool counted [byte
     * count], byte reconnect, varint feature bits]; a registration is counted: 1 for the first name
     * the device (deviceInfo's first field) registers, 0 for a later one (Account.getLoginCount).
     */
    private void login(Player p, PacketReader in) throws IOException {
        String name = PacketReader.readString(in), password = PacketReader.readString(in);
        String device = in.hasRemaining() ? PacketReader.readString(in).split(";")[0] : "";
        boolean registers = !users.containsKey(name);
        User u = users.computeIfAbsent(name, n -> new User(password, 50000));
        if (!u.password.equals(password)) {
            p.send(13, null);
            return;
        }
        p.name = name;
        players.put(name, p);
        Packet r = new Packet();
        r.writeByte((byte) 0);
        r.writeByte((byte) 0);
        r.writeInt(u.money);
        r.writeByte((byte) 0);
        r.writeString(name);
        r.writeString("");
        r.writeByte((byte) (registers ? 1 : 0));
        if (registers) r.writeByte((byte) (devices.add(device) ? 1 : 0));
        r.writeByte((byte) 0);
        r.writeByte((byte) 3);
        p.send(12, r);
    }

    /** Starts both listeners on loopback; 0 picks free ports. */
    public GameServer start(int port, int httpPort) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        server = new ServerSocket(port, 50, lo);
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/WebCommon/config", ex -> {
            StringBuilder json = new StringBuilder();
            for (Map.Entry<String, String> e : config.entrySet())
                json.append(json.length() == 0 ? "{\"" : ",\"").append(e.getKey()).append("\":\"").append(e.getValue()
                        .replace("${http}", lo.getHostAddress() + ":" + getHttpPort()).replace("${port}", "" + getPort())).append('"');
            byte[] b = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        http.createContext("/WebCommon/notification/register", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&"))
                if (field.startsWith("playerName=")) pushRegistrations.put(URLDecoder.decode(field.substring(11), StandardCharsets.UTF_8), form);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        SocialReplies.pages(this, http);
        MoneyReplies.serveUpdate(http);
        BettingReplies.logos(http);
        http.start();
        Thread t = new Thread(this::accept, "GameServer accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int getPort() { return server.getLocalPort(); }
    public int getHttpPort() { return http.getAddress().getPort(); }

    /** A user's money as the stand-in keeps it, 0 for an unknown name (the table tests' payouts). */
    public int money(String name) { User u = users.get(name); return u == null ? 0 : u.money; }

    public void stop() throws IOException {
        http.stop(0);
        server.close();
        for (Player p : players.values()) p.socket.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "GameServer client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private void serve(Socket s) {
        Player p = null;
        try (Socket socket = s) {
            p = new Player(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = in.readByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                Reply r = replies.get(type);
                p.request = body;
                try {
                    if (r == null) System.err.println("GameServer: unknown type " + type + ", not answered");
                    else r.answer(p, new PacketReader(body));
                } catch (RuntimeException e) {
                    System.err.println("GameServer: type " + type + " request too short or malformed: " + e);
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            if (p != null && p.name != null) players.remove(p.name, p);
            try {       // a connection that ends leaves its table as a leave (8) does
                if (p != null && p.name != null) replies.get(8).answer(p, new PacketReader(new byte[0]));
            } catch (IOException e) {
                // its sends went where they could
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        GameServer g = new GameServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18090,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("game server on 127.0.0.1:" + g.getPort() + ", config on http://127.0.0.1:" + g.getHttpPort() + "/WebCommon/config");
        Thread.currentThread().join();
    }
}
