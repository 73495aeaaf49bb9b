package app.game;

import static app.game.StandInPlayers.send;
import static app.game.StandInPlayers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import talmelin.gamehd.CotuongTableActivity;
import talmelin.gamehd.CoupTableActivity;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.XengClientActivity;

/** Co tuong and Co up games through their tables against the stand-in, player2 on its own
 * connection, and the Xeng machine from the main screen: the portrait boards ask for a 480x800
 * screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class BoardGamesTest {
    private GameServer server;
    private final GameSession session = GameSession.getInstance();
    private StandInPlayers other;

    @Before
    public void start() throws Exception {
        server = StandInPlayers.serve();
    }

    @After
    public void stop() throws Exception {
        if (session.connection != null) session.connection.close();
        if (other != null) other.close();
        server.stop();
    }

    /** Enters the game (69; the session keeps it as the lobby's 70 has it kept) and opens its
     * table, which joins (59) once the engine runs. */
    private static <T extends GameTableActivity> T open(Class<T> cls, int game) throws InterruptedException {
        send(69, (byte) game);
        GameSession.getInstance().setBytes(new byte[] {(byte) game});
        T a = Robolectric.buildActivity(cls).setup().get();
        until(() -> a.table != null && a.table.tableLoaded);
        return a;
    }

    /** A touch on a point of the board as the local player sees it (row 0 at the bottom). */
    private static void tap(BaseTableController t, int col, int row) {
        t.onSceneTouch(new TouchEvent(0, BasePanel.columnToX(col), BasePanel.rowToY(row)));
    }

    /** A tap (released) on a table button where it stands. */
    private static void press(BaseTableController t, ActionButton button) throws InterruptedException {
        until(() -> button.visible);
        t.onSceneTouch(new TouchEvent(1, button.x + 5, button.y + 5));
    }

    private void moves(int... squares) throws IOException {
        other.awaits(28);
        other.sends(28, (byte) squares[0], (byte) squares[1], (byte) squares[2], (byte) squares[3]);
    }

    /** tester opens Co tuong's table, player2 joins and is ready, tester's Bat dau starts. */
    private BaseTableController coTuongStarted() throws Exception {
        BaseTableController t = (BaseTableController) open(CotuongTableActivity.class, 19).table;
        other = new StandInPlayers(server.getPort(), 19);
        other.sends(43);
        until(() -> t.gameState.allReady() && t.gameState.countFilled() == 2);
        long pressed = System.currentTimeMillis();
        press(t, t.startButton);
        // the start (51 [2]) sets the phase, then puts the pieces back and restarts the turn's
        // clock (endRound): a move made before that is undone on this side
        until(() -> t.gameState.phase == 2 && t.turnTimer.started >= pressed);
        return t;
    }

    /** Only the side to move runs its turn bar: red's from the start, black's after red's move,
     * red's again after black's; none once the game has ended (no bar ever ran at the boards). */
    @Test
    public void coTuongOnlyTheSideToMoveRunsItsTurnBar() throws Exception {
        BaseTableController t = coTuongStarted();
        TweenedSprite red = t.gameState.slots[t.leftIndex], black = t.gameState.slots[t.rightIndex];
        until(() -> red.timerTask != null && black.timerTask == null);
        tap(t, 1, 2);                                   // the cannon to the centre
        tap(t, 4, 2);
        assertTrue(red.timerTask == null && black.timerTask != null);
        moves(5, 9, 4, 8);
        until(() -> red.timerTask != null && black.timerTask == null);
        other.sends(81, (byte) 3);                      // black surrenders
        until(() -> t.gameState.phase == 100 && red.timerTask == null && black.timerTask == null);
    }

    /** The host starts once player2 is ready; an illegal move is refused, legal ones go both
     * ways, and red's mate ends the game with the table money won on both sides' books. */
    @Test
    public void coTuongGameEndsInMateAndTheLoserPays() throws Exception {
        BaseTableController t = coTuongStarted();
        int money = session.getUser().getMoney();
        assertEquals(1000, t.getMinBet());
        assertTrue(t.rightSprite.x + t.rightSprite.width <= 480);
        tap(t, 0, 0);                                   // the rook, blocked by its own soldier
        tap(t, 0, 5);
        assertEquals(0, t.turn);
        assertEquals(0, t.cards[5].row);
        tap(t, 1, 2);                                   // the cannon across
        tap(t, 2, 2);
        moves(5, 9, 4, 8);
        until(() -> t.turn == 0);
        tap(t, 2, 2);                                   // takes a soldier over its own
        tap(t, 2, 6);
        moves(7, 7, 2, 7);
        until(() -> t.turn == 0);
        tap(t, 2, 6);                                   // takes the elephant: mate
        tap(t, 2, 9);
        until(() -> t.gameState.phase == 100);
        assertEquals(money + 1000, session.getUser().getMoney());
        assertEquals(money + 1000, server.money("tester"));
    }

    /** player2 leaves the table (8) in a game: he loses it as a surrender does, and tester, who
     * stays, sees its end and is paid the table money on both sides. */
    @Test
    public void coTuongOpponentWhoLeavesAGameInPlayLosesIt() throws Exception {
        BaseTableController t = coTuongStarted();
        int money = session.getUser().getMoney();
        other.sends(8, (byte) 1);
        until(() -> t.gameState.phase == 100 && t.gameState.countFilled() == 1);
        assertEquals(money + 1000, session.getUser().getMoney());
        assertEquals(money + 1000, server.money("tester"));
    }

    /** The owner's Bat dau with only a watcher at the table (player2 stood up) says Chua du
     * nguoi, as it does alone. */
    @Test
    public void coTuongStartWithOnlyAWatcherSaysNotEnoughPlayers() throws Exception {
        CotuongTableActivity a = open(CotuongTableActivity.class, 19);
        BaseTableController t = (BaseTableController) a.table;
        other = new StandInPlayers(server.getPort(), 19);
        other.sends(-108, (byte) 1);
        until(() -> t.gameState.countFilled() == 2 && t.gameState.slots[1].slotCount == -1);
        press(t, t.startButton);
        until(() -> a.getString(R.string.msg_not_enough_player).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Seated second the player waits for red; the draw button proposes a draw on his turn; his
     * piece is selected (not shown as taken), the one it takes goes to the captured row, revealed
     * under the flip rule; surrendering pays the table money. */
    @Test
    public void coUpSecondSeatPlaysBlackAndSurrenders() throws Exception {
        other = new StandInPlayers(server.getPort(), 20);
        CoupTableActivity a = open(CoupTableActivity.class, 20);
        FlipTableView t = (FlipTableView) a.table;
        int money = session.getUser().getMoney();
        other.sends(40, (byte) 0, (byte) 0, (byte) 3, (byte) -24, (byte) 1);
        until(() -> t.flipMode == 1);
        press(t, t.startButton);                        // ready
        other.awaits(44);
        other.sends(25);
        until(() -> t.gameState.phase == 2 && t.turn == 1);           // the game is on, red to move
        assertTrue(t.reversed);
        tap(t, 1, 2);
        assertEquals(-1, t.selected);
        other.sends(28, (byte) 0, (byte) 3, (byte) 0, (byte) 4);
        until(() -> t.turn == 0 && t.cards[27].state == 1);
        press(t, t.leftPanel);
        TextView question = (TextView) a.confirmDialog.contentView.findViewById(R.id.dlg_input_title);
        assertEquals("Bạn chắc chắn muốn đề nghị hòa không ?", question.getText().toString());
        a.confirmDialog.contentView.findViewById(R.id.btnCancel).performClick();
        tap(t, 1, 2);                                   // the face-down cannon
        assertEquals(7, t.selected);
        assertTrue(t.flippedCards.isEmpty());
        tap(t, 1, 9);                                   // takes red's horse over a screen
        assertEquals(t.cards[26], t.flippedCards.get(0));
        assertEquals(9, t.cards[7].row);
        assertFalse(t.isMyTurn());
        until(() -> t.cards[26].state == 1 && t.cards[7].state == 1);
        press(t, t.rightPanel);
        a.confirmDialog.contentView.findViewById(R.id.btnOK).performClick();
        until(() -> t.gameState.phase == 100);
        assertEquals(money - 1000, session.getUser().getMoney());
        assertEquals(money - 1000, server.money("tester"));
        press(t, t.startButton);                        // Tiep tuc; the next game starts clear
        until(() -> t.gameState.phase == 1);
        other.sends(25);
        until(() -> t.gameState.phase == 2 && t.flippedCards.isEmpty() && t.board[1][9] == 26);
    }

    private static String label(ActionButton button) {
        return ((TextNode) button.children.get(0)).text;
    }

    /** Seated second at Co up, Dung (-108 [1]) leaves the player watching, with Ngoi; Ngoi
     * (-108 [0]) seats him on the free side again, with Dung and San sang. */
    @Test
    public void coUpStandUpThenSitDownAgain() throws Exception {
        other = new StandInPlayers(server.getPort(), 20);
        CoupTableActivity a = open(CoupTableActivity.class, 20);
        FlipTableView t = (FlipTableView) a.table;
        TweenedSprite me = t.getCurrentPlayer();
        assertEquals(1, me.slotCount);
        until(() -> a.getString(R.string.common_standup).equals(label(t.betButton)));
        press(t, t.betButton);                          // Dung
        until(() -> me.slotCount == -1 && !t.startButton.visible
                && a.getString(R.string.common_sitdown).equals(label(t.betButton)));
        press(t, t.betButton);                          // Ngoi
        until(() -> me.slotCount == 1 && t.startButton.visible
                && a.getString(R.string.common_standup).equals(label(t.betButton)));
    }

    /** The third to join a Co tuong table watches: no side, Ngoi, no draw or surrender in play;
     * he sees the game start, red's move and its end, and sits once a side is free. */
    @Test
    public void coTuongThirdJoinerWatchesAndSitsWhenASideIsFree() throws Exception {
        other = new StandInPlayers(server.getPort(), 19);
        try (StandInPlayers third = new StandInPlayers(server.getPort(), 19, "player3", "secret33")) {
            CotuongTableActivity a = open(CotuongTableActivity.class, 19);
            BaseTableController t = (BaseTableController) a.table;
            TweenedSprite me = t.getCurrentPlayer();
            assertEquals(-1, me.slotCount);
            until(() -> a.getString(R.string.common_sitdown).equals(label(t.betButton)));
            third.sends(43);
            other.awaits(44);
            other.sends(25);
            until(() -> t.gameState.phase == 2);
            assertFalse(t.leftPanel.visible || t.rightPanel.visible);
            other.sends(28, (byte) 1, (byte) 2, (byte) 4, (byte) 2);    // red's cannon to the centre
            until(() -> t.board[4][2] == 7);
            third.sends(81, (byte) 3);                  // black surrenders
            until(() -> t.gameState.phase == 100);
            third.sends(8, (byte) 0);
            until(() -> t.gameState.countFilled() == 2);
            press(t, t.betButton);                      // Ngoi
            until(() -> me.slotCount == 1);
        }
    }

    /** player2 (red) and player3 (black) play three moves, red's cannon taking black's horse,
     * before tester opens the table: he watches the game in play, the board as it stands, and the
     * next move, black's rook taking that cannon, lands on it. */
    private void watchesFromMidGame(Class<? extends GameTableActivity> cls, int game) throws Exception {
        other = new StandInPlayers(server.getPort(), game);
        try (StandInPlayers third = new StandInPlayers(server.getPort(), game, "player3", "secret33")) {
            third.sends(43);
            other.awaits(44);
            other.sends(25);
            byte[][] moves = {{1, 2, 1, 9}, {1, 7, 4, 7}, {0, 3, 0, 4}, {0, 9, 1, 9}};
            for (int i = 0; i < 3; i++) {
                (i % 2 == 0 ? other : third).sends(28, moves[i]);
                (i % 2 == 0 ? third : other).awaits(28);
            }
            BaseTableController t = (BaseTableController) open(cls, game).table;
            until(() -> t.gameState.phase == 2 && t.board[1][9] == 7 && t.board[4][7] == 24);
            assertTrue(t.cards[26].offBoard);
            third.sends(28, moves[3]);
            until(() -> t.board[1][9] == 22 && t.cards[7].offBoard);
        }
    }

    @Test
    public void coTuongWatcherJoiningMidGameSeesTheBoardAsItStands() throws Exception {
        watchesFromMidGame(CotuongTableActivity.class, 19);
    }

    @Test
    public void coUpWatcherJoiningMidGameSeesTheBoardAsItStands() throws Exception {
        watchesFromMidGame(CoupTableActivity.class, 20);
    }

    private static Button item(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = item(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /** The main screen's Xeng item opens one machine (through 69 [7] and its reply 70), whose
     * spin pays as the server booked it. */
    @Test
    public void xengItemOpensOneMachineWhoseSpinPaysAsTheServerBooks() throws Exception {
        session.account.addMoney(500000 - session.account.getMoney());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        item(main.getWindow().getDecorView(), main.getString(R.string.game_text_xeng)).performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(XengClientActivity.class.getName(), opened.getComponent().getClassName());
        GameTableScene scene = Robolectric.buildActivity(XengClientActivity.class, opened).setup().get().scene;
        for (SwipeButton button : scene.panel.betButtons)
            scene.onSceneTouch(new TouchEvent(0, button.x + 3, button.y + 3));
        ActionButton start = scene.panel.startButton;
        scene.onSceneTouch(new TouchEvent(1, start.x + 3, start.y + 3));
        until(() -> AppState.state == 2);
        for (long end = System.currentTimeMillis() + 20000; AppState.state != 1; Thread.sleep(20))
            assertTrue("spin", System.currentTimeMillis() < end);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(server.money("tester"), session.getUser().getMoney());
    }

    /** At Co tuong and Co up no point of the board lies under a table button (the chat and
     * top-up buttons stood over 0,4 and 8,4, a tap there opening the top-up dialog). */
    @Test
    public void noBoardPointLiesUnderATableButton() throws Exception {
        for (int game = 19; game <= 20; game++) {
            Class<? extends GameTableActivity> table = game == 19 ? CotuongTableActivity.class : CoupTableActivity.class;
            BaseTableController t = (BaseTableController) open(table, game).table;
            for (Scene.TouchArea area : t.touchAreas)
                for (int col = 0; col < 9; col++)
                    for (int row = 0; row < 10; row++)
                        assertTrue(area == t.boardPanel || !area.contains(BasePanel.columnToX(col), BasePanel.rowToY(row)));
        }
    }

    /** player2's connection ends in a game: the table takes it as his leave, so he loses it as a
     * surrender, and tester, who stays on his own connection, sees its end and is paid the table
     * money on both sides. */
    @Test
    public void coTuongOpponentWhoseConnectionEndsLosesTheGame() throws Exception {
        BaseTableController t = coTuongStarted();
        int money = session.getUser().getMoney();
        other.close();
        until(() -> t.gameState.phase == 100 && t.gameState.countFilled() == 1);
        assertEquals(money + 1000, session.getUser().getMoney());
        assertEquals(money + 1000, server.money("tester"));
        assertTrue(session.connection != null);
    }

    /** The chat and back buttons stand clear of the board and the seats' pictures at Co tuong: a
     * tap on the chat's middle or edges opens the chat, before play and in play, and in play one on
     * Back's asks whether to leave (they stood in the seats' pictures, whose seat icons took most
     * taps and opened a profile). */
    @Test
    public void coTuongChatButtonOpensTheChatWhereverTapped() throws Exception {
        CotuongTableActivity a = open(CotuongTableActivity.class, 19);
        BaseTableController t = (BaseTableController) a.table;
        other = new StandInPlayers(server.getPort(), 19);
        other.sends(43);
        until(() -> t.gameState.allReady() && t.gameState.countFilled() == 2 && t.startButton.visible);
        Sprite chat = t.topSprite, back = t.leftSprite;
        float w = chat.width, h = chat.height;          // back's size too
        for (int phase = 1; phase <= 2; phase++) {
            for (Sprite b : new Sprite[] {chat, back})
            for (TweenedSprite seat : t.gameState.slots)
                assertTrue(seat == null || b.x >= seat.root.x + seat.root.width || b.y >= seat.root.y + seat.root.height
                        || seat.root.x >= b.x + w || seat.root.y >= b.y + h);
            for (float[] at : new float[][] {{w / 2, h / 2}, {1, 1}, {w - 1, 1}, {1, h - 1}, {w - 1, h - 1}}) {
                PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                t.onSceneTouch(new TouchEvent(1, chat.x + at[0], chat.y + at[1]));
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(popup != before && popup instanceof ChatPopupWindow);
                popup.dismiss();
                if (phase == 2) {                       // in play Back asks first; before play it leaves
                    t.onSceneTouch(new TouchEvent(1, back.x + at[0], back.y + at[1]));
                    assertTrue(a.confirmDialog != null && a.confirmDialog.isShowing());
                    a.confirmDialog.dismiss();
                }
            }
            if (phase == 1) press(t, t.startButton);
            until(() -> t.gameState.phase == 2 && t.leftPanel.visible);
        }
    }

    /** At the 320x470 window (the 480x705 scene) Co tuong's bet row before play and its draw and
     * surrender buttons in play stand whole inside the scene, over no seat's picture nor each
     * other, each word whole on its button (the row ran 31 px below the scene, Bat dau 53 px past
     * it, each over the one before, Tien cuoc and the draw button under the own picture). */
    @Test
    @Config(qualifiers = "w320dp-h470dp-port-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coTuongButtonsStandWholeInTheSceneApart() throws Exception {
        BaseTableController t = (BaseTableController) open(CotuongTableActivity.class, 19).table;
        other = new StandInPlayers(server.getPort(), 19);
        other.sends(43);
        until(() -> t.gameState.allReady() && t.gameState.countFilled() == 2 && t.startButton.visible);
        apart(t, t.betButton, t.allInButton, t.startButton);
        press(t, t.startButton);
        until(() -> t.gameState.phase == 2 && t.leftPanel.visible);
        apart(t, t.leftPanel, t.rightPanel);
    }

    /** Each button and its word lie whole inside the 480x705 scene, over no other of them nor a
     * seat's picture (which holds the seat's icon). */
    private static void apart(BaseTableController t, ActionButton... buttons) {
        assertEquals(705, AppContext.camera.height, 0);
        for (ActionButton b : buttons) {
            TextNode word = (TextNode) b.children.get(0);
            assertTrue(b.visible && b.x >= 0 && b.y >= 0 && b.x + b.width <= 480 && b.y + b.height <= 705
                    && word.x >= 0 && word.x + word.width <= b.width && word.y + word.height <= b.height);
            List<apz> others = new ArrayList<>(Arrays.asList(buttons));
            for (TweenedSprite seat : t.gameState.slots) if (seat != null) others.add(seat.root);
            for (apz o : others)
                assertTrue(o == b || b.x >= o.x + o.width || b.y >= o.y + o.height || o.x >= b.x + b.width || o.y >= b.y + b.height);
        }
    }

    /** Seated second (side 1, shown at the bottom) at Co tuong, a tap on the top picture opens the
     * opponent's popup, whose Ket ban asks for him (it opened the player's own: the side icons
     * stood and were read by the server's side). */
    @Test
    public void coTuongSecondSeatsTapOnTheTopPictureOpensTheOpponents() throws Exception {
        other = new StandInPlayers(server.getPort(), 19);
        CotuongTableActivity a = open(CotuongTableActivity.class, 19);
        TweenedSprite them = a.table.gameState.slots[a.table.gameState.indexOfId(0)];
        a.table.onSceneTouch(new TouchEvent(1, them.root.x + them.root.width / 2, them.root.y + them.root.height / 2));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(them.root.y < 0 && "player2".equals(((PlayerProfileDialog) popup).name));
        popup.getContentView().findViewById(R.id.btn_addfriend).performClick();
        until(() -> a.getString(R.string.add_friend_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
