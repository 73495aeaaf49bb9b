/*
 * Checks the Xeng spin wheel's payout and where its light stops. Both tests drive
 * SpinWheelController's tasks by hand instead of waiting for timers.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.GameSession;
import app.game.SpinWheelController;

@RunWith(RobolectricTestRunner.class)
public class XengPayoutTest {

    @Test
    public void landingCellPaysItsBetTimesOddsTimesTen() {
        XengClientActivity activity = Robolectric.buildActivity(XengClientActivity.class).setup().get();
        SpinWheelController table = activity.scene.table;
        // Adjusts the chips by the difference, which sets the balance to exactly 1,000.
        GameSession.getInstance().getUser().adjustChips(1000 - GameSession.getInstance().getUser().getChips());
        byte[] bets = new byte[10];
        bets[8] = 3; // light 2 is code 8, odds 50
        bets[1] = 2; // code 1 does not come up
        table.onBetsChanged(bets);
        // Five bet units cost 10 chips each: (3 + 2) × 10 = 50.
        assertEquals(1000 - 50, table.playerChips.value);

        // The blink task is cancelled and the indexes are set by hand, so that only the RoundTask
        // run below moves the light.
        table.blinkTask.cancel();
        table.currentIndex = 2;
        table.secondaryIndex = -1;
        SpinWheelController.RoundTask round = table.new RoundTask(0);
        for (int i = 0; i < 15; i++) round.run();
        // Landing on code 8 pays the bet times the odds times ten: 3 × 50 × 10 = 1,500.
        assertEquals(3 * 50 * 10, table.bankChips.value);
        if (table.startTask != null) table.startTask.cancel();
    }

    /** The spin reply's cell (97 [cell, -1]) is where the light stops, whatever cell it set out from. */
    @Test
    public void lightStopsOnTheRepliedCell() {
        XengClientActivity activity = Robolectric.buildActivity(XengClientActivity.class).setup().get();
        SpinWheelController table = activity.scene.table;
        table.onBetsChanged(new byte[10]);
        for (int from : new int[] {0, 17}) {
            table.currentIndex = from;
            activity.spin(5, -1);
            SpinWheelController.RoundTask round = table.roundTask;
            round.cancel();
            while (table.roundTask == round) round.run();
            assertEquals(5, table.currentIndex);
        }
    }
}
