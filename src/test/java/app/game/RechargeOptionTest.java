/*
 * Checks that RechargeOption.buildOptions returns eleven options whose ids match their list
 * positions. Entries 4 and 5 are expected to be SmsMessages carrying the first and second number
 * in content and the given text in sender. Entry 6 is expected to be of type GGIAP.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class RechargeOptionTest {
    @Test
    public void builtInOptionsSendTheSmsTextToEachNumber() {
        List<RechargeOption> options = RechargeOption.buildOptions("8785", "8775", "NAP tester");
        assertEquals(11, options.size());
        for (int i = 0; i < options.size(); i++) assertEquals(i, options.get(i).id);
        SmsMessage ten = (SmsMessage) options.get(4), fifteen = (SmsMessage) options.get(5);
        assertEquals("8785", ten.content);
        assertEquals("8775", fifteen.content);
        assertEquals("NAP tester", ten.sender);
        assertEquals(RechargeOption.OptionType.GGIAP, options.get(6).type);
    }
}
