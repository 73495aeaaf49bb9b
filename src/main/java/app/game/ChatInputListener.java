/*
 * Passes text picked in the chat popup to PacketFactory.sendText; the stored activity is not used
 * when it runs.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class ChatInputListener
        implements ChatPopupWindow.OnTextSelectedListener {


    public ChatInputListener(GameTableActivity gameTableActivity) {
        activity = gameTableActivity;
    }

    final GameTableActivity activity;

    @Override
    public final void onTextSelected(String text) {
        PacketFactory.sendText(text);
    }
}
