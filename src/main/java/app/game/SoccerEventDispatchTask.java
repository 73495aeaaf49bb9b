/*
 * Sorts a batch of match events into the match detail panel, then restores the marks of bets
 * already chosen. Each event's type is mapped through MatchDetailFragment.eventIndexMap to a group
 * number that picks one of five fragment lists, tongSo, tiSo, chap, caTran or hiep, and each
 * list's widget then receives its items. Afterwards all five widgets are reset or cleared, and
 * each selected bet on the fragment's current match sets a value in its widget and sets
 * currentPanel. It changes views, so it belongs on the UI thread.
 */
package app.game;

import android.view.View;

import archer.client.fragments.MatchDetailFragment;

import talmelin.gamehd.SoccerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoccerEventDispatchTask implements Runnable {
    final SoccerActivity activity;
    private final List events;

    public SoccerEventDispatchTask(SoccerActivity activity, ArrayList events) {
        this.activity = activity;
        this.events = events;
    }

    @Override
    public final void run() {
        // With no match detail fragment the task returns before touching any list or widget.
        if (SoccerActivity.getMatchDetailFragment(this.activity) == null) {
            return;
        }
        MatchDetailFragment fragment = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(this.activity);
        // The raw list is read as ChipStack items; an element of another type fails with
        // ClassCastException when taken.
        Iterator<ChipStack> it = this.events.iterator();
        while (it.hasNext()) {
            ChipStack event = it.next();
            int number_type = event.getType();
            // The type indexes MatchBetType.values(), so it must lie from 0 to the enum size minus
            // one; that constant's ordinal is the type itself, and eventIndexMap turns it into a
            // group number. A group outside 1 to 91 matches no case and the event is dropped.
            switch (MatchDetailFragment.eventIndexMap()[MatchBetType.values()[number_type].ordinal()]) {
                // Groups 7 to 20 go to tongSoEvents, 21 to 61 to tiSoEvents, 62 to 91 to
                // chapEvents, 4 to 6 to caTranEvents and 1 to 3 to hiepEvents; each event is
                // appended to whatever its list already holds.
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    fragment.tongSoEvents.add(event);
                    break;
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
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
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
                    fragment.tiSoEvents.add(event);
                    break;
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
                    fragment.chapEvents.add(event);
                    break;
                case 4:
                case 5:
                case 6:
                    fragment.caTranEvents.add(event);
                    break;
                case 1:
                case 2:
                case 3:
                    fragment.hiepEvents.add(event);
                    break;
            }
        }
        // caTran alone is never hidden here: its widget gets items only when its list is
        // non-empty, while hiep, tongSo, tiSo and chap hide their view when their list is empty.
        if (fragment.caTranEvents.size() > 0) {
            fragment.caTranWidget.setItems(fragment.caTranEvents);
        }
        if (fragment.hiepEvents.size() > 0) {
            fragment.hiepWidget.setItems(fragment.hiepEvents);
        } else {
            fragment.hiepView.setVisibility(View.GONE);
        }
        if (fragment.tongSoEvents.size() > 0) {
            fragment.tongSoWidget.setItems(fragment.tongSoEvents);
        } else {
            fragment.tongSoView.setVisibility(View.GONE);
        }
        if (fragment.tiSoEvents.size() > 0) {
            fragment.tiSoWidget.setItems(fragment.tiSoEvents);
        } else {
            fragment.tiSoView.setVisibility(View.GONE);
        }
        if (fragment.chapEvents.size() > 0) {
            fragment.chapWidget.setItems(fragment.chapEvents);
        } else {
            fragment.chapView.setVisibility(View.GONE);
        }

        // The widgets are reset or cleared after their items are set and before any bet is marked,
        // so the marks below are the last changes made to them.
        MatchDetailFragment fragment1 = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(this.activity);
        fragment1.caTranWidget.reset();
        fragment1.hiepWidget.reset();
        fragment1.tongSoWidget.clear();
        fragment1.tiSoWidget.clear();
        fragment1.chapWidget.clear();

        // With no selected bets the widgets stay reset and currentPanel keeps its earlier value.
        if (SoccerActivity.getSelectedBets(this.activity).size() <= 0) {
            return;
        }
        MatchDetailFragment fragment2 = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(this.activity);
        Iterator<ChipWager> it1 = SoccerActivity.getSelectedBets(this.activity).iterator();
        while (it1.hasNext()) {
            ChipWager chipWager = it1.next();
            // Only bets whose amount has the fragment's currentMatchId are marked; bets on other
            // matches are skipped.
            if (chipWager.amount.getMatchId() == fragment2.currentMatchId) {
                int number_bet = chipWager.amount.getType();
                // These groups split the first switch's ranges into rows. The index inside a row
                // is the bet type minus the ordinal of the row's first MatchBetType, which works
                // because the type equals its own ordinal: a type of TongSoBongTren0p5.ordinal() +
                // 2 in this group sets row 0, index 2.
                switch (MatchDetailFragment.eventIndexMap()[MatchBetType.values()[number_bet].ordinal()]) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        // Groups 7 to 13 fill row 0 and 14 to 20 fill row 1 of tongSoWidget.
                        fragment2.tongSoWidget.setValue(0, number_bet - MatchBetType.TongSoBongTren0p5.ordinal());
                        // currentPanel is overwritten for each matching bet, so when several bets
                        // match, the last one in the list decides the panel.
                        fragment2.currentPanel = MatchDetailFragment.Panel.Tongsobong;
                        break;
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        fragment2.tongSoWidget.setValue(1, number_bet - MatchBetType.TongSoBongDuoi0p5.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.Tongsobong;
                        break;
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
                        // tiSoWidget has three rows: groups 21 to 38 count from TiSo1a0 in row 0,
                        // 39 to 43 from TiSo0a0 in row 1, and 44 to 61 from TiSo0a1 in row 2.
                        fragment2.tiSoWidget.setValue(0, number_bet - MatchBetType.TiSo1a0.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.Tisobong;
                        break;
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                        fragment2.tiSoWidget.setValue(1, number_bet - MatchBetType.TiSo0a0.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.Tisobong;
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
                        fragment2.tiSoWidget.setValue(2, number_bet - MatchBetType.TiSo0a1.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.Tisobong;
                        break;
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
                        // Groups 62 to 76 fill row 0 of chapWidget, counted upward from
                        // ChuNhaCuaTren3p5.
                        fragment2.chapWidget.setValue(0, number_bet - MatchBetType.ChuNhaCuaTren3p5.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.Chapbong;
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
                        // Row 1 of chapWidget counts downward: the index is KhachCuaDuoi3p5's
                        // ordinal minus the type, so that constant gives 0 and a type three below
                        // it gives 3.
                        fragment2.chapWidget.setValue(1, MatchBetType.KhachCuaDuoi3p5.ordinal() - number_bet);
                        fragment2.currentPanel = MatchDetailFragment.Panel.Chapbong;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        // caTran and hiep take one index through setSelected, counted from
                        // ChuNhaThangCaTran or ChuNhaThangHiepMot, instead of a row and an index.
                        fragment2.caTranWidget.setSelected(number_bet - MatchBetType.ChuNhaThangCaTran.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.KetquaCaTran;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        fragment2.hiepWidget.setSelected(number_bet - MatchBetType.ChuNhaThangHiepMot.ordinal());
                        fragment2.currentPanel = MatchDetailFragment.Panel.KetquaHiep1;
                        break;
                }
            }
        }
    }
}
