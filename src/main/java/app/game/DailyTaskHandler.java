/*
 * Decodes two server message types after the base handler has seen each message and passes the
 * results to the screen, which must implement GameRoomListener or the cast throws. Type 40 carries
 * a list of bonus records, type 41 a single game info record; other types get only the base
 * handling.
 */
package app.game;

import talmelin.gamehd.DailyTaskActivity;

import java.util.ArrayList;

public final class DailyTaskHandler extends GameMessageHandler {
    public DailyTaskHandler(final DailyTaskActivity screen) {
        super(screen);
    }

    @Override
    public final void onMessage(final IncomingPacket message) {
        super.onMessage(message);

        final int type = message.getType();

        final Packet packet = (Packet) message.getPayload();

        switch (type) {
            case 40:
                final ArrayList<BonusInfo> bonuses = new ArrayList<BonusInfo>();

                // bỏ qua byte đầu
                packet.reader.readByte();

                // Fields are read in a fixed order until the reader is empty, so any change in the
                // packet layout shifts every later field.
                while (packet.reader.hasMore()) {
                    final byte breakdown = packet.reader.readByte();

                    final int sid = packet.reader.readInt();

                    final int points = packet.reader.readInt();

                    final int hits = packet.reader.readInt();

                    final byte last = packet.reader.readByte();

                    final String name = PacketReader.readString(packet.reader);

                    // Only a last byte of exactly 1 becomes true; any other value is false.
                    final BonusInfo info = new BonusInfo(
                            breakdown, sid, points, hits, last == 1 ? true : false
                    );
                    info.name = name;
                    bonuses.add(info);
                }

                ((GameRoomListener) screen).onPlayerList(bonuses);

                break;

            case 41:
                final byte isIn = packet.reader.readByte();

                final int roomId = packet.reader.readInt();

                final byte tableId = packet.reader.readByte();

                final int goalId = packet.reader.readInt();

                final int sum = packet.reader.readInt();

                final int cost = packet.reader.readInt();

                // The sent flag follows the same rule: only 1 means true.
                final byte sent = packet.reader.readByte();

                final String reward = PacketReader.readString(packet.reader);

                ((GameRoomListener) screen).onGameInfo(
                        isIn, roomId, tableId, goalId, sum, cost,
                        sent == 1 ? true : false, reward
                );

                break;
        }
    }
}
