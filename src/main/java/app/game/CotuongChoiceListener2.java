/*
 * Dialog listener that answers with a single byte: 1 when the dialog returns CONFIRM_RESULT and 2
 * for any other result.
 */
package app.game;

import talmelin.gamehd.CotuongTableActivity;

public final class CotuongChoiceListener2
    implements Dialog2.OnDialogListener
{

    public CotuongChoiceListener2(CotuongTableActivity cotuongtableactivity)
    {
        activity = cotuongtableactivity;
    }

    public final void onConfirm(int i)
    {
        if(i == Dialog2.CONFIRM_RESULT)
        {
            PacketFactory.sendByte((byte)1);
            return;
        } else
        {
            PacketFactory.sendByte((byte)2);
            return;
        }
    }

    final CotuongTableActivity activity;
}
