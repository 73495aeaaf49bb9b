/*
 * Unit tests of the table list's rules. A flag byte is split by ByteFlags into its low three bits,
 * the next three, and the top bits. The test's table helper maps these to state, player count and
 * password, the way the list handler reads them. The tables are then sorted with
 * TableRankComparator, and the text of their rows is checked.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The table list's rules: the flag byte of each table (reply 22), the list's order, its rows. */
@RunWith(RobolectricTestRunner.class)
public class TableListRulesTest {

    /** A table as TableListPacketHandler reads it: number, stake, flags. */
    private static RankEntry2 table(int number, int stake, int flagBits) {
        // Low bits 0–2 are the table's state, bits 3–5 its player count, bit 6 its password mark.
        ByteFlags f = new ByteFlags((byte) flagBits);
        RankEntry2 t = new RankEntry2(number, stake, f.lowBits);
        t.position = f.midBits;
        t.active = f.highBit == 1;
        return t;
    }

    @Test
    public void flagByteSplitsIntoStatePlayersPasswordAndTopBit() {
        // 0xDA is 11011010: the low 010 gives 2, the middle 011 gives 3, and bits 6 and 7 are both
        // 1.
        ByteFlags f = new ByteFlags((byte) 0xDA);   // 1 1 011 010
        assertEquals(2, f.lowBits);
        assertEquals(3, f.midBits);
        assertEquals(1, f.highBit);
        assertEquals(1, f.signBit);
    }

    @Test
    public void waitingTablesFirstByStakeThenPlayingThenEmpty() {
        List<RankEntry2> tables = new ArrayList<RankEntry2>();
        tables.add(table(1, 100, 0));
        tables.add(table(2, 500, 2 | 4 << 3));
        tables.add(table(3, 200, 1 | 1 << 3 | 1 << 6));
        tables.add(table(4, 300, 1 | 2 << 3));
        Collections.sort(tables, new TableRankComparator());
        int[] order = {4, 3, 2, 1};
        // Table 4 (waiting, stake 300) comes before table 3 (waiting, 200), then table 2 (state
        // 2), then the empty table 1. The entry's score holds the table number.
        for (int i = 0; i < order.length; i++) assertEquals(order[i], tables.get(i).score);
        assertEquals("Ban 3 - cuoc 200 - 1 nguoi - co mat khau",
                TableListAdapter.rowText(RuntimeEnvironment.getApplication(), tables.get(1)));
        assertEquals("Ban 2 - cuoc 500 - 4 nguoi",
                TableListAdapter.rowText(RuntimeEnvironment.getApplication(), tables.get(2)));
    }
}
