/*
 * Robolectric tests of the soccer betting screen. One test drives the bet button through its stake
 * checks and reads each refusal from the latest toast. The other fills the slip with two picks,
 * checks the combined odds and winnings shown, then removes a pick through the ticket adapter's
 * row. Both tests work on the activity's public selectedBets list.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import chanphom.bkool.danhbai2015.R;
import talmelin.gamehd.SoccerActivity;

@RunWith(RobolectricTestRunner.class)
public class SoccerBetChecksTest {
    /**
     * Resets the toasts before clicking, so a toast from an earlier call can't be taken for this
     * one. It idles the main looper so that work posted by the click runs before the text is read.
     */
    private static String bet(SoccerActivity a, String money) {
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText(money);
        ShadowToast.reset();
        a.findViewById(R.id.btn_soccer_bet).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static ChipWager pick(int match, MatchBetType type, float odds) {
        // The stack's key is match * 100 + the type's ordinal, so picks on different matches get
        // different keys; for example, match 105 with ordinal 2 gives 10502.
        return new ChipWager("Home - Away", type.name(), new ChipStack(odds, match * 100 + type.ordinal()));
    }

    @Test
    public void theStakeIsCheckedAgainstTheWalletAndThePicks() {
        // Adds the difference between 20000 and the current money, which is negative if the wallet
        // holds more, so the wallet ends at exactly 20000 and 20001 is one over.
        GameSession.getInstance().account.addMoney(20000 - GameSession.getInstance().account.getMoney());
        SoccerActivity a = Robolectric.buildActivity(SoccerActivity.class).setup().get();
        // Each amount passes every earlier check and fails only the next one: empty, above the
        // wallet, below the 500 minimum, then no pick chosen.
        assertEquals("Bạn phải nhập tiền cược", bet(a, ""));
        assertEquals("Không được đặt quá số tiền bạn đang có", bet(a, "20001"));
        assertEquals("Tiền cược tối thiểu là 500$", bet(a, "499"));
        assertEquals("Bạn phải chọn ít nhất 1 kèo", bet(a, "1000"));
        // Eleven picks on matches 100 to 110, one more than the limit the refusal names.
        for (int i = 0; i < 11; i++)
            a.selectedBets.add(pick(100 + i, MatchBetType.HoaCaTran, 3));
        assertEquals("Số Kèo tối đa trong 1 xiên là 10 kèo. Bạn đã chọn quá, xin vui lòng chọn lại!", bet(a, "1000"));
        // More than nine characters is no amount at all.
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText("1234567890");
        assertEquals(0, a.betMoney);
    }

    @Test
    public void theSlipPaysTheStakeTimesTheProductOfItsOdds() {
        SoccerActivity a = Robolectric.buildActivity(SoccerActivity.class).setup().get();
        a.selectedBets.addAll(Arrays.asList(pick(101, MatchBetType.ChuNhaThangCaTran, 2.0f), pick(201, MatchBetType.TongSoBongTren2p5, 1.5f)));
        // The total odds are the product of the picks' odds, 2.0 × 1.5 = 3.0, so a stake of 1000
        // shows 3,000 in winnings.
        SoccerActivity.computeTotalOdds(a);
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText("1000");
        assertEquals("Tỉ lệ chung: 3.0", ((TextView) a.findViewById(R.id.tv_totalodds)).getText().toString());
        assertEquals("Tiền thắng: 3,000$", ((TextView) a.findViewById(R.id.tv_winmoney)).getText().toString());
        // The slip loses a pick through its remove button.
        SoccerActivity.getTicketAdapter(a).getView(1, null, null).findViewById(R.id.img_removeItem).performClick();
        assertEquals("Tiền thắng: 2,000$", ((TextView) a.findViewById(R.id.tv_winmoney)).getText().toString());
        assertEquals(1, a.selectedBets.size());
    }
}
