/*
 * Checks two odds widgets. Each fills its cells from ChipStack odds, and a click reports the new
 * pick together with the pick it replaces through the listener, which this test records in picks.
 * A second click on the selected cell takes it back, and setValue, unselectCell and unselectOption
 * change the selection from code.
 */
package archer.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.ChipStack;
import app.game.ChipWager;
import app.game.MatchBetType;

@RunWith(RobolectricTestRunner.class)
public class OddsWidgetsTest {
    /**
     * Each entry is one listener call, stored as {bet, previous}.
     */
    private final List<ChipWager[]> picks = new ArrayList<>();

    /**
     * The second ChipStack argument packs the match and the bet type as match*100 + ordinal; for
     * match 101 getMatchId reads back 101.
     */
    private static ChipStack odds(int match, MatchBetType type, float value) {
        return new ChipStack(value, match * 100 + type.ordinal());
    }

    @Test
    public void aNewPickReplacesThePreviousAndTheSameCellTwiceTakesItBack() {
        BaseFootballWidget chap = new BaseFootballWidget(RuntimeEnvironment.getApplication());
        chap.match = "Arsenal - Chelsea";
        chap.setListener((bet, previous) -> picks.add(new ChipWager[] { bet, previous }));
        chap.setItems(Arrays.asList(odds(101, MatchBetType.ChuNhaCuaTren1p5, 1.9f),
                odds(101, MatchBetType.KhachCuaDuoi1p5, 1.95f), odds(101, MatchBetType.KhachCuaTren0p5, 2.1f)));

        // Both sides of the 1.5 line share a column: row 0 and row 1 of column 4.
        KeoItemWidget home = (KeoItemWidget) ((android.view.ViewGroup) chap.getChildAt(0)).getChildAt(0);
        KeoItemWidget away = (KeoItemWidget) ((android.view.ViewGroup) chap.getChildAt(1)).getChildAt(0);
        assertEquals(4, BaseFootballWidget.cellOf(MatchBetType.KhachCuaDuoi1p5.ordinal())[1]);
        assertEquals("Khách được chấp 1.5", away.label.getText().toString());

        // Trace: the home click records {home pick, null}. The away click records {away pick, home
        // pick} and clears home. A second away click records an entry whose previous is null and
        // clears away.
        home.performClick();
        away.performClick();
        away.performClick();
        assertEquals(3, picks.size());
        assertEquals("Arsenal - Chelsea", picks.get(0)[0].label);
        assertEquals(101, picks.get(0)[0].amount.getMatchId());
        assertNull(picks.get(0)[1]);
        assertEquals(picks.get(0)[0], picks.get(1)[1]);
        assertFalse(home.isSelected());
        assertNull(picks.get(2)[1]);
        assertFalse(away.isSelected());

        // setValue(0, 4) selects row 0, column 4, which is the home cell, without a click.
        chap.setValue(0, 4);
        assertTrue(home.isSelected());
        chap.unselectCell(0, 4);
        assertFalse(home.isSelected());
    }

    @Test
    public void theResultCellsReportTheirPickAndThePickTheyReplace() {
        SummaryResultWidget result = new SummaryResultWidget(RuntimeEnvironment.getApplication());
        result.match = "Arsenal - Chelsea";
        result.setListener((bet, previous) -> picks.add(new ChipWager[] { bet, previous }));
        result.setItems(Arrays.asList(odds(101, MatchBetType.ChuNhaThangCaTran, 2.1f),
                odds(101, MatchBetType.HoaCaTran, 3.3f), odds(101, MatchBetType.KhachThangCaTran, 3.4f)));
        // Child 1 holds the HoaCaTran odds (3.3) and child 2 the KhachThangCaTran odds, so the
        // second click replaces the first.
        result.getChildAt(1).performClick();
        result.getChildAt(2).performClick();
        assertEquals(MatchBetType.KhachThangCaTran.ordinal(), picks.get(1)[0].amount.getType());
        // The 3.3f odds come back from getValue as 33000, ten thousand times the float.
        assertEquals(33000, picks.get(1)[1].amount.getValue());
        assertEquals(2, result.selectedIndex);
        result.unselectOption(2);
        // -1 means no option is selected.
        assertEquals(-1, result.selectedIndex);
    }
}
