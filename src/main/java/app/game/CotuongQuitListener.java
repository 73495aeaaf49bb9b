/*
 * Dialog listener that sends byte 3 only when the dialog returns CONFIRM_RESULT; any other result
 * sends nothing.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongQuitListener
    implements Dialog2.OnDialogListener
{

    public CotuongQuitListener(CotuongTableActivity cotuongtableactivity)
    {
        activity = cotuongtableactivity;
    }

    public final void onConfirm(int i)
    {
        if(i == Dialog2.CONFIRM_RESULT)
            PacketFactory.sendByte((byte)3);
    }

    final CotuongTableActivity activity;
}
