/*
 * Money-chosen callback that sends the chosen amount as an int under message code -90.
 */
package app.game;

import talmelin.gamehd.RoomTypesActivity;

public final class RoomTypesSelectListener implements ChooseMoneyPopup.OnMoneyChosenListener
{
    final RoomTypesActivity activity;

    public RoomTypesSelectListener(RoomTypesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMoneyChosen(int money)
    {
        Packet packet = new Packet();
        // Any int is passed through as is, including zero or negative values.
        packet.writeInt(money);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = -90;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
