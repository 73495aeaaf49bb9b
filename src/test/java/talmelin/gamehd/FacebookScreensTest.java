/*
 * Drives the Facebook-related screens under Robolectric against a local GameServer that each test
 * starts for the shared session through PayingScreensTest.serve, with Facebook never signed in.
 * Facebook actions are checked only as far as the log-in prompt. Rewards are reached by calling
 * the post-completion listener, sending opcodes or returning results straight to the screen.
 * PayingScreensTest.shown gives the message a screen last displayed and LotteryScreensTest.waitFor
 * polls until a condition holds. Because GameSession is one process-wide instance, each test
 * closes its connection before stopping the server.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.game.ConfigManager;
import app.game.FacebookPostCompleteListener;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.PacketFactory;
import archer.adfplay.view.AdCommonBannerView;
import chanphom.bkool.danhbai2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.GameServer;

/** Facebook never signs in here: each Facebook action ends at the screen's log-in prompt. */
@RunWith(RobolectricTestRunner.class)
public class FacebookScreensTest {
    private GameServer server;
    /**
     * The same GameSession instance serves every test, so money and connection state carry over
     * unless stop closes the connection.
     */
    private final GameSession session = GameSession.getInstance();

    @Before
    public void start() throws Exception {
        server = PayingScreensTest.serve(session);
    }

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    private static void waitFor(View done, View todo) throws Exception {
        LotteryScreensTest.waitFor(() -> done.getVisibility() == View.VISIBLE && todo.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void freeGoldRewardsArePaidOnceAndRemembered() throws Exception {
        FreeGoldActivity a = Robolectric.buildActivity(FreeGoldActivity.class).setup().get();
        // Like button visible and tick hidden means the screen has learnt from the server that the
        // like reward is not yet taken.
        waitFor(a.findViewById(R.id.btnFbLike), a.findViewById(R.id.imgFaceBookLikeComplete));
        a.findViewById(R.id.btnFbLike).performClick();
        // Without a Facebook session, both the like and the wall-post buttons stop at the same
        // log-in prompt.
        assertEquals(a.getString(R.string.free_gold_facebook_login_promt), PayingScreensTest.shown());
        a.findViewById(R.id.btnFbPostOnWall).performClick();
        assertEquals(a.getString(R.string.free_gold_facebook_login_promt), PayingScreensTest.shown());

        // Money is read before the post so the bonus can be checked as a difference rather than an
        // absolute amount.
        int money = session.getPlayer().getMoney();
        Bundle posted = new Bundle();
        // A bundle carrying a post_id is what the listener receives after a successful wall post;
        // calling onComplete directly skips Facebook altogether.
        posted.putString("post_id", "1_2");
        new FacebookPostCompleteListener(a).onComplete(posted, null);
        String bonus = String.format(a.getString(R.string.msg_bonus), GameConfig.fbaBonus);
        LotteryScreensTest.waitFor(() -> PayingScreensTest.shown().equals(bonus));
        assertEquals(money + GameConfig.fbaBonus, session.getPlayer().getMoney());
        // The same completion a second time must be refused, so the balance stays at money +
        // fbaBonus and the already-received text is shown.
        new FacebookPostCompleteListener(a).onComplete(posted, null);
        LotteryScreensTest.waitFor(() -> PayingScreensTest.shown().equals(a.getString(R.string.freegold_facebook_already_received)));
        PacketFactory.sendOpCode((byte) 83); // what onResume sends after a visit to the fan page
        // The like reward is credited on top, so the balance ends at money + fbaBonus + fblBonus.
        LotteryScreensTest.waitFor(() -> session.getPlayer().getMoney() == money + GameConfig.fbaBonus + GameConfig.fblBonus);

        // A fresh screen has to learn both rewards from the server, so the argument order is
        // reversed: ticks visible, buttons hidden.
        FreeGoldActivity again = Robolectric.buildActivity(FreeGoldActivity.class).setup().get();
        waitFor(again.findViewById(R.id.imgFaceBookLikeComplete), again.findViewById(R.id.btnFbLike));
        waitFor(again.findViewById(R.id.imgFaceBookPostOnWallComplete), again.findViewById(R.id.btnFbPostOnWall));
    }

    /** Free gold's referral code (-87) is answered from the code entered; the rate-app return
     * (-34) pays its bonus once. Each reward is shown on the player bar. */
    @Test
    public void aReferralCodeAndTheRateAppReturnAreAnswered() throws Exception {
        GameConfig.enableRateApp = true; // as the stand-in's config says
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The free-gold list lives in a fragment tagged "freeGold"; idling the main looper commits
        // that transaction before its view is looked up.
        main.onBtnclick(main.findViewById(R.id.btn_freegold));
        ShadowLooper.idleMainLooper();
        ListView rows = (ListView) main.getSupportFragmentManager().findFragmentByTag("freeGold").getView().findViewById(R.id.lv);
        // Each row pairs a code typed with the message expected. tester is the player's own name,
        // nobody does not exist, and player2 is refused as too late with 7 and 7. After the
        // account switch, tester is accepted for 30000 and player2 is refused because the reward
        // was already received.
        String[][] codes = {{"tester", main.getString(R.string.recommendation_yourself)},
            {"nobody", main.getString(R.string.recommendation_friend_not_exist)},
            {"player2", String.format(main.getString(R.string.recommendation_friend_late), 7, 7)},
            {"", ""}, // a new account, primary on its device, names a referrer:
            {"tester", String.format(main.getString(R.string.recommendation_valid), 30000)},
            {"player2", main.getString(R.string.recommendation_friend_already_receive)}};
        int referred = 0;
        for (String[] c : codes) {
            // An empty code is a marker, not an entry: the session reconnects and logs in as a new
            // account on a different device, and that account's money becomes the base for the
            // 30000 check.
            if (c[0].isEmpty()) {
                session.connect("127.0.0.1", server.getPort());
                session.login("newbie", "newbie1", "dev2", 1, "mac", "sub", "", "pkg");
                // Money is read only after the server lists newbie, so the value belongs to the
                // new account.
                LotteryScreensTest.waitFor(() -> server.players.containsKey("newbie"));
                referred = session.getPlayer().getMoney();
                continue;
            }
            rows.performItemClick(null, 6, 6); // all rows show: the referral is the seventh
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.dlg_input_value)).setText(c[0]);
            input.findViewById(R.id.btnOK).performClick();
            // Consecutive expected texts all differ, so this wait cannot be met by the previous
            // row's message still on screen.
            LotteryScreensTest.waitFor(() -> PayingScreensTest.shown().equals(c[1]));
        }
        int money = session.getPlayer().getMoney();
        assertEquals(referred + 30000, money); // the reward is the account's, shown on the player bar
        // %,d groups digits by the default locale, so the player bar must have been refreshed with
        // the rewarded amount, not merely the session.
        assertEquals(String.format("%,d", money), ((TextView) main.findViewById(R.id.player_money)).getText().toString());
        rows.performItemClick(null, 7, 7);
        // Row 7 shares the invitation: the activity it starts carries MessageUtil.buildShareLink
        // as its data.
        assertEquals(MessageUtil.buildShareLink(main), shadowOf(main).getNextStartedActivity().getDataString());
        // Two returns from the store: the first pays 2000, the second must be refused, which
        // leaves the balance at money + 2000.
        for (String bonus : new String[] {String.format(main.getString(R.string.msg_bonus), 2000), main.getString(R.string.msg_cannot_get_bonus)}) {
            // Request code 1 with result code 0 and no data is taken as the return from the store.
            main.onActivityResult(1, 0, null); // back from the store
            LotteryScreensTest.waitFor(() -> PayingScreensTest.shown().equals(bonus));
        }
        assertEquals(money + 2000, session.getPlayer().getMoney());
        assertEquals(String.format("%,d", money + 2000), ((TextView) main.findViewById(R.id.player_money)).getText().toString());
    }

    @Test
    public void invitingFriendsAsksToLogInFirst() {
        FaceBookInviteActivity a = Robolectric.buildActivity(FaceBookInviteActivity.class).setup().get();
        // The invite button starts disabled while Facebook is not signed in; calling its handler
        // directly still ends at the log-in prompt.
        assertFalse(a.findViewById(R.id.btnFbInviteFriend).isEnabled());
        a.btnFbInviteClick(a.findViewById(R.id.btnFbInviteFriend));
        assertEquals(a.getString(R.string.free_gold_facebook_login_promt), PayingScreensTest.shown());
    }

    @Test
    public void thePromotionLinkIsCopiedAndSharedButPostingAsksToLogIn() {
        FaceBookSharePromotionLinkActivity a = Robolectric.buildActivity(FaceBookSharePromotionLinkActivity.class).setup().get();
        // The click handlers are called with a null view.
        a.btnFbSharePromotionLinkClick(null);
        assertEquals(a.getString(R.string.free_gold_facebook_login_promt), PayingScreensTest.shown());
        a.btnFbCopyShareLinkClick(null);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MessageUtil.buildNickStoreUrl(), clip.getText().toString());
        a.btnSMSSharePromotionLinkClick(null);
        // The SMS share starts an activity whose EXTRA_INTENT holds the send intent, the layout
        // Intent.createChooser produces; its text is the invitation with the store URL filled in.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.format(a.getString(R.string.msg_facebook_invitation), MessageUtil.buildNickStoreUrl()),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A stored ad config that enables the banner with only the admob weight draws admob. */
    @Test
    public void aBannerConfigWithOneWeightOpensTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The ad config is written to the AdConfigPrefs preferences before ConfigManager is
        // constructed, so the constructor finds it.
        app.getSharedPreferences("AdConfigPrefs", 0).edit()
                .putString("config", "{\"show_popup\":0,\"show_banner\":1,\"admob_android\":100}").commit();
        new ConfigManager(app, "");
        try {
            FaceBookSharePromotionLinkActivity a = Robolectric.buildActivity(FaceBookSharePromotionLinkActivity.class).setup().get();
            AdCommonBannerView banner = (AdCommonBannerView) a.findViewById(R.id.adCommonBannerView);
            assertEquals(View.GONE, banner.bannerView.getVisibility());
        } finally {
            // ConfigManager.instance is a static, so it is cleared even when an assertion fails;
            // otherwise this banner config would reach later tests.
            ConfigManager.instance = null;
        }
    }

    @Test
    public void theFanPageOpensWithoutATokenWhenNotLoggedIn() {
        FaceBookLikeWebViewActivity a = Robolectric.buildActivity(FaceBookLikeWebViewActivity.class).setup().get();
        WebView page = (WebView) a.findViewById(R.id.webView1);
        String url = shadowOf(page).getLastLoadedUrl();
        // With no Facebook session, no token is appended, so the fan-page URL ends in a bare
        // question mark.
        assertEquals("https://www.facebook.com/" + a.getString(R.string.face_book_page_id) + "?", url);
        // onPageFinished is invoked by hand, since nothing loads in the test; the test passes if
        // the client's finish handling does not throw.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }
}
