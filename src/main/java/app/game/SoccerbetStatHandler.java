/*
 * Decodes type-24 packets for the bet-statistics screen after the base handler has seen them.
 * Sub-types 3, 6 and 7 share one ranked-player record layout, read by readRecordList and delivered
 * through onListUpdated. Sub-type 4 carries a header followed by wager entries and is delivered
 * through onListLoaded. Other sub-types and message types are ignored.
 */
package app.game;

import talmelin.gamehd.SoccerbetStatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class SoccerbetStatHandler extends GameMessageHandler {
    public SoccerbetStatHandler(SoccerbetStatActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);
        switch (message.getType()) {
            case 24: {
                Packet packet = (Packet) message.getPayload();
                switch (packet.body.readByte()) {
                    case 3:
                        readRecordList(packet);
                        return;
                    case 4: {
                        // The first int and the long are read only to advance past them; their
                        // values are not used.
                        packet.body.readInt();
                        int kind = packet.body.readInt();
                        packet.body.readLong();
                        int total = packet.body.readInt();
                        // Only a byte of exactly 1 marks the list as finished; any other value
                        // reads as false.
                        boolean finished = packet.body.readByte() == 1;
                        ArrayList list = new ArrayList();
                        while (packet.body.hasMore()) {
                            int id = packet.body.readInt();
                            int rawAmount = packet.body.readInt();
                            // Same scaling as the soccer odds: for example, 123456 becomes 12.3456
                            // and rounds half up to 12.35.
                            float amount = new BigDecimal(rawAmount).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            String name = PacketReader.readString(packet.body);
                            String detail = PacketReader.readString(packet.body);
                            // Each entry's label joins name and detail with a spaced dash, such as
                            // "A - B".
                            list.add(new ChipWager(id, amount, String.format("%s - %s", name, detail)));
                        }
                        ((ListCallback) screen).onListLoaded(kind, finished, total, list);
                        return;
                    }
                    case 6:
                        readRecordList(packet);
                        return;
                    case 7:
                        readRecordList(packet);
                        return;
                    default:
                        return;
                }
            }
            default:
                break;
        }
    }

    private void readRecordList(Packet packet) {
        ArrayList list = new ArrayList();
        // Records have no count prefix and are read until the body is exhausted.
        while (packet.body.hasMore()) {
            int rank = packet.body.readInt();
            String playerName = PacketReader.readString(packet.body);
            long lastSeen = packet.body.readLong();
            byte status = packet.body.readByte();
            int wins = packet.body.readInt();
            int losses = packet.body.readInt();
            list.add(new PlayerRecord(rank, playerName, lastSeen, status, wins, losses));
        }
        ((ListCallback) screen).onListUpdated(list);
    }
}
