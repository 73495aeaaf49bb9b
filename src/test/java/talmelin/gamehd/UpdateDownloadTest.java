package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.Packet;
import archer.client.fragments.MainItemsFragment;
import chanphom.bkool.danhbai2015.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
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

    @Before
    public void start() throws Exception {
        server = new GameServer().start(0, 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0).edit()
                .putString("gameip", "127.0.0.1").putString("gameport", String.valueOf(server.getPort()))
                .putString("fsip", "127.0.0.1:" + server.getHttpPort()).commit();
    }

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    /** The login screen (it fetches the stand-in's config) logs tester in; returns it. */
    private LoginActivity login() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LotteryScreensTest.waitFor(() -> session.connection != null && GameConfig.serverPort == server.getPort());
        ((EditText) a.findViewById(R.id.txtUsername)).setText("tester");
        ((EditText) a.findViewById(R.id.txtPassword)).setText("tester123");
        a.findViewById(R.id.btnLogin).performClick();
        return a;
    }

    private static Intent next(android.app.Activity a) throws Exception {
        Intent[] next = new Intent[1];
        // The array carries the intent across polls. Once it is found, the short-circuit stops
        // further calls to getNextStartedActivity, which would consume later starts.
        LotteryScreensTest.waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void anUpdateNotSignedLikeTheAppIsDeletedAndTheStoreOpens() throws Exception {
        // Mounted external storage gives the download a place to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity a = login();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());

        Packet push = new Packet();
        push.writeString("http://127.0.0.1:" + server.getHttpPort() + "/download/TalmeLin.apk");
        // Command -63 with one string, the package address, is pushed to tester's connection.
        server.players.get("tester").send(-63, push);
        // The unsigned package leads to the store page: the started activity's data is the app's
        // share link.
        assertEquals(MessageUtil.buildShareLink(a), next(a).getDataString());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/download/", "TalmeLin.apk").exists());
    }

    /** An update sent without a length (chunked) is downloaded as well, then handled alike. */
    @Test
    public void anUpdateSentWithoutItsLengthIsHandledAlike() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/TalmeLin.apk", ex -> {
            // With the JDK HttpServer, a length of 0 makes the response chunked, with no
            // Content-Length header.
            ex.sendResponseHeaders(200, 0); // 0: chunked, no Content-Length
            try (OutputStream o = ex.getResponseBody()) {
                o.write("not a signed package".getBytes());
            }
        });
        chunked.start();
        try {
            LoginActivity a = login();
            assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
            Packet push = new Packet();
            push.writeString("http://127.0.0.1:" + chunked.getAddress().getPort() + "/TalmeLin.apk");
            server.players.get("tester").send(-63, push);
            assertEquals(MessageUtil.buildShareLink(a), next(a).getDataString());
        } finally {
            chunked.stop(0);
        }
    }

    /** The config's minimum version above the app's (1.0.0) forces the update; a newer latest
     * version suggests it. */
    @Test
    public void theConfigsVersionsForceOrSuggestTheUpdate() throws Exception {
        // Each row is minversion, version and the expected message resource. 1.0.1 is above the
        // app's 1.0.0, which forces the update. A minimum of 1.0.0 with a latest of 1.1.0 only
        // suggests it.
        Object[][] configs = {{"1.0.1", "1.0.1", R.string.request_user_update_version}, {"1.0.0", "1.1.0", R.string.suggest_user_update_version}};
        for (Object[] c : configs) {
            server.config.put("minversion", (String) c[0]);
            server.config.put("version", (String) c[1]);
            LoginActivity a = login();
            // Waits for the text that PayingScreensTest.shown() reports to match the row's
            // expected message.
            LotteryScreensTest.waitFor(() -> PayingScreensTest.shown().equals(a.getString((Integer) c[2])));
        }
    }

    /** From the login screen the config opens the event item and the app suggestions, and every
     * address it gives names the stand-in, which takes the push registration. */
    @Test
    public void theConfigOpensEveryJobAndNamesOnlyTheStandIn() throws Exception {
        // MainActivity is built from the intent that the login screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(login())).setup().get();
        LotteryScreensTest.waitFor(() -> server.pushRegistrations.containsKey("tester"));
        MainItemsFragment items = (MainItemsFragment) main.getSupportFragmentManager().findFragmentByTag("mainItems");
        assertEquals(main.getString(R.string.game_text_event), ((Button) MainItemsFragment.getItemsLayout(items).getChildAt(0)).getText().toString());
        main.onBtnclick(main.findViewById(R.id.btn_appSuggessions));
        assertEquals(AppSuggessionsActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(GameConfig.fbLike && GameConfig.enableGoogleIap);
        for (String address : new String[] {GameConfig.gcmEndpoint, GameConfig.bongdaLogoUrl, WebViewActivity.getHelpPageUrl(),
                WebViewActivity.getGameRulesUrl((byte) 0), "http://" + GameConfig.newsIp + "/", GameConfig.facebookUrl})
            assertTrue(address, address.startsWith("http://127.0.0.1:" + server.getHttpPort() + "/"));
        // Mang xa hoi without the Facebook app opens the fan page the config names
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < MainItemsFragment.getItemsLayout(items).getChildCount(); i++) {
            android.view.View item = MainItemsFragment.getItemsLayout(items).getChildAt(i);
            if (item instanceof Button && ((Button) item).getText().toString().equals(main.getString(R.string.game_text_mxh))) item.performClick();
        }
        // The fallback opens a page activity whose "page" extra is the config's Facebook address.
        assertEquals(GameConfig.facebookUrl, next(main).getStringExtra("page"));
    }
}
