/*
 * Checks that a lucky-box result adds the prize and shows the win text. Box 3 is clicked, then a
 * reply body of a byte 1 and an int prize of 5000 goes straight to LuckyBoxHandler, with no server
 * involved. Money and label are compared once the main looper has run.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.GameSession;
import app.game.IncomingPacket;
import app.game.LuckyBoxHandler;
import app.game.Packet;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxTest {

    @Test
    public void openedBoxAddsThePrize() {
        LuckyBoxActivity activity = Robolectric.buildActivity(LuckyBoxActivity.class).setup().get();
        activity.findViewById(R.id.lucky_box3).performClick();
        int before = GameSession.getInstance().getUser().getMoney();
        Packet body = new Packet();
        body.writeByte((byte) 1);
        body.writeInt(5000);
        new LuckyBoxHandler(activity).onMessage(new IncomingPacket(-27, body.toByteArray()));
        // Runs work posted to the main thread, so the money and label updates are in place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 5000, GameSession.getInstance().getUser().getMoney());
        assertEquals(String.format(activity.getString(R.string.msg_lucky_box_win), 5000),
                ((TextView) activity.findViewById(R.id.lucky_text_2)).getText().toString());
    }
}
