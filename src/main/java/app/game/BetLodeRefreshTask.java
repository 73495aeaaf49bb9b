/*
 * Runnable posted by BetLodeCallback that reads the activity's lode type, bet type and numbers and
 * hands them to PacketFactory.sendListWithNames.
 */
package app.game;

import talmelin.gamehd.BetLode3cangActivity;

final class BetLodeRefreshTask
    implements Runnable
{

    @Override
    public final void run()
    {
        PacketFactory.sendListWithNames(BetLode3cangActivity.getLodeType(owner.activity), BetLode3cangActivity.getBetType(owner.activity), BetLode3cangActivity.getNumbers(owner.activity));
    }

    final BetLodeCallback owner;

    BetLodeRefreshTask(BetLodeCallback lodecallback) {
        owner = lodecallback;
    }
}
