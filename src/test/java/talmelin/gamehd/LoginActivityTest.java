/*
 * Drives the login, registration, main and helper screens through Robolectric against a local
 * GameServer started fresh for each test. The start method writes the server's address and ports
 * into the app's shared preferences before LoginActivity is built, then waits until the singleton
 * GameSession has a connection. Each test clicks views and then polls with await, which idles the
 * main looper between checks so that replies arriving on network threads can reach the UI. The
 * session and GameConfig are process-wide statics, so the teardown closes the connection and tests
 * that change a timeout or verifyState put them back.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.game.GameConfig;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private GameServer server;
    private LoginActivity activity;
    /**
     * The singleton carries over between tests in one JVM; nothing here builds a fresh one, so
     * each test inherits whatever the previous test left in it.
     */
    private final GameSession session = GameSession.getInstance();

    /**
     * The app reads this same file, so values written here steer it; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0);
    }

    @Before
    public void start() throws Exception {
        // The server is asked for ports 0 and 0, and the ports it actually listens on are read
        // back through getPort and getHttpPort.
        server = new GameServer().start(0, 0);
        // commit writes synchronously, unlike apply, so the addresses are on disk before the
        // activity built on the next line reads them during setup.
        prefs().edit()
                .putString("gameip", "127.0.0.1").putString("gameport", String.valueOf(server.getPort()))
                .putString("fsip", "127.0.0.1:" + server.getHttpPort()).commit();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Polls every 20 ms for at most 5 s and never fails on its own; a connection that never
        // comes surfaces later as a failed assertion in the test.
        for (long end = System.currentTimeMillis() + 5000; session.connection == null && System.currentTimeMillis() < end; ) Thread.sleep(20);
    }

    @After
    public void stop() throws Exception {
        // Closing here keeps the next test's session from reusing a socket to a server that is
        // about to stop.
        if (session.connection != null) session.connection.close();
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the title of the most recently created dialog, or null when no dialog exists or the
     * latest has no such title view, so assertNull(shown()) means no message dialog appeared.
     */
    private String shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null ? null : (TextView) d.findViewById(R.id.dlg_input_title);
        return title == null ? null : title.getText().toString();
    }

    /** The first non-null value of s while the main looper runs, waiting up to 5 s. */
    private static <T> T await(Supplier<T> s) throws InterruptedException {
        // The looper is idled before every check so callbacks posted by reply threads run; after 5
        // s it returns null instead of failing, and the caller's assertion reports the miss.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = s.get();
            if (t != null) return t;
        }
        return null;
    }

    private Intent started() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call yields a later start
        // or null.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashThenLoginScreenWithVersionAndSavedName() throws Exception {
        // Saved before the splash runs; only the restored name is asserted, not the password.
        prefs().edit().putString("username", "tester").putString("password", "tester123").commit();
        LoadingScreen splash = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        // The splash starts the login screen by itself and must finish, so the back button cannot
        // return to it.
        Intent login = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The login screen is built from the splash's own intent, so any extras it passes are in
        // effect.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(screen.getString(R.string.version_display, "1.0.0"), ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("tester", ((EditText) screen.findViewById(R.id.txtUsername)).getText().toString());
    }

    @Test
    public void registerChecksInOrder() {
        activity.findViewById(R.id.btnRegister).performClick();
        for (int id : new int[] {R.id.txtPassword, R.id.txtRePassword}) {              // worded, hidden as typed
            EditText field = activity.findViewById(id);
            assertTrue(field.getHint().length() > 0 && field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // Each row holds name, password, retyped password and the expected dialog title; every row
        // passes the checks listed above it and fails the next one, which fixes their order. For
        // example, the third row's retype lacks the final g, so the mismatch message must come
        // before any length or character rule, and the fourth row's 25-character name exceeds the
        // limit of 20 passed to the message.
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
        // Every expected title differs from the one before it, so a click that opened no new
        // dialog leaves the previous title showing and fails the row.
        for (String[] c : cases) {
            type(R.id.txtUsername, c[0]);
            type(R.id.txtPassword, c[1]);
            type(R.id.txtRePassword, c[2]);
            activity.findViewById(R.id.btnRegister).performClick();
            // The name and password form the failure message, which shows which row broke.
            assertEquals(c[0] + "/" + c[1], c[3], shown());
        }
    }

    @Test
    public void loggingInOpensTheMainScreen() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cbRememberPassword)).setChecked(true);
        type(R.id.txtUsername, "tester");
        type(R.id.txtPassword, "tester123");
        activity.findViewById(R.id.btnLogin).performClick();
        Intent main = started();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("tester", session.getPlayer().getName());
        // 500000 is the balance the server holds for tester.
        assertEquals(500000, session.getPlayer().getMoney());
        assertEquals("tester", prefs().getString("username", null));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView money = (TextView) screen.findViewById(R.id.player_money);
        // The player bar is filled by a later reply, so the test waits for text; %,d groups by the
        // default locale, giving 500,000 here.
        assertEquals(String.format("%,d", 500000), await(() -> money.length() > 0 ? money.getText().toString() : null));
    }

    /** Logs in as tester; the main screen once its player bar has come. */
    private MainActivity mainScreen() throws Exception {
        type(R.id.txtUsername, "tester");
        type(R.id.txtPassword, "tester123");
        activity.findViewById(R.id.btnLogin).performClick();
        // started() waits for the main screen's intent, so the login's reply has already arrived
        // by the time the screen is built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
        TextView money = (TextView) main.findViewById(R.id.player_money);
        // Only non-empty money text is taken as the player bar's arrival.
        await(() -> money.length() > 0 ? money : null);
        return main;
    }

    /** Free gold's "complete registration" row opens the SMS check: the number (97 [2]), then the
     * code sent to it (97 [3]); its success (97 [4]) takes the row off the list. */
    @Test
    public void completeRegistrationRowRunsTheSmsCheck() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.btn_freegold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row count is taken before the check so the row's removal can be measured.
        ListView rows = (ListView) main.getSupportFragmentManager().findFragmentByTag("freeGold").getView().findViewById(R.id.lv);
        int count = rows.getAdapter().getCount();
        rows.performItemClick(null, 0, 0);
        Dialog sms = ShadowDialog.getLatestDialog();
        TextView step = (TextView) sms.findViewById(R.id.lblDescription);
        ((EditText) sms.findViewById(R.id.number)).setText("0912345678");
        sms.findViewById(R.id.btnSubmit).performClick();
        String next = main.getString(R.string.Authenticate_SMS_Description_step2, "0912345678");
        // The description switches to the step-two text only once the server has accepted the
        // number.
        assertEquals(next, await(() -> next.equals(step.getText().toString()) ? next : null));
        ((EditText) sms.findViewById(R.id.number)).setText("5678");
        sms.findViewById(R.id.btnSubmit).performClick();
        String paid = main.getString(R.string.msg_add_money, 10000); // the reward the row promised
        assertEquals(paid, await(() -> paid.equals(shown()) ? paid : null));
        String done = main.getString(R.string.Authenticate_SMS_Code_Success, "5678");
        // The success message can lie beneath the money dialog, so every dialog shown so far is
        // searched for it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dlg_input_title) != null
                && done.equals(((TextView) d.findViewById(R.id.dlg_input_title)).getText().toString())));
        assertEquals(count - 1, rows.getAdapter().getCount());
        // 500000 plus the 10000 reward gives 510000, expected both on the server and on the bar
        // below.
        assertEquals(510000, server.money("tester"));
        assertEquals("510,000", ((TextView) main.findViewById(R.id.player_money)).getText().toString());
        // the state is the account's, told after each login by the player bar's reply (-46)
        for (String[] user : new String[][] {{"player2", "secret22", "2"}, {"tester", "tester123", "0"}}) {
            // Logging in straight through the session switches accounts without the login screen;
            // onResume then asks for the player bar again, whose reply sets verifyState: 2 for
            // player2 and 0 for tester once verified.
            session.login(user[0], user[1], "dev", 1, "mac", "sub", "", "pkg");
            await(() -> server.players.containsKey(user[0]) ? true : null);
            main.onResume();
            assertNotNull(await(() -> session.verifyState == Byte.parseByte(user[2]) ? true : null));
        }
        session.verifyState = 2;           // as a new session has it
    }

    /** Waits out the waiting watch's checks (GameConfig.timeout each) and finds the user still
     * logged in on the same connection, with no way back to the login screen started. */
    private void stillLoggedIn(GameSession.Connection logged) throws Exception {
        // Four timeouts give the watch several chances to fire; the looper is idled throughout so
        // its posted checks actually run.
        for (long end = System.currentTimeMillis() + 4 * GameConfig.timeout; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The comparison is by identity: a reconnect would have put a different Connection object
        // in the session.
        assertTrue(logged == session.connection && server.players.containsKey("tester"));
    }

    /** A reply later than the waiting watch's first check still comes: the watch keeps the live
     * connection (its reconnect opened a new one, with no login, and the reply was lost). */
    @Test
    public void aReplyLaterThanTheWatchsCheckComesOnTheLoggedInConnection() throws Exception {
        mainScreen();
        // The reply to -84 is wrapped to answer 300 ms late, longer than the 200 ms timeout set
        // below, so it arrives after the watch's first check.
        GameServer.Reply events = server.replies.get(-84);
        server.replies.put(-84, (p, in) -> new Thread(() -> {
            try {
                Thread.sleep(300);
                events.answer(p, in);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).start());
        int timeout = GameConfig.timeout;
        // GameConfig.timeout is static; the finally restores it so later tests keep the normal
        // wait.
        GameConfig.timeout = 200;
        try {
            GameSession.Connection logged = session.connection;
            Robolectric.buildActivity(EventHtmlListActivity.class).setup();
            Dialog waiting = ShadowDialog.getLatestDialog(); // taken down by the events' reply
            // The waiting dialog must close, which only the delayed reply does here.
            assertNotNull(await(() -> waiting.isShowing() ? null : true));
            stillLoggedIn(logged);
        } finally {
            GameConfig.timeout = timeout;
        }
    }

    /** A screen left before its reply, and a web page that never reports its end, leave the user
     * logged in: leaving ends the screen's wait, and a page's load is waited on without the
     * server's watch (both watches ran on and sent the user to the login screen). */
    @Test
    public void aScreenLeftBeforeItsReplyAndAPageNeverEndingKeepTheLogin() throws Exception {
        mainScreen();
        // A handler that does nothing leaves every -84 request unanswered.
        server.replies.put(-84, (p, in) -> { });
        int timeout = GameConfig.timeout;
        GameConfig.timeout = 200;
        try {
            // The screen runs its whole lifecycle to destroy before any reply could arrive.
            Robolectric.buildActivity(EventHtmlListActivity.class).setup().pause().stop().destroy();
            stillLoggedIn(session.connection);
            // The rules page is opened for game index 0.
            Intent rules = new Intent().putExtra(WebViewActivity.START_PAGE_URL_KEY, WebViewActivity.getGameRulesUrl((byte) 0));
            Robolectric.buildActivity(WebViewActivity.class, rules).setup();
            stillLoggedIn(session.connection);
        } finally {
            GameConfig.timeout = timeout;
        }
    }

    /** Exit → OK logs out to the login screen; the exit's connection watch is cancelled with it,
     * so nothing reconnects (and drops the next login) a timeout later. */
    @Test
    public void exitLogsOutAndNothingReconnects() throws Exception {
        MainActivity main = mainScreen();
        int timeout = GameConfig.timeout;
        GameConfig.timeout = 200;
        try {
            // Back on the main screen opens the exit confirmation, whose OK is clicked next.
            main.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            Intent login = await(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // A plain sleep of three timeouts with no idling: a watch that was not cancelled would
            // have reconnected by now and set a connection.
            Thread.sleep(3 * GameConfig.timeout);
            assertNull(session.connection);
        } finally {
            GameConfig.timeout = timeout;
        }
    }

    @Test
    public void wrongPasswordEmptyNameAndBadlyFormedNameThenTheRightPassword() throws Exception {
        // Counts login requests (code 11) reaching the server, while still passing each to the
        // original handler.
        AtomicInteger sent = new AtomicInteger();
        GameServer.Reply login = server.replies.get(11);
        server.replies.put(11, (p, b) -> { sent.incrementAndGet(); login.answer(p, b); });
        // With a password but an empty name, nothing may be sent and neither a dialog nor a toast
        // may appear.
        type(R.id.txtPassword, "tester123");
        activity.findViewById(R.id.btnLogin).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        type(R.id.txtUsername, "tester");
        type(R.id.txtPassword, "wrong123");
        activity.findViewById(R.id.btnLogin).performClick();
        String wrong = activity.getString(R.string.wrong_username_or_client_id);
        assertEquals(wrong, await(() -> wrong.equals(shown()) ? wrong : null));
        // Only the wrong-password attempt has reached the server so far.
        assertEquals(1, sent.get());
        // A name with a space is refused locally with a toast, so the count stays at 1 until the
        // final login makes it 2.
        type(R.id.txtUsername, "hoang van");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.login_error_profile), ShadowToast.getTextOfLatestToast());
        type(R.id.txtUsername, "tester");    // both refusals closed the connection: the login opens it
        type(R.id.txtPassword, "tester123");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(2, sent.get());
    }

    /** Forgot password (2 [name]): the answer (14) fills the password box and closes the
     * connection; asking again opens it and is answered too. */
    @Test
    public void forgotPasswordAnsweredEachTime() throws Exception {
        // The expected answer carries tester's password.
        String answer = activity.getString(R.string.forgot_password_return, "tester123");
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.tv_forgetpwd).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.dlg_input_value)).setText("tester");
            ask.findViewById(R.id.btnOK).performClick();
            // In the second round the ask dialog becomes the latest first, so a match again proves
            // a new answer arrived rather than the first one still showing.
            assertEquals(answer, await(() -> answer.equals(shown()) ? answer : null));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The answer must also have filled the password box.
        assertEquals("tester123", ((EditText) activity.findViewById(R.id.txtPassword)).getText().toString());
    }

    @Test
    public void registeringANewUserGoesOnToAvatarSelection() throws Exception {
        activity.findViewById(R.id.btnRegister).performClick();
        type(R.id.txtUsername, "hoangvan");
        type(R.id.txtPassword, "Tr4uVang");
        type(R.id.txtRePassword, "Tr4uVang");
        activity.findViewById(R.id.btnRegister).performClick();
        // A successful registration goes straight to avatar selection instead of the main screen.
        Intent avatar = started();
        assertEquals(SelectAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals("hoangvan", session.getPlayer().getName());
        SelectAvatarActivity screen = Robolectric.buildActivity(SelectAvatarActivity.class, avatar).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_shopping_item);
        // The server offers three avatars; the grid fills only after its reply, hence the wait.
        assertEquals(3, (int) await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 ? grid.getAdapter().getCount() : null));
        assertNull(shown());    // the device's first registration: not "this device already registered"
    }

    @Test
    public void configFromTheStandInIsApplied() throws Exception {
        // GameConfig.serverPort changes once the configuration fetched from the HTTP address in
        // fsip is applied.
        assertNotNull(await(() -> GameConfig.serverPort == server.getPort() ? true : null));
        // The settings are kept as JSON text, with the port written as a string.
        assertTrue(prefs().getString("serverSettings", "").contains("\"port\":\"" + server.getPort() + "\""));
        assertEquals("1.0.0", GameConfig.minVersion);
    }

    @Test
    public void loginReplyFieldsGoIntoTheSession() throws Exception {
        // The reply is built by hand and handed straight to the handler, with no server involved.
        LoginActivity.getCredentials(activity).setUsername("hoangvan");
        LoginActivity.getCredentials(activity).setPassword("Tr4uVang");
        // Field order as the assertions read it: features flag 1, bonus type 2, money 1234, VIP
        // flag 1, name, an empty string, an unasserted byte 1, login count 4, then the timestamp
        // bytes; 0x96 then 0x01 matches 150 read as a base-128 varint, 22 plus 128.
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
        assertEquals(4, session.getPlayer().getLoginCount());
        assertEquals(150L, session.states.timestamp);
        Intent main = started();
        // The handler then opens the main screen and passes the daily-bonus flag and bonus type as
        // extras.
        assertTrue(main.getBooleanExtra("getDailyBonus", false));
        assertEquals(2, main.getByteExtra("bonusType", (byte) 0));
    }

    /** At the 320-px window, whose half the login box takes, each hint of the register screen
     * shows whole (a password field's monospace font, from textPassword, cut Nhap lai mat khau). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerHintsShowWhole() {
        // NATIVE graphics mode makes text measurement and view widths real instead of zero.
        activity.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.txtUsername, R.id.txtPassword, R.id.txtRePassword}) {
            EditText field = activity.findViewById(id);
            // Each hint's drawn width must fit inside the field's width minus its left and right
            // compound padding.
            assertTrue(field.getPaint().measureText(field.getHint().toString())
                    <= field.getWidth() - field.getCompoundPaddingLeft() - field.getCompoundPaddingRight());
        }
    }
}
