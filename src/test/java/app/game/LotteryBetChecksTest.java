/*
 * Drives the lottery bet screens under Robolectric to check the order of their submit-time
 * validations. Each screen is built from an intent carrying the bet type's ordinal and a maximum
 * bet. submit() fixes the shared account's balance, replaces the static selection and clicks
 * submit. It then returns the label, which stays null when the bet is accepted.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chanphom.bkool.danhbai2015.R;
import talmelin.gamehd.BetLode3cangActivity;
import talmelin.gamehd.BetLodeActivity;

@RunWith(RobolectricTestRunner.class)
public class LotteryBetChecksTest {
    private static Intent bet(Class<?> screen, BetType type) {
        // lodeType carries the enum ordinal, so reordering BetType changes which bet each test
        // opens.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("lodeType", type.ordinal())
                .putExtra("maxBetMoney", 10000000);
    }

    private static String submit(BetLodeActivity a, int money, String... numbers) {
        // Adding the difference sets the balance to exactly money, whatever an earlier test left
        // in the shared account.
        GameSession.getInstance().account.addMoney(money - GameSession.getInstance().account.getMoney());
        // selectedNumbers is static and shared by every BetLodeActivity instance, so it is cleared
        // before each submission.
        BetLodeActivity.selectedNumbers.clear();
        BetLodeActivity.selectedNumbers.addAll(Arrays.asList(numbers));
        a.findViewById(R.id.btn_submitBet).performClick();
        return a.label;
    }

    @Test
    public void checksStopAtTheFirstFailureAndXienNeedsItsCount() {
        BetLodeActivity lo = Robolectric.buildActivity(BetLodeActivity.class, bet(BetLodeActivity.class, BetType.Lo)).setup().get();
        assertEquals("Bạn chưa chọn số nào.Mời bạn chọn lại!", submit(lo, 5000));
        assertEquals("Bạn chỉ được chọn tối đa 10 con cho 1 lượt đặt!",
                submit(lo, 5000, "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"));
        // With one valid number selected, 400 is expected to fail only the minimum-balance check.
        assertEquals("Bạn phải có tối thiểu 500$ để đặt cược!", submit(lo, 400, "01"));
        // Three numbers at 1,200 expect a cap of two, which matches 1,200 / 500 rounded down.
        assertEquals("Bạn chỉ có thể đặt tối đa 2 con với số tiền hiện có.\n Mời bạn đặt lại!", submit(lo, 1200, "01", "02", "03"));

        assertNull(submit(lo, 5000, "07", "42"));
        assertArrayEquals(new String[] { "07", "42" }, lo.numbers);
        // Each number may take at most what the wallet covers for both: 5,000 / 2.
        assertEquals("2,500$", ((TextView) lo.betInfo.findViewById(R.id.tv_maxbetmoney)).getText().toString());

        // At 1,200, two numbers pass the money checks, so only Xien3's count of three can reject
        // this submission.
        BetLodeActivity xien = Robolectric.buildActivity(BetLodeActivity.class, bet(BetLodeActivity.class, BetType.Xien3)).setup().get();
        assertEquals("Bạn đánh Lô Xiên 3. Bạn phải chọn 3 con.", submit(xien, 1200, "01", "02"));
    }

    @Test
    public void threeCangNumbersHaveThreeDigits() {
        // The balance is set before the screen is built, since this screen is driven through its
        // text field and not through submit().
        GameSession.getInstance().account.addMoney(5000 - GameSession.getInstance().account.getMoney());
        BetLode3cangActivity a = Robolectric.buildActivity(BetLode3cangActivity.class, bet(BetLode3cangActivity.class, BetType.De3Cang)).setup().get();
        EditText numbers = (EditText) a.findViewById(R.id.edit_betNumbers);
        // "45" has two digits, so the whole entry is expected to be refused and no bet panel to
        // open.
        numbers.setText("123 45");
        a.findViewById(R.id.btn_submitBet).performClick();
        assertNull(a.betPanel);
        // Comma plus space is expected to separate the numbers.
        numbers.setText("123, 456");
        a.findViewById(R.id.btn_submitBet).performClick();
        assertArrayEquals(new String[] { "123", "456" }, a.numbers);
    }
}
