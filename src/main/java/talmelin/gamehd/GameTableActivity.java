/*
 * Hosts one card-game table: it builds the scene with a stretched background and queues a start
 * callback, then turns server callbacks from GameViewCallbacks into changes on the table, its
 * action buttons, dialogs and on-screen messages. Most callbacks read the shared table,
 * tableSettings and roomType fields, so a subclass must set table and call initTableSettings
 * before any server reply arrives. Callbacks that may come from a non-UI thread post a runnable
 * with runOnUiThread. Dialogs and the chat popup anchor to gameLayout, which only exists after
 * onPostCreate. Open dialogs and popups are closed on back press, stop and destroy.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.game.ActionButton;
import app.game.ActivationInfo;
import app.game.AddMoneyTask;
import app.game.AnchoredPopup;
import app.game.BannedErrorRunnable;
import app.game.BaseDialog;
import app.game.BaseGameTable;
import app.game.BetInputListener;
import app.game.BetLimitError;
import app.game.BetMoneyDialog;
import app.game.ByteFlagTable;
import app.game.ChatInputListener;
import app.game.ChatPopupWindow;
import app.game.DialogHelper;
import app.game.Dialog2;
import app.game.ConnectionListener;
import app.game.EmoticonSet;
import app.game.EmptySeatDialog;
import app.game.GameConfigDialog;
import app.game.GameMessageTask;
import app.game.GameMessages;
import app.game.GameSession;
import app.game.GameSettingDialog;
import app.game.GameTableUpdateListener;
import app.game.TableStatus;
import app.game.GameTableAction;
import app.game.GameTableDialogTask;
import app.game.GameTableExitTask;
import app.game.GameTableLeaveAction;
import app.game.GameTableStartAction;
import app.game.GameTableStartGameAction;
import app.game.MessageUtil;
import app.game.GameViewCallbacks;
import app.game.HandPositioner;
import app.game.IdleTimer;
import app.game.InputDialog;
import app.game.InviteDialogTask;
import app.game.KickReason;
import app.game.LeaveTableRunnable;
import app.game.MessageBanner;
import app.game.NameChoiceListener;
import app.game.NapCardDialog;
import app.game.Packet;
import app.game.PacketFactory;
import app.game.PlayerKind;
import app.game.PlayerProfileDialog;
import app.game.PopupAnimator;
import app.game.Refreshable;
import app.game.ResultUpdater;
import app.game.RoomType;
import app.game.RoomTypeMapper;
import app.game.ServiceBusyTask;
import app.game.SetFlagTask;
import app.game.ShowDialogRunnable;
import app.game.StartGameAction;
import app.game.AppContext;
import app.game.TableConfigTypes;
import app.game.TableSettingsConfirmListener;
import app.game.EarlyLeaveTask;
import app.game.TableSettings;
import app.game.GameHost;
import app.game.TaiXiuResultListener;
import app.game.ToggleListener;
import app.game.TweenedSprite;
import app.game.WaitingDialogController;

import app.game.apm;
import app.game.apq;
import app.game.aps;
import app.game.apy;
import app.game.apz;
import app.game.aqb;
import app.game.aqh;
import app.game.aqp;

/**
 * Subclasses supply the table (createTable), its size (getTableSize) and their own button states;
 * the final methods here handle table events the same way for every game.
 */
public abstract class GameTableActivity extends
        SupportedNetworkHandlerLayoutGameActivity implements GameViewCallbacks, ToggleListener, Refreshable {

    /**
     * Created on first use in revealCards and then reused. It is set back to null only when it is
     * dismissed while showing, or through clearNapCardDialog.
     */
    private NapCardDialog napCardDialog;
    /**
     * Anchor view for every dialog and popup shown here. It is set in onPostCreate and is null
     * before then.
     */
    public ViewGroup gameLayout;
    protected aqh scene;
    /**
     * Assigned by subclasses. Almost every callback dereferences it without a null check; only
     * onDestroy tests it.
     */
    public BaseGameTable table;
    /**
     * Typed as BaseDialog but holds a GameSettingDialog; showSettingDialog casts it back to attach
     * the result callback.
     */
    protected BaseDialog settingDialog;
    public static String LEAVE_GAME_REASON = "leaveGameReason";
    private EmptySeatDialog emptySeatDialog;
    private PlayerProfileDialog profileDialog;
    private GameConfigDialog gameConfigDialog;
    private BetMoneyDialog betMoneyDialog;
    /**
     * Worked out once, when the activity is constructed, from the session's room level. A later
     * change to the session does not update it, unlike getNextActivityClass, which reads the
     * session again on each call.
     */
    public RoomType roomType = RoomTypeMapper.roomTypeForLevel(GameSession.getInstance().roomType);

    /**
     * Counts state bytes that ByteFlagTable marks as flagged since the last reset byte (-67).
     * Being a byte, it wraps to -128 after 127 increments.
     */
    private byte flagCount = 0;
    /**
     * Restarted on resume and on every nextTurn; stopped in onStop and onDestroy.
     */
    private IdleTimer idleTimer = new IdleTimer(this);

    /**
     * dismissPopups closes the entries that are showing and then empties the map.
     */
    public Map<Integer, AnchoredPopup> popups = new HashMap<Integer, AnchoredPopup>();
    /**
     * Plain chat lines stored as "name;message", oldest first, at most 30 entries. The chat popup
     * receives this list.
     */
    private List<String> chatHistory = new ArrayList<String>();
    /**
     * Becomes true on the first table data packet (handleMessage). Until then a back press leaves
     * through EarlyLeaveTask without a confirmation.
     */
    protected boolean gameStarted = false;
    public InputDialog inputDialog = null;

    public Dialog2 confirmDialog;

    /**
     * maxBet follows the table money. seats holds a copy of maxBet taken when the bet dialog
     * opens, so showItem can restore it after a rejected bet.
     */
    public TableSettings tableSettings;
    protected Vibrator vibrator;

    /**
     * Last bet grid from showGrid. It is kept so a bet dialog opened later still receives it; it
     * is null until the first grid arrives.
     */
    private int[][] betGrid;

    /**
     * Static accessor for the inherited eventBus field of the given activity.
     */
    public static apm getEngine(GameTableActivity activity) {
        return activity.eventBus;
    }

    /**
     * Drops the reference so the next revealCards builds a new dialog.
     */
    public static void clearNapCardDialog(GameTableActivity activity) {
        activity.napCardDialog = null;
    }

    public static BetMoneyDialog getBetMoneyDialog(GameTableActivity activity) {
        return activity.betMoneyDialog;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * Only showing popups are dismissed. The map is cleared after the loop, because removing
     * entries while iterating its keySet would throw ConcurrentModificationException.
     */
    private void dismissPopups() {
        if (popups.size() > 0) {
            for (Integer key : popups.keySet()) {
                AnchoredPopup popup = popups.get(key);
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
            popups.clear();
        }
    }

    /**
     * Closes the waiting dialog first, cancelling its pending check task with interruption. It
     * then starts the table activity class chosen from the session's game, room and table types.
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of that
     * class.
     */
    @Override
    public final void resetView() {
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        Class cls = MessageUtil.getTableActivityClass(GameSession.getInstance().gameType, GameSession.getInstance().roomType, GameSession.getInstance().tableType);
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Looked up after super.onPostCreate, once the content view is in place; any dialog shown
        // before this gets a null anchor.
        gameLayout = (RelativeLayout) this.findViewById(R.id.table_game_layout);
    }

    /**
     * setupCameraWidth must run before the options are built, because AppContext.cameraWidth is
     * read here. The camera height is fixed at 480, the same value the background, the chat
     * mapping and the button layout rely on.
     */
    @Override
    public apm m_() {
        // The vibrator is fetched here, and showChatText and onRefresh use it afterwards.
        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        AppContext.setupCameraWidth(this);
        final aps engineOptions = new aps(
                aps.if_.LANDSCAPE, new apy(
                AppContext.cameraWidth, 480.0F), AppContext.camera);
        engineOptions.fullscreen = true;
        // setButtonsEnabled throws IllegalStateException whenever the engine's soundManager is
        // null, so sound has to be requested here.
        engineOptions.audioOptions.needsSound = true;
        return new apm(engineOptions);
    }

    @Override
    public final void ﹶ() {
        AppContext.initBaseTextures(this);
    }

    /**
     * Looks up card regions 10 and 11 and discards the results, so only the side effects of
     * getCardRegion matter.
     */
    protected static void preloadCardRegions() {
        int[] cards = {10, 11};
        for (int i = 0; i < cards.length; i++) {
            AppContext.getCardRegion(cards[i]);
        }
    }

    protected aqp createBackground() {
        // Sized to the full camera width by 480, which is the camera height, so it covers the
        // whole view whatever the device's aspect ratio.
        aqp bg = new aqp(0.0F, 0.0F, AppContext.getTableRegion());
        bg.width = AppContext.cameraWidth;
        bg.height = 480.0F;
        bg.ᐝ();
        return bg;
    }

    @Override
    public final aqh ｰ() {
        scene = new aqh();
        scene.ﻧ = false;
        // The background is attached before anything else, so it is the scene's first child.
        scene.ˊ(createBackground());
        // Queue the start callback on the scene's run-once list (it runs on the first tick)
        apz entity = scene;
        GameTableUpdateListener callback = new GameTableUpdateListener(this);
        // The task list is created only when it is missing, so tasks already queued on the scene
        // are kept.
        if (entity.tasks == null) {
            entity.tasks = new apq(4);
        }
        entity.tasks.add(callback);
        return scene;
    }

    /**
     * Depends on getTableSize, which returns null unless a subclass overrides it. onTableJoined,
     * setSeat, showItem, showBetDialog and showPlayerName all write to tableSettings, so this must
     * run before any of them.
     */
    public void initTableSettings() {
        tableSettings = new TableSettings(getTableSize());
    }

    /**
     * Empty hook for subclasses.
     */
    public void onSceneReady() {
    }

    /**
     * Returns null here; subclasses build the concrete table.
     */
    public BaseGameTable createTable() {
        return null;
    }

    @Override
    public void k_() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The idle timer restarts on every return to the foreground, so time spent in the
        // background is not counted.
        idleTimer.restart();
    }

    @Override
    public void onStop() {
        // Dialogs are dismissed before super.onStop, so no dialog window stays attached to an
        // activity that is no longer visible.
        dismissDialogs();
        idleTimer.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        idleTimer.stop();
        // The table is released, then removed from its parent entity so the scene graph no longer
        // references it. A null parent means it was never attached.
        if (table != null) {
            table.release();
            // Detach the table from its parent entity
            apz entity = table;
            aqb parent = entity.parent;
            if (parent != null) {
                parent.ˊ(entity);
            }
        }
        System.gc();

        super.onDestroy();
    }

    /**
     * Each dialog is dismissed only when it exists and is showing. Unlike onBackPressed, this also
     * closes the setting, bet and input dialogs.
     */
    private void dismissDialogs() {
        dismissPopups();
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
        }
        if (betMoneyDialog != null) {
            if (betMoneyDialog.isShowing()) {
                betMoneyDialog.dismiss();
            }
        }
        if (gameConfigDialog != null) {
            if (gameConfigDialog.isShowing()) {
                gameConfigDialog.dismiss();
            }
        }
        if (emptySeatDialog != null) {
            if (emptySeatDialog.isShowing()) {
                emptySeatDialog.dismiss();
            }
        }
        if (profileDialog != null) {
            if (profileDialog.isShowing()) {
                profileDialog.dismiss();
            }
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        }
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
        if (napCardDialog != null) {
            if (napCardDialog.isShowing()) {
                napCardDialog.dismiss();
                napCardDialog = null;
            }
        }
    }

    /**
     * Default null; see initTableSettings.
     */
    protected TableConfigTypes.TableSize getTableSize() {
        return null;
    }

    /**
     * Subclasses can override this to change the exit confirmation text.
     */
    protected String getExitMessage() {
        return getResources().getString(R.string.msg_confirm_exitgame);
    }

    /**
     * Asks for confirmation only when the phase is neither 1 nor 100 and the current slot's state
     * is not 2. A missing current slot counts as state 2. For example, phase 5 with state 0 gives
     * true, while phase 1, phase 100 or no current slot gives false.
     */
    protected boolean shouldConfirmExit() {
        int state = table.gameState.currentSlot() == null ? 2 : table.gameState.currentSlot().state;
        boolean isInRound = table.gameState.phase != 100
                && table.gameState.phase != 1;
        return isInRound && state != 2;
    }

    /**
     * Repeats the phase test in shouldConfirmExit and onBackPressed; all three must stay the same.
     */
    public static boolean isInRound(GameTableActivity activity) {
        return activity.table.gameState.phase != 100
                && activity.table.gameState.phase != 1;
    }

    /**
     * A back press is handled in order, and the first case that applies consumes it. Popups always
     * close. Then the first showing dialog among profile, empty seat, config, confirm and top-up
     * card is dismissed. Otherwise the player leaves early if no table data has arrived, nothing
     * happens in phase 9999, a confirmation opens when shouldConfirmExit holds, and in every other
     * case SetFlagTask runs.
     */
    @Override
    public void onBackPressed() {
        dismissPopups();
        boolean isMatched = false;
        if (profileDialog != null && profileDialog.isShowing()) {
            profileDialog.dismiss();
            isMatched = true;
        } else if (emptySeatDialog != null && emptySeatDialog.isShowing()) {
            emptySeatDialog.dismiss();
            isMatched = true;
        } else if (gameConfigDialog != null && gameConfigDialog.isShowing()) {
            gameConfigDialog.dismiss();
            isMatched = true;
        } else if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            isMatched = true;
        } else if (napCardDialog != null && napCardDialog.isShowing()) {
            napCardDialog.dismiss();
            napCardDialog = null;
            isMatched = true;
        }
        if (isMatched)
            return;
        if (!gameStarted) {
            EarlyLeaveTask task = new EarlyLeaveTask(
                    GameTableActivity.this);
            progress.showAndRun(task);
            return;
        }
        if (table.gameState.phase == 9999)
            return;
        // Passed to SetFlagTask; for example phase 100 gives false here and also skips the
        // confirmation.
        boolean isInRound = table.gameState.phase != 100
                && table.gameState.phase != 1;
        if (shouldConfirmExit()) {
            String message = getExitMessage();
            confirmDialog = new Dialog2(this, message);
            confirmDialog.showAt(gameLayout);
            // The listener is set after showAt; it handles the answer to the exit question.
            confirmDialog.listener = new ConnectionListener(GameTableActivity.this);
        } else {
            SetFlagTask task = new SetFlagTask(GameTableActivity.this, isInRound);
            progress.showAndRun(task);
        }
    }

    /**
     * Opens the chat popup with the stored history at the left edge. Its y position is the screen
     * height minus the popup's content height, so its bottom meets the bottom of the screen. Both
     * listeners are attached after the popup is shown.
     */
    @Override
    public void hideDialogs() {
        byte gameType = GameSession.getInstance().gameType;
        final String[] texts = getResources().getStringArray(R.array.default_smiley_texts);
        final ChatPopupWindow popup = new ChatPopupWindow(
                this, chatHistory, gameType);

        popup.showAtLocation(gameLayout, 0, 0,
                popup.getScreenSize()[1] - popup.contentHeight);
        popup.onChoiceListener = new NameChoiceListener(this, texts);
        popup.onTextSelectedListener = new ChatInputListener(this);
    }

    /**
     * Does nothing unless the phase is 1 and the current slot's state is 0; a missing slot counts
     * as state 2. Before opening the dialog it copies maxBet into seats, so showItem can put the
     * bet back if the server rejects it.
     */
    public final void showBetDialog() {
        if (table.gameState.phase == 1) {
            int state = table.gameState.currentSlot() == null ? 2 : table.gameState.currentSlot().state;
            if (state == 0) {
                String title = getResources().getString(
                        R.string.game_setting_bet_money);
                tableSettings.seats = tableSettings.maxBet;
                betMoneyDialog = new BetMoneyDialog(this, DialogHelper.DialogType.Confirm,
                        title, tableSettings.maxBet);
                betMoneyDialog.show();
                // Passes the grid saved by showGrid, which may still be null; later grids reach
                // the open dialog through showGrid.
                betMoneyDialog.setBetTable(betGrid);
                betMoneyDialog.resultCallback = new BetInputListener(this);
            }
        }
    }

    @Override
    public void resetScreen() {
        gameConfigDialog = new GameConfigDialog(this, this);
        gameConfigDialog.showAt(gameLayout);
    }

    /**
     * Rooms of type RANDOM never show the empty-seat dialog.
     */
    @Override
    public final void refreshScreen() {
        if (roomType == RoomType.RANDOM)
            return;
        emptySeatDialog = new EmptySeatDialog(this);
        emptySeatDialog.showAt(gameLayout);
    }

    /**
     * Opens a profile for the given name and calls PacketFactory.sendLogin with it.
     * showRoundResult later writes into whichever profile dialog was opened most recently, here or
     * in setSeatFlags.
     */
    @Override
    public final void showToast2(String owner) {
        profileDialog = new PlayerProfileDialog(this, owner, true,
                gameLayout, false);
        PacketFactory.sendLogin(owner);
    }

    /**
     * Takes the player name from the seat id, so that seat must hold a player. The flag-driven
     * button is always hidden in RANDOM rooms, whatever flag says.
     */
    @Override
    public final void setSeatFlags(int id, boolean flag, boolean flag2) {
        boolean showButton = roomType == RoomType.RANDOM ? false : flag;

        String owner = table.getPlayer(id).playerName;
        profileDialog = new PlayerProfileDialog(this, owner, flag2, gameLayout, showButton);
        PacketFactory.sendLogin(owner);
        profileDialog.listener = new TaiXiuResultListener(this, owner, id);
    }

    /**
     * The dialog is built on AppContext.gameActivity rather than on this activity. Its result
     * callback is attached after show.
     */
    public void showSettingDialog() {
        settingDialog = new GameSettingDialog(AppContext.gameActivity,
                DialogHelper.DialogType.Confirm, tableSettings);
        settingDialog.show();
        ((GameSettingDialog) settingDialog).resultCallback = new TableSettingsConfirmListener(this);
    }

    /**
     * Starts the table's sound-manager timeout, then turns the button into a Ready button that
     * starts the game.
     */
    protected final void setupReadyButton(ActionButton btn) {
        table.soundManager.startTimeout(PopupAnimator.MID_Y, 170);
        btn.setLabel(getResources().getString(R.string.common_ready));
        btn.setAction(new GameTableStartGameAction(this));
    }

    /**
     * Starts a different timeout and turns the button into a Continue button.
     */
    protected final void setupContinueButton(ActionButton btn) {
        table.soundManager.startTimeout(50, 455);
        btn.setLabel(getResources().getString(R.string.common_continue));
        btn.setAction(new GameTableLeaveAction(this));
    }

    /**
     * Sets up three buttons: Start on the extra slot, Settings on slot 3 and Bet on slot 2. After
     * layoutSlots(0, 2), the extra slot is centred horizontally at y 150; for example, a camera
     * width of 800 and a button width of 120 give x = 400 - 60 = 340. Both dirty flags are raised
     * after moving it, as at every place in this class where an entity is moved.
     */
    protected final void setupStartButtons() {
        ActionButton btn4 = table.actionButtons.extraSlot;
        btn4.setLabel(getResources().getString(R.string.common_start));
        btn4.setAction(new StartGameAction(this));

        ActionButton btn3 = table.actionButtons.slots[3];
        btn3.setLabel(getResources().getString(R.string.common_setting));
        btn3.setAction(new GameTableAction(this));

        ActionButton btn2 = table.actionButtons.slots[2];
        btn2.setLabel(getResources().getString(R.string.common_table_bet_money));
        btn2.setAction(new GameTableStartAction(this));

        table.actionButtons.layoutSlots(0, 2);

        HandPositioner actionButtons = table.actionButtons;
        apz extraButton = actionButtons.extraSlot;
        extraButton.x = AppContext.cameraWidth / 2
                - actionButtons.extraSlot.width / 2.0F;
        extraButton.y = 150.0F;
        extraButton.positionDirty = true;
        extraButton.boundsDirty = true;
    }

    /**
     * Same as setupStartButtons but without a Settings button: the bet action goes on slot 3, and
     * layoutSlots gets (0, 1).
     */
    protected void setupSoloButtons() {
        ActionButton extraSlot = table.actionButtons.extraSlot;
        extraSlot.setLabel(getResources().getString(R.string.common_start));
        extraSlot.setAction(new StartGameAction(this));

        ActionButton slot3 = table.actionButtons.slots[3];
        slot3.setLabel(getResources().getString(R.string.common_table_bet_money));
        slot3.setAction(new GameTableStartAction(this));

        table.actionButtons.layoutSlots(0, 1);
        HandPositioner actionButtons = table.actionButtons;
        apz extraButton = actionButtons.extraSlot;
        extraButton.x = AppContext.cameraWidth / 2
                - actionButtons.extraSlot.width / 2.0F;
        extraButton.y = 150.0F;
        extraButton.positionDirty = true;
        extraButton.boundsDirty = true;
    }

    /**
     * Only the Start button is set up, and layoutSlots gets (0, 0), before the same centring at y
     * 150.
     */
    protected final void setupRandomButtons() {
        ActionButton extraSlot = table.actionButtons.extraSlot;
        extraSlot.setLabel(getResources().getString(R.string.common_start));
        extraSlot.setAction(new StartGameAction(this));
        table.actionButtons.layoutSlots(0, 0);

        HandPositioner actionButtons = table.actionButtons;
        apz extraButton = actionButtons.extraSlot;
        extraButton.x = AppContext.cameraWidth / 2
                - actionButtons.extraSlot.width / 2.0F;
        extraButton.y = 150.0F;
        extraButton.positionDirty = true;
        extraButton.boundsDirty = true;
    }

    /**
     * Empty here; subclasses can override it.
     */
    @Override
    public void setButtons(boolean isPlaying, boolean speeding) {
    }

    /**
     * Chooses the buttons from the phase and the current slot's state; a missing slot counts as
     * state 2. In phase 1, state 0 gets the start layout for the room type, state 1 just resets
     * the slots, and any other state gets a centred Ready button. Phase 100 gets Continue in slot
     * 0, and every other phase leaves the buttons as they are.
     */
    @Override
    public void dealCards() {
        int phase = table.gameState.phase;
        int state = table.gameState.currentSlot() == null ? 2 : table.gameState.currentSlot().state;
        ActionButton button;
        switch (phase) {
            case 1:
                if (state == 0) {
                    if (roomType == RoomType.SOLO) {
                        setupSoloButtons();
                    } else if (roomType == RoomType.RANDOM) {
                        setupRandomButtons();
                    } else {
                        setupStartButtons();
                    }
                } else if (state == 1) {
                    table.actionButtons.resetSlots();
                } else {
                    button = table.actionButtons.extraSlot;
                    setupReadyButton(button);
                    table.actionButtons.resetSlots();
                    HandPositioner actionButtons = table.actionButtons;
                    apz extraButton = actionButtons.extraSlot;
                    extraButton.x = AppContext.cameraWidth / 2
                            - actionButtons.extraSlot.width / 2.0F;
                    extraButton.y = 150.0F;
                    extraButton.positionDirty = true;
                    extraButton.boundsDirty = true;
                }
                break;

            case 100:
                button = table.actionButtons.slots[0];
                setupContinueButton(button);
                table.actionButtons.layoutSlots(1, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the message directly on the calling thread, unlike showInfo, which posts to the UI
     * thread.
     */
    @Override
    public final void showError(String error) {
        GameMessages.showMessage(this, error);
    }

    @Override
    public final void showInfo(String msg) {
        runOnUiThread(new ShowDialogRunnable(this, msg));
    }

    @Override
    public final void showMessageRes(int id) {
        GameMessages.showMessage(this, getResources().getString(id));
    }

    /**
     * Closes the waiting dialog, then empties the table in order: loaded flag, seats, round start,
     * game state. It then clears any seat up to capacity that still holds a player, and only after
     * that loads the new money and members. maxBet is set to the table money so the bet limit
     * starts equal to it.
     */
    @Override
    public void onTableJoined(int tableMoney, List<GameHost> tableMember) {
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        table.tableLoaded = false;
        table.clearSeats();
        table.onRoundStart();
        table.gameState.reset();
        for (int i = 0; i < table.gameState.capacity; i++) {
            TweenedSprite curPlayer = table.getPlayer(i);
            if (curPlayer != null) {
                table.clearSeat(i);
            }
        }
        table.setTableMoney(tableMoney);
        table.loadPlayers(tableMember);
        tableSettings.maxBet = tableMoney;
    }

    /**
     * Posted to the UI thread because the table leave work touches views.
     */
    @Override
    public final void hideProgress() {
        runOnUiThread(new LeaveTableRunnable(this));
    }

    /**
     * hidePopup, showPopup and finishScreen all post the same exit task; finishScreen always
     * passes TIME_OUT_KICK.
     */
    @Override
    public final void hidePopup(KickReason message) {
        runOnUiThread(new GameTableExitTask(this, message));
    }

    /**
     * Reads the room level from the session on each call. RANDOM rooms go back to the room type
     * list and all other rooms to the table list.
     */
    public static Class getNextActivityClass() {
        if (RoomTypeMapper.roomTypeForLevel(GameSession.getInstance().roomType) == RoomType.RANDOM) {
            return RoomTypesActivity.class;
        } else {
            return TableListActivity.class;
        }
    }

    @Override
    public final void setMode(int id) {
        table.removePlayer(id);
    }

    /**
     * Keeps the table money and tableSettings.maxBet equal, as onTableJoined does.
     */
    @Override
    public final void setSeat(int value) {
        table.setTableMoney(value);
        tableSettings.maxBet = value;
    }

    @Override
    public final void setPosition(int id, int flag) {
        table.updateSeatValue(id, flag);
    }

    /**
     * The exact message "buzz" only vibrates for 2000 ms, when the setvibrator preference is on
     * (it defaults to true); nothing is drawn or logged. Other messages are placed at the sender's
     * centre, converted from scene units (camera width by 480) to screen pixels. For example,
     * centerX 400 on an 800-wide camera and a 1600-pixel screen gives x = 800.
     */
    @Override
    public final void showChatText(int ownerSeat, String message) {
        SharedPreferences pref = getSharedPreferences("ArcherPrefsFile",
                Context.MODE_PRIVATE);
        if (message.equals("buzz")) {
            if (pref.getBoolean("setvibrator", true)) {
                vibrator.vibrate(2000);
            }
            return;
        }

        int[] screenSize = MessageUtil.getScreenSize(this);
        int x = (int) (table.getPlayer(ownerSeat).centerX * screenSize[0] / AppContext.cameraWidth);
        int y = (int) (table.getPlayer(ownerSeat).centerY * screenSize[1] / 480.0F);
        String[] emojiLabels = getResources().getStringArray(R.array.default_smiley_texts);
        EmoticonSet emojSet = new EmoticonSet(emojiLabels);
        // Index of the emoticon the message starts with, or -1 for plain chat text
        int emojiNum = -1;
        for (int loop = 0; loop < emojSet.names.length; loop++) {
            // Emoticon names are checked before codes. A match must be at the very start of the
            // message, and the first match in array order wins.
            if (message.indexOf(emojSet.names[loop]) == 0) {
                emojiNum = loop;
                break;
            }
        }

        if (emojiNum == -1) {
            for (int loop = 0; loop < emojSet.codes.length; loop++) {
                if (message.indexOf(emojSet.codes[loop]) == 0) {
                    emojiNum = loop;
                    break;
                }
            }
        }
        if (emojiNum == -1) {
            String owner = table.getPlayer(ownerSeat).playerName;
            // Dropping the oldest entry before adding keeps the list at 30 or fewer. Emoticon
            // messages are never stored.
            if (chatHistory.size() == 30) {
                chatHistory.remove(0);
            }
            chatHistory.add(owner + ";" + message);
        }
        runOnUiThread(new GameTableDialogTask(this, ownerSeat, emojiNum,
                message, x, y));
    }

    @Override
    public final void addCard(GameHost player) {
        table.onPlayerJoined(player);
    }

    @Override
    public final void setState(byte state) {
        // The byte -67 resets the counter; every other byte adds one only if ByteFlagTable flags
        // it.
        if (state == -67) {
            flagCount = 0;
        } else {
            if (ByteFlagTable.isFlagged(state)) {
                flagCount++;
            }
        }
    }

    @Override
    public final byte getCurrentState() {
        return flagCount;
    }

    /**
     * Clears the session bytes with an empty array, disconnects any open connection, then returns
     * to LoginActivity with CLEAR_TOP.
     */
    @Override
    public final void dismissDialog() {
        GameSession.getInstance().setBytes(new byte[0]);
        GameSession session = GameSession.getInstance();
        if (session.connection != null) {
            session.connection.disconnect();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void finishScreen() {
        runOnUiThread(new GameTableExitTask(this, KickReason.TIME_OUT_KICK));
    }

    @Override
    public final void showList(ArrayList list, PlayerKind kind) {
        runOnUiThread(new InviteDialogTask(this, list, kind));
    }

    /**
     * Reads the old level before setLevel is called, so the shown difference is correct. For
     * example, old level 4 and new level 6 show "Level +2"; calling setLevel first would show
     * "+0".
     */
    @Override
    public final void setRange(int currentPlayer, int newRank) {
        TweenedSprite curPlayer = table.getPlayer(currentPlayer);
        int oldRank = table.getPlayer(currentPlayer).level;
        curPlayer.enqueueMessage("Level +" + (newRank - oldRank));
        curPlayer.showNextMessage();
        table.getPlayer(currentPlayer).setLevel(newRank);
    }

    /**
     * false passes 0.0F and true passes 1.0F to the sound manager. Either way it throws
     * IllegalStateException when the engine has no sound manager.
     */
    @Override
    public final void setButtonsEnabled(boolean soundEnabled) {
        if (!soundEnabled) {
            apm engine = eventBus;
            if (engine.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            engine.soundManager.ˊ(0.0F);
            return;
        }
        apm engine = eventBus;
        if (engine.soundManager == null) {
            throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
        }
        engine.soundManager.ˊ(1.0F);
    }

    /**
     * Writes a static field, so the setting is shared by every table screen.
     */
    @Override
    public final void setPanelVisible(boolean visible) {
        PopupAnimator.enabled = visible;
    }

    /**
     * The preference is read on each call. The 1000 ms vibration happens only when cursor equals
     * current.
     */
    @Override
    public final void onRefresh() {
        SharedPreferences pref = getSharedPreferences("ArcherPrefsFile",
                Context.MODE_PRIVATE);
        if (pref.getBoolean("setvibrator", true)) {
            TableStatus gameState = table.gameState;
            // Vibrate when the turn passes to the local player
            if (gameState.cursor == gameState.current) {
                vibrator.vibrate(1000);
            }
        }
    }

    /**
     * Needs profileDialog to have been opened by showToast2 or setSeatFlags. The update runs on
     * the UI thread of the dialog's own activity.
     */
    @Override
    public final void showRoundResult(byte code, int rank, int min, int max, int winX, int average,
                                      ArrayList result) {
        PlayerProfileDialog dialog = profileDialog;
        dialog.activity.runOnUiThread(new ResultUpdater(dialog, min, max, winX, rank, average, code,
                result));
    }

    /**
     * Codes 0 to 5 show a formatted message with a fixed amount: 50, 100, 300, 30, 100 and 1000.
     * Code 6 shows no message; it floats "+N$" over the current player, where N = 10 * (level / 5
     * + 1) with integer division. For example, level 4 gives 10 and level 7 gives 20. In every
     * case the amount is then set on the session player's entry at the table.
     */
    @Override
    public final void showBonus(byte code) {
        int messageId;
        switch (code) {
            case 0:
                messageId = R.string.msg_first_win_bonus;
                break;
            case 1:
                messageId = R.string.msg_3rd_win_bonus;
                break;
            case 2:
                messageId = R.string.msg_win_all_games_bonus;
                break;
            case 3:
                messageId = R.string.msg_first_match_bonus;
                break;
            case 4:
                messageId = R.string.msg_10th_match_bonus;
                break;
            case 5:
                messageId = R.string.msg_100th_match_bonus;
                break;
            default:
                messageId = -1;
                break;
        }
        int money;
        if (code == 6) {
            int radio = table.getCurrentPlayer().level;
            money = 10 * (radio / 5 + 1);
            TweenedSprite player = table.getCurrentPlayer();
            player.enqueueMessage("+" + money + "$");
            player.showNextMessage();
        } else {
            switch (code) {
                case 0:
                    money = 50;
                    break;

                case 1:
                    money = 100;
                    break;

                case 2:
                    money = 300;
                    break;
                case 3:
                    money = 30;
                    break;

                case 4:
                    money = 100;
                    break;

                case 5:
                    money = 1000;
                    break;
                default:
                    money = 30;
                    break;
            }
            String message = String.format(getResources().getString(messageId), money);
            GameMessages.showMessage(this, message);
        }
        String name = GameSession.getInstance().getPlayer().getName();
        table.setPlayerValue(name, money);
    }

    /**
     * Setting gameStarted changes how onBackPressed leaves the table.
     */
    @Override
    public final void handleMessage(Packet packet) {
        table.loadTableData(packet);
        gameStarted = true;
    }

    @Override
    public final void showPopup(KickReason reason) {
        runOnUiThread(new GameTableExitTask(this, reason));
    }

    /**
     * Does nothing when no player at the table has that name.
     */
    @Override
    public final void showNotice(String msg, int result) {
        TweenedSprite player = table.gameState.findByName(msg);
        if (player != null) {
            player.addChips(result);
        }
    }

    /**
     * Closes the waiting dialog and reports that leaving the table failed; the player stays
     * seated.
     */
    @Override
    public final void collectChips() {
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        GameMessages.showMessage(this,
                getResources().getString(R.string.leave_table_failure));
    }

    /**
     * Picks the message for the limit error, fills in the value with String.format, and reverts
     * maxBet to the copy saved in seats by showBetDialog. For example, a saved 1000 brings maxBet
     * back to 1000 after a rejected entry.
     */
    @Override
    public final void showItem(BetLimitError error, int value) {
        String message;
        switch (error) {
            case UnderMinimumMoney:
                message = getResources().getString(
                        R.string.setup_under_minimum_money);
                break;
            case OverMaximumMoney:
                message = getResources().getString(
                        R.string.setup_over_maximum_money);
                break;
            default:
                message = getResources().getString(
                        R.string.not_enough_money_in_hand);
                break;
        }
        message = String.format(message, value);
        GameMessages.showMessage(this, message);
        tableSettings.maxBet = tableSettings.seats;
    }

    /**
     * Unlike showNotice, there is no null check, so the name must belong to a player at the table.
     * The success message is shown whatever the connected flag is.
     */
    @Override
    public final void showDialog(String name, boolean connected) {
        TweenedSprite player = table.gameState.findByName(name);
        player.active = connected;
        GameMessages.showMessage(this,
                getResources().getString(R.string.add_friend_success));
    }

    @Override
    public final void showPlayerName(byte maxPlayer, String title) {
        tableSettings.maxPlayers = maxPlayer;
        tableSettings.title = title;
    }

    @Override
    public final void clearBoard() {
        table.resetRound();
    }

    /**
     * Returns true while a connection is still being set up, not only when it is fully connected.
     */
    @Override
    public final boolean isReady() {
        // --Check network
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Null or empty text is ignored; otherwise the text is queued on the table's banner, which is
     * then asked to show its next entry.
     */
    @Override
    public final void showError2(String msg) {
        if (msg != null && !msg.equals("")) {
            MessageBanner banner = table.dialogManager;
            banner.enqueue(msg);
            banner.showNext();
        }
    }

    /**
     * Each new turn restarts the idle timer, as onResume does.
     */
    @Override
    public final void nextTurn() {
        idleTimer.restart();
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void showNotice(String msg) {
        GameMessages.showMessage(this, msg);
    }

    /**
     * Posts the text to the UI thread, like showInfo.
     */
    @Override
    public final void showToast(String msg) {
        if (this instanceof GameTableActivity) {
            runOnUiThread(new ShowDialogRunnable(this, msg));
        }
    }

    /**
     * Same behaviour as showError2.
     */
    @Override
    public final void showStatus(String msg) {
        if (msg != null && !msg.equals("")) {
            MessageBanner banner = table.dialogManager;
            banner.enqueue(msg);
            banner.showNext();
        }
    }

    /**
     * A negative value moves the deal button to (0, -100) and calls timerLabel.ˎ(false). Zero or
     * more puts the button back at its normal spot, calls timerLabel.ˎ(true), sets the label
     * colour, and shows the time as mm:ss. For example, 125 shows "02:05" and 0 shows "00:00".
     */
    @Override
    public final void showRank(int countDown) {
        if (countDown < 0) {
            apz dealButton = table.dealButton;
            dealButton.x = 0.0F;
            dealButton.y = -100.0F;
            dealButton.positionDirty = true;
            dealButton.boundsDirty = true;

            table.timerLabel.ˎ(false);
        } else {
            apz dealButton = table.dealButton;
            dealButton.x = BaseGameTable.buttonX;
            dealButton.y = BaseGameTable.buttonY;
            dealButton.positionDirty = true;
            dealButton.boundsDirty = true;

            table.timerLabel.ˎ(true);
            apz timerLabel = table.timerLabel;
            timerLabel.red = 0.9843137F;
            timerLabel.green = 0.84313726F;
            timerLabel.blue = 0.5176471F;

            table.countdownSeconds = countDown;
            int minutes = table.countdownSeconds / 60;
            int seconds = table.countdownSeconds % 60;
            table.timerLabel.ˊ("" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        }
    }

    /**
     * The value is passed straight to awardBonus.
     */
    @Override
    public final void setTimer(int time) {
        table.awardBonus(time);
    }

    /**
     * Saved so a bet dialog opened later also gets it; an already open dialog is updated at once.
     */
    @Override
    public final void showGrid(int[][] grid) {
        betGrid = grid;
        if (betMoneyDialog != null) {
            betMoneyDialog.setBetTable(grid);
        }
    }

    /**
     * When features are disabled the player only sees a message. Otherwise the one card dialog is
     * created on the first call and shown again on later calls.
     */
    @Override
    public final void revealCards() {
        if (!GameSession.getInstance().featuresEnabled) {
            GameMessages.showMessage(this,
                    getResources().getString(R.string.msg_feature_developing));
            return;
        }
        if (napCardDialog == null) {
            String title = getResources().getString(R.string.nap_the_cao_title);
            napCardDialog = new NapCardDialog(this, title);
        }
        napCardDialog.show();
    }

    /**
     * Ignored on table screens.
     */
    @Override
    public final void onDataReceived(String ticketId, String serialNumber,
                                     String activationCode,
                                     ArrayList listTelco,
                                     ArrayList listTotalDenomations,
                                     ArrayList listScratchCardDenomations) {
    }

    /**
     * Ignored on table screens.
     */
    @Override
    public final void onRequestStatus(int status) {
    }

    /** Reply 39 carries an index that no table screen shows, like the empty callbacks here. */
    @Override
    public final void setIndex(int index) {
    }

    /**
     * Ignored here; sound is switched through setButtonsEnabled.
     */
    @Override
    public final void onSoundToggle(boolean isEnable) {
    }

    @Override
    public final void onServiceBusy() {
        // Like onActivationResult, onAddMoney and onBannedError, this first cancels the waiting
        // dialog's check task with interruption and dismisses the dialog, then posts its work to
        // the UI thread.
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        runOnUiThread(new ServiceBusyTask(this));
    }

    @Override
    public final void onActivationResult(ActivationInfo.ActivationStatus status) {
        // Any status not listed in the switch keeps the undefined error text.
        int messageID = R.string.the_cao_undefined_error;
        switch (status) {
            case WrongFormat:
                messageID = R.string.the_cao_wrong_format;
                break;
            case Locked:
                messageID = R.string.the_cao_locked;
                break;
            case Used:
                messageID = R.string.the_cao_used;
                break;
            case Expired:
                messageID = R.string.the_cao_expired;
                break;
            case NotActivated:
                messageID = R.string.the_cao_not_activated;
                break;
            case Unavailable:
                messageID = R.string.the_cao_unavaiable;
                break;
            default:
                break;
        }
        String message = getResources().getString(messageID);
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        runOnUiThread(new GameMessageTask(this, message));
    }

    @Override
    public final void onAddMoney(int total) {
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        runOnUiThread(new AddMoneyTask(this, total));
    }

    @Override
    public final void onBannedError(int duration) {
        WaitingDialogController waiting = progress;
        if (waiting.checkTask != null) {
            waiting.checkTask.cancel(true);
        }
        waiting.dialog.dismiss();
        runOnUiThread(new BannedErrorRunnable(this, duration));
    }

    /**
     * Uses the roomType captured at construction, not the session's current value.
     */
    public boolean isSoloMode() {
        return roomType == RoomType.SOLO;
    }
}
