/*
 * Removes a bet from the soccer ticket: the activity's selected bets drop it, the ticket list
 * refreshes, total odds are recomputed and dialogs close. When the match detail fragment is
 * visible and shows the bet's match, the bet type's group in the fragment's switch map picks one
 * selection widget and row, and the offset from that group's first type picks the cell to clear.
 */
package app.game;

import archer.client.fragments.MatchDetailFragment;

import talmelin.gamehd.SoccerActivity;

public final class SoccerMatchRemovedListener implements BetTicketAdapter.ItemRemoveListener {
	final SoccerActivity activity;

    public SoccerMatchRemovedListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRemoveItem(ChipWager bet) {
        // The bet leaves the list before the adapter refresh and the odds total, so both already
        // see it gone.
        SoccerActivity.getSelectedBets(activity).remove(bet);
        SoccerActivity.getTicketAdapter(activity).notifyDataSetChanged();
        SoccerActivity.computeTotalOdds(activity);
        activity.dismissDialogs();

        // With no fragment, or a hidden one, only the ticket and odds are updated.
        if (SoccerActivity.getMatchDetailFragment(activity) != null && SoccerActivity.getMatchDetailFragment(activity).isVisible()) {
            MatchDetailFragment mdf = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(activity);
            // value serves both as the index into MatchBetType.values() and as the base of every
            // cell offset below.
            int value = bet.amount.getOptionIndex();
            int matchId = bet.amount.getMatchId();
            // A bet on another match leaves the open fragment alone, since the fragment shows a
            // different match.
            if (matchId == mdf.currentMatchId) {
                // case numbers come from the fragment's lookup table for MatchBetType
                switch (MatchDetailFragment.eventIndexMap()[MatchBetType.values()[value].ordinal()]) {
                    // The switch map is indexed by ordinal, which equals value for any valid
                    // index. An index beyond MatchBetType.values() throws.
                    case 1:
                    case 2:
                    case 3:
                    	// Each cell index is value minus the first option of its group. For
                    	// example, ChuNhaThangHiepMot gives 0 and the next option gives 1. This
                    	// relies on every group being contiguous in MatchBetType's order.
                    	mdf.hiepWidget.unselectOption(value - MatchBetType.ChuNhaThangHiepMot.ordinal());
                        break;
                    // Cases 4 to 6 clear a caTranWidget option, counted from ChuNhaThangCaTran the
                    // same way as the group above.
                    case 4:
                    case 5:
                    case 6:
                    	mdf.caTranWidget.unselectOption(value - MatchBetType.ChuNhaThangCaTran.ordinal());
                        break;
                    // Cases 7 to 13 are row 0 of tongSoWidget, counted from TongSoBongTren0p5;
                    // cases 14 to 20 below are row 1, counted from TongSoBongDuoi0p5.
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    	mdf.tongSoWidget.unselectCell(0, value - MatchBetType.TongSoBongTren0p5.ordinal());
                        break;
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    	mdf.tongSoWidget.unselectCell(1, value - MatchBetType.TongSoBongDuoi0p5.ordinal());
                        break;
                    // The score grid tiSoWidget takes three groups: 18 cases from TiSo1a0 in row
                    // 0, 5 from TiSo0a0 in row 1 and 18 from TiSo0a1 in row 2.
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    	mdf.tiSoWidget.unselectCell(0, value - MatchBetType.TiSo1a0.ordinal());
                        break;
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    	mdf.tiSoWidget.unselectCell(1, value - MatchBetType.TiSo0a0.ordinal());
                        break;
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    	mdf.tiSoWidget.unselectCell(2, value - MatchBetType.TiSo0a1.ordinal());
                        break;
                    // Cases 62 to 76 and 77 to 91 are two groups of 15, one per chapWidget row.
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                    case 74:
                    case 75:
                    case 76:
                    	// Row 0 counts from ChuNhaCuaTren3p5 and row 1 down from KhachCuaDuoi3p5, so
                    	// both sides of one handicap line share a column.
                    	mdf.chapWidget.unselectCell(0, value - MatchBetType.ChuNhaCuaTren3p5.ordinal());
                        break;
                    case 77:
                    case 78:
                    case 79:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    case 86:
                    case 87:
                    case 88:
                    case 89:
                    case 90:
                    case 91:
                    	// The subtraction runs backwards: KhachCuaDuoi3p5 itself gives column 0
                    	// and the type one ordinal below it gives column 1.
                    	mdf.chapWidget.unselectCell(1, MatchBetType.KhachCuaDuoi3p5.ordinal() - value);
                        break;
                    // Any other mapped value leaves every widget as it is.
                    default:
                        break;
                }
            }
        }
    }
}
