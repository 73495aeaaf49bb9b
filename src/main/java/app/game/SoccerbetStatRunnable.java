/*
 * When run, requests bet statistics. It sends command 24 with a one-byte body holding the
 * activity's current stat type, stamped with the current time, through the shared GameSession.
 */
package app.game;

import talmelin.gamehd.SoccerbetStatActivity;

public final class SoccerbetStatRunnable implements Runnable {
    final SoccerbetStatActivity activity;

    public SoccerbetStatRunnable(SoccerbetStatActivity paramSoccerbetStatActivity) {
        activity = paramSoccerbetStatActivity;
    }

    @Override
    public final void run() {
        // The cast keeps only the low 8 bits of the stat type, which is the single byte the
        // request sends.
        byte statType = (byte) SoccerbetStatActivity.getStatType(activity);
        Packet body = new Packet();
        body.writeByte(statType);
        OutgoingMessage request = new OutgoingMessage();
        request.body = body;
        request.command = 24;
        request.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(request);
    }
}
