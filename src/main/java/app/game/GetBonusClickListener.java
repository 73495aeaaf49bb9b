package app.game;

import android.view.View;

/**
 * The claim button of a daily task whose target is reached: asks for its reward (type 41, body:
 * the task type). DailyTaskHandler reads the reply 41.
 */
public final class GetBonusClickListener implements View.OnClickListener {
    final DailyTaskAdapter adapter;
    private final byte type;

    public GetBonusClickListener(DailyTaskAdapter adapter, byte type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Packet body = new Packet();
        body.writeByte(type);
        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = 41;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
