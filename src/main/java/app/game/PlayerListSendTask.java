/*
 * When run, reads the bet money and selected bets from the SoccerActivity and sends them as one
 * opcode 24 message stamped with the current time.
 */
package app.game;

import talmelin.gamehd.SoccerActivity;

import java.util.List;

final class PlayerListSendTask implements Runnable {


    PlayerListSendTask(SoccerReadyListener listener) {
        this.listener = listener;
    }

    final SoccerReadyListener listener;

    @Override
    public final void run() {
        int betMoney = SoccerActivity.getBetMoney(listener.activity);
        List selectedBets = SoccerActivity.getSelectedBets(listener.activity);
        // The layout is byte 5, the int bet money, the wager count written as one byte, then an id
        // and a value for each wager.
        Packet packet;
        (packet = new Packet()).write((byte) 5);
        packet.write(betMoney);
        packet.write((byte) selectedBets.size());
        for (ChipWager chipWager : (List<ChipWager>) selectedBets) {
            packet.write(chipWager.amount.getId());
            packet.write(chipWager.amount.getValue());
        }
        OutgoingMessage message3;
        (message3 = new OutgoingMessage()).payload = packet;
        message3.opCode = 24;
        message3.time = System.currentTimeMillis();
        GameSession.getInstance().send(message3);
    }
}
