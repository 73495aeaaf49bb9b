/*
 * Table action that sends message code 41 with a single zero byte, then stands the player up if
 * seated or otherwise just hides the panel's overlay.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

public final class ChanTableStandUpAction implements TableAction
{
    final ChanTableActivity activity;

    public ChanTableStandUpAction(ChanTableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void perform()
    {
        TogglePanel tablePanel = (TogglePanel) activity.panel;
        Packet packet = new Packet();
        packet.writeByte((byte) 0);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packet;
        message.code = 41;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
        // The message goes out in both cases, and only the local view update depends on seated.
        if (tablePanel.seated)
        {
            tablePanel.standUp();
        } else
        {
            tablePanel.overlay.setVisible(false);
        }
    }
}
