/*
 * Checks LotteResult: parsing a draw from JSON and writing it back, when a draw counts as
 * complete, what optimizeSize clears, and that buildKey tells days and cities apart.
 */
package archer.common.lotte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class LotteResultTest {
    /**
     * The date is day-month-year with a time down to milliseconds. Keys left out here, such as the
     * third prizes, parse to null.
     */
    private static final String JSON = "{\"cityId\":1,\"date\":\"07-03-2015 18:30:00:000\",\"specialPrize\":\"12345\","
            + "\"firstPrize\":\"6789x\",\"secondPrizes\":[\"11111\",\"22a22\"],\"seventhPrizes\":[\"45\",\"07\"]}";

    @Test
    public void parsesTheServersJsonAndWritesItBack() {
        ILotteResult r = LotteResult.toObjectImpl(JSON);
        Calendar c = Calendar.getInstance();
        c.setTime(r.getDate());
        assertEquals(7, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(18, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, r.getCityId());
        assertEquals("12345", r.getSpecialPrize());
        assertArrayEquals(new String[] { "45", "07" }, r.getSeventhPrizes());
        assertNull(r.getThirdPrizes());

        // Writing the result with toStringObject and parsing it again must keep the date and the
        // prize arrays.
        ILotteResult again = LotteResult.toObjectImpl(r.toStringObject());
        assertEquals(r.getDate(), again.getDate());
        assertArrayEquals(r.getSecondPrizes(), again.getSecondPrizes());
        // An empty string yields null, not an object.
        assertNull(LotteResult.toObjectImpl(""));
    }

    @Test
    public void aDrawIsCompleteOnceItsSpecialPrizeIsFiveDigitsAndOptimizeClearsTheRest() {
        LotteResult r = (LotteResult) LotteResult.toObjectImpl(JSON);
        assertTrue(r.isCompleted());
        // The prizes cleared here are the ones holding a letter, "6789x" and "22a22"; "11111"
        // stays.
        r.optimizeSize();
        assertNull(r.getFirstPrize());
        assertArrayEquals(new String[] { "11111", null }, r.getSecondPrizes());
        // Four digits, or a letter among five places, both make the draw incomplete.
        r.setSpecialPrize("1234");
        assertFalse(r.isCompleted());
        r.setSpecialPrize("12a45");
        assertFalse(r.isCompleted());
    }

    /** Each day and city has its own key: day 2 in city 3 is not day 3 in city 2, nor is city 0
     * on one day the same as on another. */
    @Test
    public void aDrawsKeyTellsItsDayAndCityApart() {
        Calendar c = Calendar.getInstance();
        c.set(2015, Calendar.JANUARY, 2);
        // Both day-2 keys are taken from the same Date before c moves to day 3.
        int day2City3 = LotteResult.buildKey(c.getTime(), 3), day2City0 = LotteResult.buildKey(c.getTime(), 0);
        c.set(2015, Calendar.JANUARY, 3);
        assertNotEquals(day2City3, LotteResult.buildKey(c.getTime(), 2));
        assertNotEquals(day2City0, LotteResult.buildKey(c.getTime(), 0));
    }
}
