package standin;

import app.game.BetType;
import app.game.MatchBetType;
import app.game.Packet;
import app.game.PacketReader;
import archer.common.lotte.BetLotteConstanst;
import archer.common.lotte.LotteResult;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * The stand-in server's lottery and soccer-betting replies (part of GameServer): lottery max bets
 * and bets (79), lottery statistics (80), draw results (75 and -61, answered by 76), and soccer
 * (24 with a sub-command byte) from the leagues, matches and odds of stubs/standin/soccer.txt,
 * with the team logos the lists show (config link_bongda_logo → /bongda/doibong/<id>.png).
 * Bets are checked against and paid from the player's money; the server keeps them in memory.
 * A bet settles once, on its owner's first betting request (79, 80, 75, -61, 24) after its day's
 * draw or its matches' results (on the betting clock, GameServer.ahead): a win goes to the owner's
 * money and to the client as 79 [0, won] (lottery) or -79 [won, true, 1] (soccer).
 */
final class BettingReplies {
    /** A lottery bet: who, the BetType ordinal, the amount per number, when, the numbers, what it
     * won (-1 until its day's draw settled it). */
    static final class LotteBet {
        String name; int type, amount, won = -1; long time; String[] numbers;
    }

    /** A soccer bet: its id, who, when, stake, result (-1 until settled, else what it won), the
     * odds ids picked and their odds x 10000. */
    static final class SoccerBet {
        int id, stake, result = -1; String name; long time; int[] picks, odds;
    }

    private final GameServer server;
    private final List<LotteBet> lotteBets = new ArrayList<>();
    private final List<SoccerBet> soccerBets = new ArrayList<>();
    private final Map<Integer, String> leagues = new LinkedHashMap<>();
    private final Map<Integer, String[]> matches = new LinkedHashMap<>();
    /** Odds id (match id x 100 + MatchBetType ordinal) to odds x 10000. */
    private final Map<Integer, Integer> odds = new LinkedHashMap<>();
    /** Match id to its score: half-time home, away, full-time home, away. */
    private final Map<Integer, int[]> results = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis();

    static void install(GameServer server) {
        BettingReplies b;
        try {
            b = new BettingReplies(server);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        server.replies.put(79, b::lotte);
        server.replies.put(80, b::lotteStatistics);
        server.replies.put(75, (p, in) -> b.sendDraw(p, in.readLong()));
        server.replies.put(-61, (p, in) -> b.sendDraw(p, b.now()));
        server.replies.put(24, b::soccer);
        for (int type : new int[] { 79, 80, 75, -61, 24 }) server.also(type, (p, in) -> b.settle(p));
    }

    private BettingReplies(GameServer server) throws IOException {
        this.server = server;
        for (String line : Files.readAllLines(Paths.get("stubs/standin/soccer.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("L")) leagues.put(Integer.parseInt(f[1]), f[2]);
            if (f[0].equals("M")) matches.put(Integer.parseInt(f[1]), f);
            if (f[0].equals("O"))
                for (String o : f[2].split(" "))
                    odds.put(Integer.parseInt(f[1]) * 100 + Integer.parseInt(o.split("=")[0]), scaled(o.split("=")[1]));
            if (f[0].equals("R")) {
                String[] h = f[2].split("-"), t = f[3].split("-");
                results.put(Integer.parseInt(f[1]), new int[] { Integer.parseInt(h[0]), Integer.parseInt(h[1]), Integer.parseInt(t[0]), Integer.parseInt(t[1]) });
            }
        }
    }

    /** A team logo, /bongda/doibong/<logo id>.png: a square of a colour of its own. */
    static void logos(HttpServer http) {
        http.createContext("/bongda/doibong/", ex -> {
            String id = ex.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
            BufferedImage logo = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            if (id.matches("\\d{1,9}")) {
                for (int i = 0; i < 32 * 32; i++) logo.setRGB(i % 32, i / 32, Color.HSBtoRGB(Integer.parseInt(id) * 0.137f, 0.7f, 0.9f));
                ImageIO.write(logo, "png", png);
            }
            ex.sendResponseHeaders(png.size() > 0 ? 200 : 404, png.size() > 0 ? png.size() : -1);
            try (OutputStream o = ex.getResponseBody()) {
                png.writeTo(o);
            }
        });
    }

    private static int scaled(String odds) {
        return Math.round(Float.parseFloat(odds) * 10000);
    }

    private GameServer.User user(GameServer.Player p) {
        return server.users.get(p.name);
    }

    /** The betting clock: the machine's, moved on by GameServer.ahead. */
    private long now() {
        return System.currentTimeMillis() + server.ahead;
    }

    private static int day(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /** Settles the player's lottery bets of past days and soccer bets whose matches all have a result
     * (on a betting screen, whose handler reads the win). */
    private void settle(GameServer.Player p) throws IOException {
        long now = now();
        synchronized (lotteBets) {
            for (LotteBet b : lotteBets) {
                if (b.won >= 0 || !b.name.equals(p.name) || day(b.time) >= day(now)) continue;
                b.won = winnings(b, draw(b.time));
                if (b.won == 0) continue;
                Packet r = new Packet();
                r.writeByte((byte) 0);
                r.writeInt(b.won);
                pay(p, b.won, 79, r);
            }
        }
        synchronized (soccerBets) {
            for (SoccerBet b : soccerBets) {
                boolean over = b.result == -1 && b.name.equals(p.name);
                for (int pick : b.picks) over &= now >= kickOff(matches.get(pick / 100)) + 2 * 3600000L && results.containsKey(pick / 100);
                if (!over) continue;
                b.result = soccerWinnings(b);
                if (b.result == 0) continue;
                Packet r = new Packet();
                r.writeInt(b.result);
                r.writeByte((byte) 1);
                r.writeByte((byte) 1);
                pay(p, b.result, -79, r);
            }
        }
    }

    /** A win: added to the player's money and sent to the player. */
    private void pay(GameServer.Player p, int won, int type, Packet message) throws IOException {
        user(p).money += won;
        p.send(type, message);
    }

    // ---- lottery ----

    /** 79 [1]: the max bet of each BetType. 79 [2, type, amount, n, n numbers]: a bet. */
    private void lotte(GameServer.Player p, PacketReader in) throws IOException {
        Packet r = new Packet();
        if (in.readByte() == 1) {
            r.writeByte((byte) 1);
            for (int max : BetLotteConstanst.MAX_BETMONEY_ARRAYS) r.writeInt(max);
            p.send(79, r);
            return;
        }
        LotteBet bet = new LotteBet();
        bet.name = p.name;
        bet.type = in.readByte();
        bet.amount = in.readInt();
        bet.numbers = new String[in.readInt()];
        for (int i = 0; i < bet.numbers.length; i++) bet.numbers[i] = PacketReader.readString(in);
        bet.time = now();
        int code = checkLotteBet(bet, user(p).money);
        r.writeByte((byte) 0);
        r.writeInt(code);
        if (code == -5) r.writeInt(BetLotteConstanst.MAX_BETMONEY_ARRAYS[bet.type]);
        if (code < -10) {
            user(p).money += code;
            synchronized (lotteBets) { lotteBets.add(bet); }
        }
        p.send(79, r);
    }

    /**
     * The reply code of a bet: minus its total when accepted, else minus a BetError ordinal:
     * 0 a bad number, 1 a repeated one, 2 a Xien with the wrong count, 3 not enough money, 5 over
     * the type's max bet.
     */
    static int checkLotteBet(LotteBet bet, int money) {
        if (bet.type < 0 || bet.type >= BetType.values().length || bet.numbers.length == 0 || bet.amount < 500) return 0;
        BetType type = BetType.values()[bet.type];
        int digits = type == BetType.DeDau || type == BetType.DeCuoi ? 1 : type == BetType.Lo3Cang || type == BetType.De3Cang ? 3 : 2;
        for (String n : bet.numbers) if (n == null || !n.matches("\\d{" + digits + "}")) return 0;
        if (new HashSet<>(java.util.Arrays.asList(bet.numbers)).size() < bet.numbers.length) return -1;
        int xien = type == BetType.Xien2 ? 2 : type == BetType.Xien3 ? 3 : type == BetType.Xien4 ? 4 : 0;
        if (xien > 0 && bet.numbers.length != xien) return -2;
        if (bet.amount > BetLotteConstanst.MAX_BETMONEY_ARRAYS[bet.type]) return -5;
        int total = bet.amount * (xien > 0 ? 1 : bet.numbers.length);
        return total > money ? -3 : -total;
    }

    /** The draw of a day, the same every time for that day (northern format, no eighth prize). */
    static LotteResult draw(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Random random = new Random(c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR));
        LotteResult r = new LotteResult();
        r.setDate(c.getTime());
        r.setCity(1);
        r.setSpecialPrize(numbers(random, 1, 5)[0]);
        r.setFirstPrize(numbers(random, 1, 5)[0]);
        r.setSecondPrizes(numbers(random, 2, 5));
        r.setThirdPrizes(numbers(random, 6, 5));
        r.setFourthPrizes(numbers(random, 4, 4));
        r.setFifthPrizes(numbers(random, 6, 4));
        r.setSixthPrizes(numbers(random, 3, 3));
        r.setSeventhPrizes(numbers(random, 4, 2));
        return r;
    }

    private static String[] numbers(Random random, int count, int digits) {
        String[] n = new String[count];
        for (int i = 0; i < count; i++) n[i] = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        return n;
    }

    /** 76 [JSON of the day's draw], or an empty string for a day still to come. */
    private void sendDraw(GameServer.Player p, long time) throws IOException {
        Packet r = new Packet();
        r.writeString(time > now() + 60000 ? "" : draw(time).toStringObject());
        p.send(76, r);
    }

    /** What a lottery bet won against the draw of its day: the amount times the rate per hit. */
    static int winnings(LotteBet bet, LotteResult draw) {
        List<String> all = new ArrayList<>();
        all.add(draw.getSpecialPrize());
        all.add(draw.getFirstPrize());
        for (String[] prizes : new String[][] { draw.getSecondPrizes(), draw.getThirdPrizes(), draw.getFourthPrizes(),
                draw.getFifthPrizes(), draw.getSixthPrizes(), draw.getSeventhPrizes() })
            all.addAll(java.util.Arrays.asList(prizes));
        BetType type = BetType.values()[bet.type];
        String special = draw.getSpecialPrize();
        int hits = 0;
        for (String n : bet.numbers) {
            int h = 0;
            if (type == BetType.De || type == BetType.De3Cang) h = special.endsWith(n) ? 1 : 0;
            else if (type == BetType.DeDau) h = special.charAt(special.length() - 2) == n.charAt(0) ? 1 : 0;
            else if (type == BetType.DeCuoi) h = special.endsWith(n) ? 1 : 0;
            else for (String prize : all) if (prize.endsWith(n)) h++;
            if (bet.numbers.length > 1 && type.name().startsWith("Xien") && h == 0) return 0;
            hits += type.name().startsWith("Xien") ? 0 : h;
        }
        return (int) (bet.amount * type.payoutRate * (type.name().startsWith("Xien") ? 1 : hits));
    }

    /** 80 [SortOrder]: the latest bets, the player's bets (settled or not, and the win), or the five
     * biggest wins of past days. */
    private void lotteStatistics(GameServer.Player p, PacketReader in) throws IOException {
        byte order = in.readByte();
        Packet r = new Packet();
        r.writeByte(order);
        r.writeByte((byte) 0);
        List<LotteBet> bets;
        synchronized (lotteBets) { bets = new ArrayList<>(lotteBets); }
        java.util.Collections.reverse(bets);
        int count = 0;
        for (LotteBet bet : order == 2 ? topWinners(bets) : bets) {
            if (order == 1 && !bet.name.equals(p.name) || ++count > 20) continue;
            if (order != 1) r.writeString(bet.name);
            r.writeInt(bet.amount);
            r.writeByte((byte) bet.type);
            r.writeLong(bet.time);
            r.writeInt(bet.numbers.length);
            for (String n : bet.numbers) r.writeString(n);
            if (order == 1) r.writeByte((byte) (bet.won >= 0 ? 1 : 0));
            if (order != 0) r.writeInt(Math.max(bet.won, 0));
        }
        p.send(80, r);
    }

    private static List<LotteBet> topWinners(List<LotteBet> bets) {
        List<LotteBet> won = new ArrayList<>();
        for (LotteBet b : bets)
            if (b.won > 0) won.add(b);
        won.sort((a, b) -> b.won - a.won);
        return won.subList(0, Math.min(5, won.size()));
    }

    // ---- soccer ----

    private void soccer(GameServer.Player p, PacketReader in) throws IOException {
        byte sub = in.readByte();
        Packet r = new Packet();
        r.writeByte(sub);
        switch (sub) {
            case 0:
                r.writeLong(now());
                r.writeInt(leagues.size());
                for (Map.Entry<Integer, String> l : leagues.entrySet()) { r.writeInt(l.getKey()); r.writeString(l.getValue()); }
                writeMatches(r, -1);
                break;
            case 1:
                r.writeLong(now());
                writeMatches(r, in.readInt());
                break;
            case 2: {
                int match = in.readInt();
                for (Map.Entry<Integer, Integer> o : odds.entrySet())
                    if (o.getKey() / 100 == match) { r.writeInt(o.getKey()); r.writeInt(o.getValue()); }
                break;
            }
            case 5:
                placeSoccerBet(p, in, r);
                break;
            case 3: case 6: case 7: {
                // newest first; the big wins (7, the tab btn_top5winner) largest first, five at most
                List<SoccerBet> bets;
                synchronized (soccerBets) { bets = new ArrayList<>(soccerBets); }
                java.util.Collections.reverse(bets);
                if (sub == 7) {
                    bets.removeIf(b -> b.result <= 0);
                    bets.sort((x, y) -> y.result - x.result);
                    bets = bets.subList(0, Math.min(5, bets.size()));
                }
                for (SoccerBet b : bets) {
                    if (sub == 3 && !b.name.equals(p.name)) continue;
                    r.writeInt(b.id); r.writeString(b.name); r.writeLong(sub == 6 ? now() - b.time : b.time);
                    r.writeByte((byte) (b.picks.length == 1 ? 1 : 0)); r.writeInt(b.stake); r.writeInt(b.result);
                }
                break;
            }
            case 4: {
                int id = in.readInt();
                SoccerBet b;
                synchronized (soccerBets) { b = id > 0 && id <= soccerBets.size() ? soccerBets.get(id - 1) : null; }
                if (b == null) return;
                r.writeInt(b.id); r.writeInt(b.stake); r.writeLong(b.time); r.writeInt(b.result);
                r.writeByte((byte) (b.picks.length == 1 ? 1 : 0));
                for (int i = 0; i < b.picks.length; i++) {
                    String[] m = matches.get(b.picks[i] / 100);
                    int[] s = results.get(b.picks[i] / 100);
                    long kickOff = kickOff(m), now = now();
                    r.writeInt(b.picks[i]); r.writeInt(b.odds[i]); r.writeString(m[4] + " - " + m[6]);
                    r.writeString(now < kickOff ? "Chưa đá" : now < kickOff + 2 * 3600000L || s == null ? "Đang đá"
                            : String.format("Kết quả %d - %d (hiệp 1: %d - %d)", s[2], s[3], s[0], s[1]));
                }
                break;
            }
            default:
                return;
        }
        p.send(24, r);
    }

    /** [int n, n x (id, long kick-off, int logo, home, int logo, away, 3 x odds)], of a league or the hot ones (-1). */
    private void writeMatches(Packet r, int league) {
        List<String[]> list = new ArrayList<>();
        for (String[] m : matches.values())
            if (league == -1 ? m[8].equals("1") : Integer.parseInt(m[2]) == league) list.add(m);
        r.writeInt(list.size());
        for (String[] m : list) {
            r.writeInt(Integer.parseInt(m[1]));
            r.writeLong(kickOff(m));
            r.writeInt(Integer.parseInt(m[3])); r.writeString(m[4]);
            r.writeInt(Integer.parseInt(m[5])); r.writeString(m[6]);
            for (int i = 9; i < 12; i++) r.writeInt(scaled(m[i]));
        }
    }

    /** A match's kick-off: its hours after the server's start. Its result is there 2 hours later. */
    private long kickOff(String[] match) {
        return started + Long.parseLong(match[7]) * 3600000L;
    }

    /** What a soccer bet won: the stake times the product of its picks' odds to two decimals, as the
     * slip shows it; a pick whose line the score landed on counts 1, a lost pick loses all. */
    private int soccerWinnings(SoccerBet bet) {
        BigDecimal odds = BigDecimal.ONE;
        for (int i = 0; i < bet.picks.length; i++) {
            int outcome = outcome(MatchBetType.values()[bet.picks[i] % 100], results.get(bet.picks[i] / 100));
            if (outcome < 0) return 0;
            if (outcome > 0) odds = odds.multiply(BigDecimal.valueOf(bet.odds[i], 4));
        }
        return odds.setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(bet.stake)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * A pick against a match's score {half-time home, away, full-time home, away}: 1 won, 0 the
     * line landed exactly (the stake back), -1 lost. The pick's meaning follows its MatchBetType
     * name: the half's or the match's result, total goals over or under a line, the exact score, a
     * side giving (CuaTren) or taking (CuaDuoi) a handicap.
     */
    static int outcome(MatchBetType type, int[] score) {
        String n = type.name().replace("p5", ".5");
        boolean half = n.endsWith("HiepMot");
        int home = score[half ? 0 : 2], away = score[half ? 1 : 3];
        if (n.startsWith("TiSo")) return n.equals("TiSo" + home + "a" + away) ? 1 : -1;
        if (n.startsWith("TongSoBong"))
            return (int) Math.signum((home + away - Float.parseFloat(n.substring(14))) * (n.contains("Tren") ? 1 : -1));
        if (n.startsWith("Hoa")) return home == away ? 1 : -1;
        float lead = n.startsWith("Khach") ? away - home : home - away;
        if (n.contains("Cua")) lead += Float.parseFloat(n.substring(n.indexOf("Cua") + 7)) * (n.contains("Tren") ? -1 : 1);
        return n.contains("Thang") && lead == 0 ? -1 : (int) Math.signum(lead);
    }

    /** 24 [5, int stake, byte n, n x (int odds id, int odds)] → [5, 1, int stake] or [5, 0, why]. */
    private void placeSoccerBet(GameServer.Player p, PacketReader in, Packet r) {
        SoccerBet bet = new SoccerBet();
        bet.stake = in.readInt();
        int n = in.readByte();
        bet.picks = new int[Math.max(n, 0)];
        bet.odds = new int[bet.picks.length];
        HashSet<Integer> seen = new HashSet<>();
        String error = null;
        for (int i = 0; i < bet.picks.length; i++) {
            bet.picks[i] = in.readInt();
            bet.odds[i] = in.readInt();
            if (!Integer.valueOf(bet.odds[i]).equals(odds.get(bet.picks[i]))) error = "Tỉ lệ kèo đã thay đổi, xin vui lòng chọn lại!";
            else if (!seen.add(bet.picks[i] / 100)) error = "Mỗi trận chỉ được chọn 1 kèo trong 1 xiên";
        }
        GameServer.User u = user(p);
        if (n < 1 || n > 10) error = "Số kèo không hợp lệ";
        else if (bet.stake < 500) error = "Tiền cược tối thiểu là 500$";
        else if (bet.stake > u.money) error = "Bạn không đủ tiền";
        if (error != null) {
            r.writeByte((byte) 0);
            r.writeString(error);
            return;
        }
        u.money -= bet.stake;
        bet.name = p.name;
        bet.time = now();
        synchronized (soccerBets) {
            bet.id = soccerBets.size() + 1;
            soccerBets.add(bet);
        }
        r.writeByte((byte) 1);
        r.writeInt(bet.stake);
    }
}
