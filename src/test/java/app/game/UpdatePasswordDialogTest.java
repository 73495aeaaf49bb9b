/*
 * Checks the password-change dialog end to end: a GameServer records what packet type -74 carries,
 * the shared GameSession connects to it, and each case fills the dialog's three fields and presses
 * OK. Rejected input must show the expected message as the newest dialog's title. Only the one
 * valid case may reach the server, so the final polls expect exactly one old/new pair.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordDialogTest {
    private GameServer server;

    @After
    public void stop() throws Exception {
        // GameSession comes from getInstance and so persists across tests; closing its connection
        // here keeps it from staying tied to this test's server.
        GameSession.getInstance().connection.close();
        server.stop();
    }

    @Test
    public void checksThenSendsOldAndNewPassword() throws Exception {
        // Each test starts its own server, and stop() relies on this field being set here.
        server = new GameServer().start(0, 0);
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        // The handler reads the two strings of each -74 packet in order and queues them as
        // "old/new", e.g. "Cu123456/Moi12345" for the last case.
        server.replies.put(-74, (p, in) -> got.add(PacketReader.readString(in) + "/" + PacketReader.readString(in)));
        GameSession.getInstance().connect("127.0.0.1", server.getPort());
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each row is old, new, repeated new and the expected message, with null for input that
        // must be accepted. With every field empty only the old-password message shows. "Moi12"
        // has five characters and must draw the length message formatted with 6 and 20.
        String[][] cases = {
            {"", "", "", a.getString(R.string.must_enter_old_password)},
            {"Cu123456", "", "", a.getString(R.string.must_enter_new_password)},
            {"Cu123456", "Moi12", "Moi12", String.format(a.getString(R.string.new_passwordLengthInvalid), (byte) 6, (byte) 20)},
            {"Cu123456", "Moi12345", "Moi12346", a.getString(R.string.new_password_not_match)},
            {"Cu123456", "Moi12345", "Moi12345", null},
        };
        for (String[] c : cases) {
            // A new dialog per case, so no text from the previous case is left in the fields.
            UpdatePasswordDialog d = new UpdatePasswordDialog(a, DialogHelper.DialogType.Confirm, "doi mat khau");
            d.show();
            for (int id : new int[] {R.id.edit_oldpassword, R.id.edit_new_password, R.id.edit_new_password_again}) {
                EditText field = d.findViewById(id);
                // All three fields need a non-empty hint and must mask their input.
                assertTrue(field.getHint().length() > 0 && field.getTransformationMethod() instanceof PasswordTransformationMethod);
            }
            ((EditText) d.findViewById(R.id.edit_oldpassword)).setText(c[0]);
            ((EditText) d.findViewById(R.id.edit_new_password)).setText(c[1]);
            ((EditText) d.findViewById(R.id.edit_new_password_again)).setText(c[2]);
            d.findViewById(R.id.btnOK).performClick();
            // Null marks the valid case; whether it was sent is checked after the loop.
            if (c[3] != null)
                assertEquals(c[3], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_title)).getText().toString());
        }
        // The server handles packets on its own thread, so the first poll waits up to 5 seconds.
        assertEquals("Cu123456/Moi12345", got.poll(5, TimeUnit.SECONDS));
        // An empty second poll shows that no other case sent a -74 packet, at least within 200 ms.
        assertEquals(null, got.poll(200, TimeUnit.MILLISECONDS));
    }
}
