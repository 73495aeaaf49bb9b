package standin;

import app.game.Packet;
import app.game.PacketReader;

/**
 * The stand-in server's replies for the login and main screens: forgot password (2), the player
 * bar (-45, counted from SocialReplies' mail, events and profile) and the password change (-74).
 */
final class MainReplies {
    private MainReplies() {
    }

    static void register(GameServer g) {
        // 2 [name] → 14 [the password] (shown in the password box), or 13 for an unknown name.
        g.replies.put(2, (p, in) -> {
            GameServer.User u = g.users.get(PacketReader.readString(in));
            if (u == null) {
                p.send(13, null);
                return;
            }
            Packet r = new Packet();
            r.writeString(u.password);
            p.send(14, r);
        });
        // -45 → -46 [byte unread mails, byte avatar (the picker's -93 or a profile's -5), int
        // events not opened yet, byte the registration's state: 0 complete, 2 the SMS check to do].
        g.replies.put(-45, (p, in) -> {
            Packet r = new Packet();
            r.writeByte((byte) g.social.unread(p.name));
            r.writeByte(g.social.profile(p.name).avatar);
            r.writeInt(g.social.newEvents(p.name));
            r.writeByte((byte) (g.account.completed(p.name) ? 0 : 2));
            p.send(-46, r);
        });
        // -74 [old, new] → -76 when old is the password (new one kept), else -75.
        g.replies.put(-74, (p, in) -> {
            String old = PacketReader.readString(in), fresh = PacketReader.readString(in);
            GameServer.User u = p.name == null ? null : g.users.get(p.name);
            if (u == null || !u.password.equals(old)) {
                p.send(-75, null);
                return;
            }
            g.users.put(p.name, new GameServer.User(fresh, u.money));
            p.send(-76, null);
        });
    }
}
