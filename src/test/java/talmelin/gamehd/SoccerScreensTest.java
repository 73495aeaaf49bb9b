package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.LotteryScreensTest.waitFor;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.GameSession;
import app.game.GiaidauItemClickListener;
import archer.client.fragments.GiaidauFragment;
import archer.client.fragments.MatchDetailFragment;
import archer.client.fragments.TrandauFragment;
import chanphom.bkool.danhbai2015.R;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SoccerScreensTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();

    @After
    public void stop() throws Exception {
        session.connection.close();
        server.stop();
    }

    @Test
    public void aLeaguesMatchOddsMakeABetPaidFromTheWalletAndListed() throws Exception {
        server = LotteryScreensTest.login(session);
        SoccerActivity a = Robolectric.buildActivity(SoccerActivity.class).setup().get();
        GiaidauFragment leagues = (GiaidauFragment) SoccerActivity.getGiaiDauFragment(a);
        waitFor(() -> leagues.giaidaus.size() == 2 && leagues.hotMatches.size() == 2);

        new GiaidauItemClickListener(leagues).onItemClick(null, null, 0, 0);
        waitFor(() -> TrandauFragment.matches.size() == 2);
        TrandauFragment matches = (TrandauFragment) SoccerActivity.getTrandauFragment(a);
        matches.onItemClick(null, null, 0, 0);
        MatchDetailFragment odds = (MatchDetailFragment) SoccerActivity.getMatchDetailFragment(a);
        waitFor(() -> odds.caTranEvents.size() == 3);
        assertEquals("Arsenal - Chelsea", a.headerText.getText().toString());

        odds.caTranWidget.getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.edit_betmoney)).setText("10000");
        assertEquals("Tiền thắng: 21,000$", ((TextView) a.findViewById(R.id.tv_winmoney)).getText().toString());
        a.findViewById(R.id.btn_soccer_bet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        waitFor(() -> a.selectedBets.isEmpty() && session.account.getMoney() == 490000);

        SoccerbetStatActivity stats = Robolectric.buildActivity(SoccerbetStatActivity.class).setup().get();
        ListView list = SoccerbetStatActivity.getStatList(stats);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_soccerbet_odds) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Tỉ lệ chung: 2.1", ((TextView) detail.findViewById(R.id.tv_soccerbet_odds)).getText().toString());
    }
}
