package app.game;

import java.util.ArrayList;

import talmelin.gamehd.ProfileActivity;

/**
 * Replies for the profile screen: -96 the profile (ProfileRequestTask), 126 the assets of one
 * category (PlayerAssetTask), 118 the achievements per game (ProfileSendTask), 95 a saved profile.
 */
public final class ProfilePacketHandler extends GameMessageHandler {

    public ProfilePacketHandler(ProfileActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);
        PacketReader in = ((Packet) message.getPayload()).reader;
        RoomListener host = (RoomListener) screen;
        switch (message.getType()) {
            case -96: {
                // money, avatar, full name, sex, email, birthday ms (0 none), address, mood
                int money = in.readInt();
                byte avatar = in.readByte();
                String fullName = PacketReader.readString(in);
                byte sex = in.readByte();
                String email = PacketReader.readString(in);
                long birthday = in.readLong();
                String address = PacketReader.readString(in);
                host.onRoomInfo(money, avatar, fullName, sex, email, birthday, address, PacketReader.readString(in));
                break;
            }
            case 126: {
                // the category byte, then (item id, expiry duration ms) until the end
                ArrayList<ItemEntry> items = new ArrayList<ItemEntry>();
                in.readByte();
                while (in.hasMore()) {
                    ItemEntry item = new ItemEntry(ItemRegistry.getInstance().items.get(in.readByte()));
                    item.timestamp = in.readLong();
                    items.add(item);
                }
                host.onRoomList(items);
                break;
            }
            case 118: {
                // per game until the end: game id, points, games played, rank
                ArrayList<GameStateData> list = new ArrayList<GameStateData>();
                while (in.hasMore()) {
                    byte kind = in.readByte();
                    list.add(new GameStateData(in.readInt(), in.readInt(), in.readInt(), 0, kind, 0, 0, 0));
                }
                host.onPlayerList(list);
                break;
            }
            case 95:
                host.onLoaded();
                break;
        }
    }
}
