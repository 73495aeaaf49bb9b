package app.game;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import talmelin.gamehd.XitoTableActivity;

/** The art the code loads by file name is in the assets: each table texture and font (gfx/, font/),
 * the shop's items, the VIP card and wand, and each badge. */
@RunWith(RobolectricTestRunner.class)
public class ArtAssetsTest {
    /**
     * Recurses into arrays. It takes strings only from a BaseTexture's sources and a GameFont's
     * file, and ignores any other value.
     */
    private static void names(Object o, TreeSet<String> out) {
        if (o instanceof BaseTexture)
            for (Object s : ((BaseTexture) o).textureSources) if (s instanceof String) out.add((String) s);
        if (o instanceof GameFont) out.add(((GameFont) o).file);
        if (o instanceof Object[]) for (Object e : (Object[]) o) names(e, out);
    }

    private static void names(Class<?> c, TreeSet<String> out) throws Exception {
        // Reads each public field with get(null), so the fields read are the class's static ones.
        for (Field f : c.getFields()) names(f.get(null), out);
    }

    @Test
    public void everyImageAndFontTheCodeLoadsIsInTheAssets() throws Exception {
        GameServer server = StandInPlayers.serve();
        ActivityController<XitoTableActivity> screen = Robolectric.buildActivity(XitoTableActivity.class).setup();
        try {
            XitoTableActivity a = screen.get();
            // The TreeSet sorts the names and drops duplicates, so each file is opened once.
            TreeSet<String> loaded = new TreeSet<>();
            for (int gameType = 0; gameType < 4; gameType++) AppContext.importTextures(a, gameType, true);
            // Each static no-argument method whose name ends in Region is invoked for its loading
            // side effect. Its result is not used.
            for (Method m : AppContext.class.getMethods())
                if (m.getName().endsWith("Region") && m.getParameterCount() == 0) m.invoke(null);
            for (int label : new int[] {0, 1, 2, 3, 4, 5, 6, 14, 15}) {
                AppContext.getTextLabelRegion(label);
                // The label texture is read after each label, so every label's texture source is
                // collected.
                names(AppContext.textLabelTexture, loaded);
            }
            for (int card = 0; card < 14; card++) {
                // cardIds is reset to -1 before each of the 14 cards, so no id left by the card
                // before is present when getCardRegion runs.
                Arrays.fill(AppContext.cardIds, -1);
                AppContext.getCardRegion(card);
                names(AppContext.cardTextures, loaded);
            }
            AppState.load(a, a.eventBus);
            names(AppContext.class, loaded);
            names(AppState.class, loaded);
            for (String name : loaded) a.getAssets().open(name).close();   // FileNotFoundException if not

            // Shop items are loaded by the names 0 to 11.
            for (int item = 0; item < 12; item++) assertNotNull(MessageUtil.loadItemImage(a, String.valueOf(item)));
            assertNotNull(MessageUtil.loadItemImage(a, "vipcard"));
            assertNotNull(MessageUtil.loadItemImage(a, "unkickable"));
            // Every victory type is paired with every rank but the last, each at that rank's
            // minimum points, and the message names the failing pair.
            for (VictoryType type : VictoryType.values())
                for (RankLevel rank : Arrays.copyOf(RankLevel.values(), RankLevel.values().length - 1))
                    assertNotNull(rank + " " + type, MessageUtil.loadBadgeImage(a, new VictoryTitle(type, rank.minPoints, 0)));
        } finally {
            // This runs in finally, so a failed assertion still destroys the activity, closes the
            // session's connection and stops the server.
            screen.destroy();
            GameSession.getInstance().connection.close();
            server.stop();
        }
    }
}
