package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.game.GameSession;
import app.game.IncomingPacket;
import app.game.LoginMessageHandler;
import app.game.Packet;
import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private GameServer server;
    private LoginActivity activity;
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = new GameServer().start(0, 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0).edit()
                .putString("gameip", "127.0.0.1").putString("gameport", String.valueOf(server.getPort()))
                .putString("fsip", "127.0.0.1:" + server.getHttpPort()).commit();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 5000; session.connection == null && System.currentTimeMillis() < end; ) Thread.sleep(20);
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.dlg_input_title)).getText().toString();
    }

    private Intent started() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null) return i;
        }
        return null;
    }

    @Test
    public void registerChecksInOrder() {
        activity.findViewById(R.id.btnRegister).performClick();
        String[][] cases = {
            {"", "", "", activity.getString(R.string.username_must_not_empty)},
            {"hoangvan", "", "", activity.getString(R.string.password_must_not_empty)},
            {"hoangvan", "Tr4uVang", "Tr4uVan", activity.getString(R.string.password_must_match)},
            {"hoang van hoang van hoang", "Tr4uVang", "Tr4uVang", activity.getString(R.string.userNameLengthInvalid, 20)},
            {"myadmin1", "Tr4uVang", "Tr4uVang", activity.getString(R.string.userNameIsProhibited)},
            {"hoang van", "Tr4uVang", "Tr4uVang", activity.getString(R.string.usernameCharacterInvalid)},
            {"hoangvan", "Tr4u-Vang", "Tr4u-Vang", String.format(activity.getString(R.string.passwordInvalidInfo), "\n", "\n", "\n")},
            {"hoangvan", "123456", "123456", activity.getString(R.string.passwordweakinregister)},
        };
        for (String[] c : cases) {
            type(R.id.txtUsername, c[0]);
            type(R.id.txtPassword, c[1]);
            type(R.id.txtRePassword, c[2]);
            activity.findViewById(R.id.btnRegister).performClick();
            assertEquals(c[0] + "/" + c[1], c[3], shown());
        }
    }

    @Test
    public void loggingInOpensTheMainScreen() throws Exception {
        type(R.id.txtUsername, "tester");
        type(R.id.txtPassword, "tester123");
        activity.findViewById(R.id.btnLogin).performClick();
        Intent main = started();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("tester", session.getPlayer().getName());
        assertEquals(500000, session.getPlayer().getMoney());
    }

    @Test
    public void loginReplyFieldsGoIntoTheSession() throws Exception {
        LoginActivity.getCredentials(activity).setUsername("hoangvan");
        LoginActivity.getCredentials(activity).setPassword("Tr4uVang");
        Packet p = new Packet();
        p.writeByte((byte) 1);
        p.writeByte((byte) 2);
        p.writeInt(1234);
        p.writeByte((byte) 1);
        p.writeString("hoangvan");
        p.writeString("");
        p.writeByte((byte) 1);
        p.writeByte((byte) 4);
        p.writeByte((byte) 0);
        p.writeByte((byte) 0x96);
        p.writeByte((byte) 0x01);
        new LoginMessageHandler(activity).onLoginResult(new IncomingPacket(12, p.toByteArray()));
        assertTrue(session.featuresEnabled);
        assertEquals(2, session.bonusType);
        assertEquals(1234, session.getPlayer().getMoney());
        assertTrue(session.isVip);
        assertEquals("hoangvan", session.getPlayer().getName());
        assertEquals(4, session.playerSeat);
        assertEquals(150L, session.states.timestamp);
        Intent main = started();
        assertTrue(main.getBooleanExtra("getDailyBonus", false));
        assertEquals(2, main.getByteExtra("bonusType", (byte) 0));
    }
}
