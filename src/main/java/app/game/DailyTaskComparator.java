/*
 * Orders daily-task BonusInfo entries by a status derived from each entry. An enabled entry is
 * GOTBONUS; otherwise slot at or above points is REACHTARGET, else DOING.
 */
package app.game;

import talmelin.gamehd.DailyTaskActivity;

import java.util.Comparator;

public final class DailyTaskComparator implements Comparator {
	final DailyTaskActivity activity;
	
	public DailyTaskComparator(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		BonusInfo lBonus = (BonusInfo) lhs;
        BonusInfo rBonus = (BonusInfo) rhs;
        // Enabled outweighs the counts. Example: enabled false, slot 5, points 5 gives
        // REACHTARGET, while slot 4 gives DOING. Any argument that is not a BonusInfo fails the
        // cast.
        BonusInfo.BonusStatus l = lBonus.enabled ? BonusInfo.BonusStatus.GOTBONUS : lBonus.slot >= lBonus.points ? BonusInfo.BonusStatus.REACHTARGET : BonusInfo.BonusStatus.DOING;
        BonusInfo.BonusStatus r = rBonus.enabled ? BonusInfo.BonusStatus.GOTBONUS : rBonus.slot >= rBonus.points ? BonusInfo.BonusStatus.REACHTARGET : BonusInfo.BonusStatus.DOING;
        // A lower BonusStatus ordinal sorts first; equal statuses compare equal.
        if (l.ordinal() < r.ordinal()) {
        	return -1;
        } else if (l == r) {
        	return 0;
        } else {
        	return 1;
        }
	}
}
