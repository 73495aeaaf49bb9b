/*
 * Decodes type-24 soccer packets for the soccer screen after the base handler has processed them,
 * choosing the branch from a leading sub-type byte. Sub-type 0 carries a timestamp, a league list
 * and a match list. Sub-type 1 carries a timestamped match list. Sub-type 2 carries id and score
 * pairs until the body ends. Sub-type 5 carries a bet result. Odds and scores arrive as integers
 * and pass through toScaledFloat, and each decoded list is handed to one of the screen's soccer
 * callbacks.
 */
package app.game;

import talmelin.gamehd.SoccerActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class SoccerResultHandler extends GameMessageHandler {
    public SoccerResultHandler(SoccerActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);
        int type = message.getType();
        Packet packet = (Packet) message.getPayload();
        switch (type) {
            case 24:
                switch (packet.body.readByte()) {
                    case 0: {
                        ArrayList list = new ArrayList();
                        ArrayList list1 = new ArrayList();
                        // The packet-level timestamp is read once and stored in every match record
                        // built below.
                        long timestamp = packet.body.readLong();
                        int count = packet.body.readInt();
                        // Leagues arrive as a count followed by that many pairs of an int id and a
                        // string name.
                        for (int i = 0; i < count; i++) {
                            int leagueId = packet.body.readInt();
                            String leagueName = PacketReader.readString(packet.body);
                            list.add(new NamedCount(leagueName, leagueId));
                        }
                        int matchCount = packet.body.readInt();
                        // Field order must match the wire layout exactly: id, start time, status,
                        // home name, level, away name, then home, draw and away odds.
                        for (int i = 0; i < matchCount; i++) {
                            int matchId = packet.body.readInt();
                            long startTime = packet.body.readLong();
                            int status = packet.body.readInt();
                            String homeTeam = PacketReader.readString(packet.body);
                            int level = packet.body.readInt();
                            String awayTeam = PacketReader.readString(packet.body);
                            String oddsHome = String.valueOf(toScaledFloat(packet.body.readInt()));
                            String oddsDraw = String.valueOf(toScaledFloat(packet.body.readInt()));
                            String oddsAway = String.valueOf(toScaledFloat(packet.body.readInt()));
                            list1.add(new PlayerRecord2(matchId, homeTeam, awayTeam, startTime, oddsHome, oddsDraw, oddsAway, status, level, timestamp));
                        }
                        ((SoccerCallback) screen).showMatchesAndBets(list, list1);
                        return;
                    }
                    case 1:
                        readPlayerList(packet);
                        return;
                    case 2:
                        readScoreList(packet);
                        return;
                    case 5: {
                        byte result;
                        // Result 1 is success, followed by the staked amount; result 0 is failure,
                        // followed by a message string; any other value shows nothing.
                        if ((result = packet.body.readByte()) == 1) {
                            int amount = packet.body.readInt();
                            GameSession session = GameSession.getInstance();
                            int negated = -amount;
                            // The balance changes only when an account is present, but the success
                            // message is shown either way.
                            if (session.account != null) {
                                session.account.getPlayer().addMoney(negated);
                            }
                            ((SoccerCallback) screen).showMessage("Bạn đã đặt cược thành công", true);
                        } else if (result == 0) {
                            String s = PacketReader.readString(packet.body);
                            ((SoccerCallback) screen).showMessage(s, false);
                        }
                        return;
                    }
                    default:
                        return;
                }
            default:
                break;
        }
    }

    /**
     * Reads a timestamped match list with the same layout as the match section of sub-type 0, but
     * with no league section, and passes it to showLeagues.
     */
    private void readPlayerList(Packet packet) {
        ArrayList list = new ArrayList();
        long timestamp = packet.body.readLong();
        int count = packet.body.readInt();
        for (int i = 0; i < count; i++) {
            int matchId = packet.body.readInt();
            long startTime = packet.body.readLong();
            int status = packet.body.readInt();
            String homeTeam = PacketReader.readString(packet.body);
            int level = packet.body.readInt();
            String awayTeam = PacketReader.readString(packet.body);
            String oddsHome = String.valueOf(toScaledFloat(packet.body.readInt()));
            String oddsDraw = String.valueOf(toScaledFloat(packet.body.readInt()));
            String oddsAway = String.valueOf(toScaledFloat(packet.body.readInt()));
            list.add(new PlayerRecord2(matchId, homeTeam, awayTeam, startTime, oddsHome, oddsDraw, oddsAway, status, level, timestamp));
        }
        ((SoccerCallback) screen).showLeagues(list);
    }

    private void readScoreList(Packet packet) {
        ArrayList list = new ArrayList();
        // There is no count prefix: pairs are read until the body is exhausted, so the body must
        // hold only complete id and score pairs.
        while (packet.body.hasMore()) {
            int id = packet.body.readInt();
            float score = toScaledFloat(packet.body.readInt());
            list.add(new ChipStack(score, id));
        }
        ((SoccerCallback) screen).showMatches(list);
    }

    // values arrive multiplied by 10000; rounded to two decimals
    private static float toScaledFloat(int value) {
        // Example: 15250 divides exactly to 1.525, rounds half up to 1.53 and becomes the nearest
        // float; -15250 gives -1.53, because HALF_UP rounds away from zero. Dividing by 10000
        // always terminates, so this divide never throws.
        return new BigDecimal(value).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
