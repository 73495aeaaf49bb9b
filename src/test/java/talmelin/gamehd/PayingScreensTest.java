/*
 * Tests the top-up and purchase screens against a GameServer on loopback. serve starts the server,
 * writes its ports under "ArcherPrefsFile", connects, logs in "tester" and waits until the server
 * knows the player. Each test drives activities through Robolectric and polls with
 * LotteryScreensTest.waitFor for replies that come asynchronously. shown() reads the latest
 * dialog's title. The GameSession singleton and the static GameConfig fields keep state between
 * tests, so stop clears enableGoogleIap, closes the connection and stops the server.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.game.AddMoneyScreenHelper;
import app.game.AppContext;
import app.game.CardGrid;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.IncomingPacket;
import app.game.MessageUtil;
import app.game.Packet;
import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PayingScreensTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    /** The stand-in on loopback, its address in the settings, tester logged in. */
    static GameServer serve(GameSession session) throws Exception {
        // The game and HTTP ports are read back after start, and those same values go into the
        // preferences ("fsip" as host:port) and into connect.
        GameServer server = new GameServer().start(0, 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0).edit()
                .putString("gameip", "127.0.0.1").putString("gameport", String.valueOf(server.getPort()))
                .putString("fsip", "127.0.0.1:" + server.getHttpPort()).commit();
        session.connect("127.0.0.1", server.getPort());
        session.login("tester", "tester123", "dev", 1, "mac", "sub", "", "pkg");
        // Polls until the server's players map holds "tester", so later calls such as
        // server.money("tester") find the account.
        LotteryScreensTest.waitFor(() -> server.players.containsKey("tester"));
        session.featuresEnabled = true; // as the login reply (payFlag 0) leaves it
        return server;
    }

    /**
     * Returns "" when the latest dialog has no dlg_input_title view, so waitFor predicates
     * comparing it keep polling instead of throwing.
     */
    static String shown() {
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_input_title);
        return title == null ? "" : title.getText().toString();
    }

    @Before
    public void start() throws Exception {
        server = serve(session);
    }

    @After
    public void stop() throws Exception {
        // enableGoogleIap is static and only the IAP test sets it; clearing it here keeps it off
        // for later tests even when that test fails.
        GameConfig.enableGoogleIap = false;
        session.connection.close();
        server.stop();
    }

    private AddMoneyActivity open() throws Exception {
        AddMoneyActivity a = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_paymentlist);
        // The payment list has no adapter right after setup; pick needs one to read and click
        // rows.
        LotteryScreensTest.waitFor(() -> list.getAdapter() != null);
        return a;
    }

    /**
     * Builds a fresh row view through the adapter to read its title, then clicks the row, which
     * opens that payment's dialog; the title lets callers check which option they hit.
     */
    private static String pick(AddMoneyActivity a, int row) {
        ListView list = (ListView) a.findViewById(R.id.lv_paymentlist);
        TextView title = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_payment_name);
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        return title.getText().toString();
    }

    @Test
    public void aScratchCardIsCheckedByTheServerAndCredited() throws Exception {
        AddMoneyActivity a = open();
        int money = session.getPlayer().getMoney();
        // Each row holds a serial, a code and the dialog title expected after OK. Only the middle
        // card is credited, so the balance rises by exactly 30000.
        String[][] cards = {
            {"12345", "123456789012", a.getString(R.string.the_cao_wrong_format)},
            {"1234567890", "123456789012", String.format(a.getString(R.string.msg_add_money), 30000)},
            {"1234567891", "123456789012", a.getString(R.string.the_cao_used)},
        };
        for (String[] c : cards) {
            // Row 1 is the Mobifone card, picked again for each attempt.
            assertEquals("Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", pick(a, 1));
            Dialog card = ShadowDialog.getLatestDialog();
            ((EditText) card.findViewById(R.id.edit_serial_credit)).setText(c[0]);
            ((EditText) card.findViewById(R.id.edit_code_credit)).setText(c[1]);
            card.findViewById(R.id.btnOK).performClick();
            // Requiring a dialog other than the card dialog keeps the title left from the previous
            // attempt from ending the wait early.
            LotteryScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() != card && shown().equals(c[2]));
        }
        assertEquals(money + 30000, session.getPlayer().getMoney());
    }

    /** A card top-up at a table (its payment button, then the card dialog) is credited to the
     * wallet, as on the top-up screen, and the own seat shows it. */
    @Test
    public void aScratchCardAtATableIsCreditedAndTheOwnSeatShowsIt() throws Exception {
        session.getPlayer().setName("tester");           // as the login reply sets it
        PhomTableActivity a = StartProgram.open(PhomTableActivity.class, null);
        LotteryScreensTest.waitFor(() -> a.table != null && a.table.tableLoaded);
        CardGrid pay = AppContext.getPaymentRegion();     // the top-up button, third from the top right
        // Aims at the centre of the third tile from the right in the top row: with a tile width of
        // 100, x is width − 250 and y is half a tile height.
        float x = AppContext.camera.width - pay.tileWidth() * 5 / 2, y = pay.tileHeight() / 2;
        // A down and then an up at the same point reach the activity as a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.edit_serial_credit)).setText("1234567890");
        ((EditText) card.findViewById(R.id.edit_code_credit)).setText("123456789012");
        card.findViewById(R.id.btnOK).performClick();
        LotteryScreensTest.waitFor(() -> shown().equals(String.format(a.getString(R.string.msg_add_money), 30000)));
        // 530000 is the starting 500000 plus the 30000 card, checked on the server, in the session
        // and on the own seat's compact label.
        assertEquals(530000, server.money("tester"));
        assertEquals(530000, session.getPlayer().getMoney());
        assertEquals(MessageUtil.formatCompactNumber(530000), a.table.gameState.currentSlot().valueLabel.text);
    }

    @Test
    public void anSmsTopUpOpensTheMessagesAppWithTheServersNumberAndText() throws Exception {
        AddMoneyActivity a = open();
        // Row 4 is the built-in SMS option. Its OK starts an activity whose "address" and
        // "sms_body" extras carry the number and the text, and shadowOf(a) captures that intent
        // without launching anything.
        assertEquals("Tin nhắn 10.000VND (10.000 xu)", pick(a, 4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("8775", sms.getStringExtra("address"));
        assertEquals("NAP tester", sms.getStringExtra("sms_body"));
    }

    @Test
    public void theServersExtrasComeAfterTheCardsAndTakeThePlaceOfTheBuiltInSms() throws Exception {
        AddMoneyActivity a = open();
        // Builds a -52 body in field order: three strings, the bytes 0, 0 and 1, the int 11, then
        // the extra's title, instructions, number and SMS text.
        Packet p = new Packet();
        p.writeString("8785");
        p.writeString("8775");
        p.writeString("NAP tester");
        p.writeByte((byte) 0);
        p.writeByte((byte) 0);
        p.writeByte((byte) 1);
        p.writeInt(11);
        p.writeString("Tin nhắn 50.000VND");
        p.writeString("Soạn tin gửi 8795");
        p.writeString("8795");
        p.writeString("NAP50 tester");
        new AddMoneyScreenHelper(a).onMessage(new IncomingPacket(-52, p.toByteArray()));
        // The count stays 5 and row 4 becomes the server's 50.000VND entry, so the extra replaces
        // the built-in SMS row rather than being added to the list.
        LotteryScreensTest.waitFor(() -> ((ListView) a.findViewById(R.id.lv_paymentlist)).getAdapter().getCount() == 5);
        assertEquals("Tin nhắn 50.000VND", pick(a, 4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("8795", sms.getStringExtra("address"));
        assertEquals("NAP50 tester", sms.getStringExtra("sms_body"));
    }

    @Test
    public void anInAppPurchaseIsRefusedWithoutTheLicenceFile() throws Exception {
        // Set before open, so the list is built with the Google IAP option as row 6.
        GameConfig.enableGoogleIap = true;
        AddMoneyActivity a = open();
        assertEquals("Nạp qua Google IAP (1 USD = 40.000 xu)", pick(a, 6));
        // Picking that option shows the invalid-licence dialog at once, and getChecksum returns
        // nothing.
        assertEquals(a.getString(R.string.iap_invalid_license), shown());
        assertNull(AddMoneyActivity.getChecksum(a));
    }

    @Test
    public void aVipCardIsOfferedAtAVipTableAndBoughtOnce() throws Exception {
        TableListActivity a = Robolectric.buildActivity(TableListActivity.class).setup().get();
        // The same path runs twice. The first purchase shows 30 days of VIP card; the second is
        // refused with the not_duplicated toast, which is checked after the loop.
        for (int i = 0; i < 2; i++) {
            a.showToastId(7); // no VIP card for a VIP table
            // Runs the posted work, so the notice dialog exists before shown() reads it.
            ShadowLooper.idleMainLooper();
            assertEquals(a.getString(R.string.msg_do_not_have_vip_card_to_join_vip_room), shown());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            ShadowLooper.idleMainLooper();
            Dialog buy = ShadowDialog.getLatestDialog();
            assertEquals("Thẻ VIP", ((TextView) buy.findViewById(R.id.tv_shoppingitemname)).getText().toString());
            assertEquals("40000$", ((TextView) buy.findViewById(R.id.tv_shoppingitemprice)).getText().toString());
            buy.findViewById(R.id.btnOK).performClick();
            if (i == 0) LotteryScreensTest.waitFor(() -> shown().equals("Thẻ VIP: 30 " + a.getString(R.string.day)));
        }
        LotteryScreensTest.waitFor(() -> a.getString(R.string.not_duplicated).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Free offers the config's new game for a bonus: back from the store without it, no bonus
     * comes as the game isn't installed; with it installed the server pays the bonus once (-77,
     * -78), shown on the player bar at once, and a second claim pays nothing. */
    @Test
    public void theNewGamesInstallBonusIsPaidOnceWhenTheGameIsInstalled() throws Exception {
        // The config value joins package and name with '#'; the GameConfig arrays are set directly
        // to the matching parts, with no extra.
        server.config.put("newgamepackage", "game.example.moi#Game moi");
        GameConfig.gameNames = new String[] {"game.example.moi"}; // as the config says
        GameConfig.gameCodes = new String[] {"Game moi"};
        GameConfig.gameExtras = new String[] {null};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int money = session.getPlayer().getMoney();
        main.onBtnclick(main.findViewById(R.id.btn_freegold));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick(); // the offer
        // The offer's OK starts the store for a result, and that intent is reused to simulate each
        // return.
        ShadowActivity.IntentForResult store = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("market://details?id=game.example.moi", store.intent.getDataString());
        shadowOf(main).receiveResult(store.intent, 0, null); // back from the store, not installed
        LotteryScreensTest.waitFor(() -> shown().equals("Chua cai dat game nen khong nhan duoc thuong"));
        PackageInfo game = new PackageInfo();
        game.packageName = "game.example.moi";
        shadowOf(main.getPackageManager()).installPackage(game);
        // With the game installed, the first return pays 30000 and the second gets the
        // cannot-get-bonus message, so the bonus is paid once.
        for (String bonus : new String[] {String.format(main.getString(R.string.msg_bonus), 30000), main.getString(R.string.msg_cannot_get_bonus)}) {
            shadowOf(main).receiveResult(store.intent, 0, null); // back from the store, the game installed
            LotteryScreensTest.waitFor(() -> shown().equals(bonus));
        }
        assertEquals(530000, server.money("tester"));
        // The bar shows the money with grouping separators through %,d, one 30000 bonus above the
        // start.
        assertEquals(String.format("%,d", money + 30000), ((TextView) main.findViewById(R.id.player_money)).getText().toString());
        // Empties the static list again, so the new game is not left configured.
        GameConfig.gameNames = new String[0];
    }
}
