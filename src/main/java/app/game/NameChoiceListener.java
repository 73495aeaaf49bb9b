/*
 * Sends the chosen emoticon name as chat text. Choices count from 1, so choice 1 sends names[0] of
 * an EmoticonSet built from the stored strings.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public final class NameChoiceListener
        implements ChatPopupWindow.OnChoiceListener {
    public NameChoiceListener(GameTableActivity activity, String[] strings) {
        this.activity = activity;
        this.strings = strings;
    }

    final GameTableActivity activity;

    private final String[] strings;

    @Override
    public final void onChoice(int choice) {
        PacketFactory.sendText(new EmoticonSet(strings).names[choice - 1]);
    }
}
