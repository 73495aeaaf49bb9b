/*
 * Closes the activity's VIP dialog on any result and selects the "vipcard" room only on a confirm
 * result.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class VipCardDialogListener
    implements DialogHelper.ResultCallback
{

    final TableListActivity activity;

    public VipCardDialogListener(TableListActivity tablelistactivity)
    {
        activity = tablelistactivity;
    }

    @Override
    public final void onResult(int i)
    {
        activity.vipDialog.dismiss();
        if (i == DialogHelper.MODE_CONFIRM)
            TableListActivity.selectRoom(activity, "vipcard");
    }
}
