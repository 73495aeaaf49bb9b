package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import app.game.GameSession;
import app.game.MessageUtil;
import app.game.Packet;
import chanphom.bkool.danhbai2015.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    @Test
    public void anUpdateNotSignedLikeTheAppIsDeletedAndTheStoreOpens() throws Exception {
        server = new GameServer().start(0, 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0).edit()
                .putString("gameip", "127.0.0.1").putString("gameport", String.valueOf(server.getPort()))
                .putString("fsip", "127.0.0.1:" + server.getHttpPort()).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LotteryScreensTest.waitFor(() -> session.connection != null);
        ((EditText) a.findViewById(R.id.txtUsername)).setText("tester");
        ((EditText) a.findViewById(R.id.txtPassword)).setText("tester123");
        a.findViewById(R.id.btnLogin).performClick();
        Intent[] next = new Intent[1];
        LotteryScreensTest.waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        Packet push = new Packet();
        push.writeString("http://127.0.0.1:" + server.getHttpPort() + "/download/TalmeLin.apk");
        server.players.get("tester").send(-63, push);
        next[0] = null;
        LotteryScreensTest.waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(MessageUtil.buildShareLink(a), next[0].getDataString());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/download/", "TalmeLin.apk").exists());
    }
}
