package standin;

import app.game.Packet;
import app.game.PacketReader;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the game server's SMS phone check (the free-gold list's "complete registration"),
 * for the players not at the Xeng machine (game 7, whose 97 is a spin: BoardGames); other steps
 * get no answer. 97 [2, phone]: 97 [3] when the number is not 10-12 digits, 97 [2] when another
 * user holds it, else 97 [1] and the code is "texted": the stand-in sends no SMS, so the code is
 * the number's last four digits. 97 [3, code]: 97 [4, int code] when it is the code of the number
 * asked for (the user now holds the number, and the config's registerbonus is paid: -7 [int
 * bonus], the add-money reply), else 97 [5]. Whether a user holds a number is the account's state
 * that the player bar's reply (-46, MainReplies) tells.
 */
final class AccountReplies {
    /** The number each user asked for, then holds once the code came back right. */
    private final Map<String, String> asked = new ConcurrentHashMap<>(), held = new ConcurrentHashMap<>();

    private final GameServer server;

    private AccountReplies(GameServer server) {
        this.server = server;
    }

    static void register(GameServer g) {
        AccountReplies a = new AccountReplies(g);
        g.account = a;
        g.chain(97, p -> p.game != 7 && p.name != null, a::check);
    }

    /** Whether the user completed the registration (holds a checked number). */
    boolean completed(String name) {
        return name != null && held.containsKey(name);
    }

    private void check(GameServer.Player p, PacketReader in) throws IOException {
        byte step = in.readByte();
        if (step != 2 && step != 3) return;
        String text = PacketReader.readString(in);
        Packet r = new Packet();
        if (step == 2) {
            boolean taken = held.containsValue(text) && !text.equals(held.get(p.name));
            byte result = !text.matches("\\d{10,12}") ? (byte) 3 : taken ? (byte) 2 : (byte) 1;
            if (result == 1) asked.put(p.name, text);
            r.writeByte(result);
        } else if (text.matches("\\d{4}") && asked.getOrDefault(p.name, "-").endsWith(text)) {
            boolean first = held.put(p.name, asked.remove(p.name)) == null;
            r.writeByte((byte) 4);
            r.writeInt(Integer.parseInt(text));
            p.send(97, r);
            if (first) {
                int bonus = Integer.parseInt(server.config.get("registerbonus"));
                server.users.get(p.name).money += bonus;
                Packet paid = new Packet();
                paid.writeInt(bonus);
                p.send(-7, paid);
            }
            return;
        } else {
            r.writeByte((byte) 5);
        }
        p.send(97, r);
    }
}
