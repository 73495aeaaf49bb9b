/*
 * Table action that cancels the table's pending timeout and then sends, through the shared
 * GameSession, a type-32 message with an empty packet body stamped with the current time.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

public final class StartGameListener implements TableAction {
    final PhomTableActivity activity;

    public StartGameListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        this.activity.table.soundManager.cancelTimeout();

        Packet packet = new Packet();

        OutgoingMessage request = new OutgoingMessage();
        request.body = packet;
        request.type = 32;
        request.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(request);
    }
}
