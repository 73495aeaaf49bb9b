/*
 * Runs the Cotuong table screen on top of GameTableActivity. m_ builds a portrait engine 480 wide
 * and AppContext.cameraWidth tall; createBackground and createTable supply a matching background
 * sprite and a CotuongBoardHandler stored in table. onSceneReady installs a CotuongMessageHandler
 * before the base setup. Table callbacks such as onFlag, onScore and onCode are forwarded by
 * casting table to CotuongBoardHandler. dealCards sets the action buttons for each game phase and
 * seat state. Draw offers, resignation and table configuration use dialogs whose listener objects
 * receive this activity.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.Vibrator;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

import app.game.Sprite;
import app.game.AppContext;
import app.game.BaseTableController;
import app.game.ActionButton;
import app.game.Callback;
import app.game.CotuongBoardHandler;
import app.game.CotuongChoiceListener;
import app.game.CotuongChoiceListener2;
import app.game.CotuongConfirmListener;
import app.game.CotuongMessageHandler;
import app.game.CotuongPlayListener;
import app.game.CotuongQuitListener;
import app.game.CotuongReadyListener;
import app.game.CotuongRestartTask;
import app.game.CotuongToggleAction;
import app.game.Dialog2;
import app.game.BaseGameTable;
import app.game.GameHost;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.RedrawTableAction;
import app.game.LanguageItem;
import app.game.SceneEntity;
import app.game.apm;
import app.game.aps;
import app.game.apy;
import app.game.StartGameAction;
import app.game.TableConfigDialog;
import app.game.TableConfigTypes;

public class CotuongTableActivity extends GameTableActivity implements Callback {
	@Override
	public final void initTableSettings() {
		// Texture set 3 is imported, then tableSettings is created, which showRequestDialog later
		// casts to LanguageItem.
		AppContext.importTextures(this, 3, false);
		initTableData();
	}

	@Override
	public final apm m_() {
		// setupCameraHeight is called before AppContext.cameraWidth and AppContext.camera are read
		// for the engine options.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		AppContext.setupCameraHeight(this);
		// Portrait layout 480 wide and cameraWidth tall, matching the viewport built in
		// createBackground.
		aps options = new aps(aps.if_.PORTRAIT,
				new apy(480, AppContext.cameraWidth), AppContext.camera);
		options.fullscreen = true;
		options.audioOptions.needsSound = true;
		apm engine = new apm(options);
		return engine;
	}

	@Override
	protected final Sprite createBackground() {
		// The sprite gets the same 480 by cameraWidth size as the engine view, and updateBounds
		// runs after the size changes.
		Sprite mTableArea = new Sprite(0, 0,
				AppContext.getCoBackgroundRegion());
		mTableArea.width = 480;
		mTableArea.height = AppContext.cameraWidth;
		mTableArea.updateBounds();
		return mTableArea;
	}

	@Override
	public final void onSceneReady() {
		// The message handler is in place before the base scene setup runs.
		GameSession.getInstance().setMessageHandler(
				new CotuongMessageHandler(this));
		super.onSceneReady();
	}

	@Override
	public final BaseGameTable createTable() {
		// An empty SceneEntity is added to the event bus before the board handler is created.
		SceneEntity layout = new SceneEntity();
		eventBus.entities.add(layout);
		table = new CotuongBoardHandler(this);
		return table;
	}

	@Override
	protected final String getExitMessage() {
		// Embeds the table's minimum bet with grouping separators into the exit confirmation.
		return String.format(
				getResources().getString(
						R.string.msg_confirm_exitgame_money),
				String.format("%,d", table.getMinBet()));
	}

	@Override
	protected final boolean shouldConfirmExit() {
		return super.shouldConfirmExit();
	}

	@Override
	public final void resetScreen() {
		// A current player in state 0 gets the table configuration dialog instead of the base
		// reset.
		boolean showRequestDialog = (table.getCurrentPlayer().state == 0);
		if (showRequestDialog) {
			showRequestDialog();
			return;
		}
		super.resetScreen();
	}

	protected final void showRequestDialog() {
		// The listener is attached after show, and it receives this activity to act on the choice.
		settingDialog = new TableConfigDialog(AppContext.gameActivity,
				(LanguageItem) tableSettings, false);
		((TableConfigDialog) settingDialog).show();
		((TableConfigDialog) settingDialog).listener = new CotuongChoiceListener(this);
	}

	@Override
	public final void onReset() {
		// Asks the player to confirm offering a draw; each of these dialogs replaces the previous
		// confirmDialog.
		confirmDialog = new Dialog2(
				this,
				"Bạn chắc chắn muốn đề nghị hòa không ?");
		confirmDialog.showAt(gameLayout);
		confirmDialog.listener = new CotuongConfirmListener(this);
	}

	/**
	 * Lets the player accept or refuse an opponent's draw offer.
	 */
	public final void showDrawDialog() {
		confirmDialog = new Dialog2(this,
				"Đối phương muốn hòa. Bạn có đồng ý không ?");
		confirmDialog.showAt(gameLayout);
		confirmDialog.listener = new CotuongChoiceListener2(this);
	}

	@Override
	public final void onFinish() {
		// Asks the player to confirm resigning.
		confirmDialog = new Dialog2(this,
				"Bạn chắc chắn muốn chịu thua ?");
		confirmDialog.showAt(gameLayout);
		confirmDialog.listener = new CotuongQuitListener(this);
	}

	@Override
	public final void dealCards() {
		int status;
		boolean isObserver;
		// Phases 1, 2 and 100 are handled; any other phase changes nothing.
		int round = table.gameState.phase;
		// without a current turn the status counts as 2
		status = (table.gameState.currentSlot() != null) ? table.gameState
				.currentSlot().state : 2;
		BaseTableController handler = (BaseTableController) table;
		switch (round) {
		case 1:
			// Side panels are moved to (0, -100), hidden and disabled.
			handler.leftPanel.x = 0;
			handler.leftPanel.y = -100;
			handler.leftPanel.visible = false;
			handler.leftPanel.enabled = false;
			handler.rightPanel.x = 0;
			handler.rightPanel.y = -100;
			handler.rightPanel.visible = false;
			handler.rightPanel.enabled = false;
			// Status 0 gets bet, all-in and start buttons, all enabled.
			if (status == 0) {
				ActionButton betButton = handler.betButton;
				betButton.setLabel(getResources().getString(
						R.string.common_table_bet_money));
				betButton.setAction(new RedrawTableAction(this));

				ActionButton allInButton = handler.allInButton;
				allInButton.setLabel("Cược tất");
				allInButton.setAction(new CotuongToggleAction(this));

				ActionButton startButton = handler.startButton;
				startButton.setLabel(getResources().getString(
						R.string.common_start));
				startButton.setAction(new StartGameAction(this));
				handler.setButtons(true, true);
				return;
			}
			// Status 1 only clears bets.
			if (status == 1) {
				handler.clearBets();
				return;
			}
			// A negative slotCount marks an observer, who gets a sit-down button with both buttons
			// off; a seated player gets stand-up and a ready button.
			isObserver = (handler.getCurrentPlayer().slotCount < 0);
			if (isObserver) {
				ActionButton betButton = handler.betButton;
				betButton.setLabel(getResources().getString(
						R.string.common_sitdown));
				betButton.setAction(new CotuongPlayListener(this));
				handler.setButtons(false, false);
			} else {
				ActionButton betButton = handler.betButton;
				betButton.setLabel(getResources().getString(
						R.string.common_standup));
				betButton.setAction(new CotuongReadyListener(this));
				setupReadyButton(handler.startButton);
				handler.setButtons(false, true);
			}
			break;
		case 2:
			// Phase 2 clears bets and ends the round.
			handler.clearBets();
			handler.endRound();
			break;
		case 100:
			// Same seat split as phase 1, but the start button becomes a continue button, and the
			// panels are hidden afterwards.
			isObserver = (handler.getCurrentPlayer().slotCount < 0);
			if (isObserver) {
				ActionButton betButton = handler.betButton;
				betButton.setLabel(getResources().getString(
						R.string.common_sitdown));
				betButton.setAction(new CotuongPlayListener(this));
				handler.setButtons(false, false);
			} else {
				ActionButton betButton = handler.betButton;
				betButton.setLabel(getResources().getString(R.string.common_standup));
				betButton.setAction(new CotuongReadyListener(this));
				setupContinueButton(handler.startButton);
				handler.setButtons(false, true);
			}
			handler.leftPanel.x = 0;
			handler.leftPanel.y = -100;
			handler.leftPanel.visible = false;
			handler.leftPanel.enabled = false;
			handler.rightPanel.x = 0;
			handler.rightPanel.y = -100;
			handler.rightPanel.visible = false;
			handler.rightPanel.enabled = false;
			break;
		}

	}

	@Override
	public final void onFlag(int seatIndex, boolean show) {
		((CotuongBoardHandler) table).onFlag(seatIndex, show);
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE2;
	}

	protected final void initTableData() {
		// Settings use TABLE2, the same size getTableSize reports.
		tableSettings = new LanguageItem(TableConfigTypes.TableSize.TABLE2);
	}

	@Override
	public final boolean hasEnoughMoney() {
		// Example: with a minimum bet of 1000, money of 999 gives false and 1000 gives true.
		return GameSession.getInstance().getUser().getMoney() >= table.getMinBet()
				* 1;
	}

	@Override
	public final void onScore(int seatIndex, int ngay) {
		((CotuongBoardHandler) table).onScore(seatIndex, ngay);
	}

	@Override
	public final void onDetailedEvent(byte lucky0, byte lucky1, byte lucky2,
			byte lucky3, int hatSeatIndex) {
		((CotuongBoardHandler) table).onDetailedEvent(lucky0, lucky1, lucky2,
				lucky3, hatSeatIndex);
	}

	@Override
	public final void onCodePair(byte code, byte seatIndex) {
		((CotuongBoardHandler) table).onCodePair(code, seatIndex);
	}

	@Override
	public final void onCode(byte lIndex) {
		((CotuongBoardHandler) table).onCode(lIndex);
	}

	@Override
	public final void onTableJoined(int ignoredSeatIndex, List<GameHost> gameHost) {
		super.onTableJoined(ignoredSeatIndex, gameHost);
		// Cotuong sounds load after the base join handling.
		GameSounds.loadCoSounds(this);
	}

	@Override
	public final void onStatus(byte action) {
		// 0 posts a restart task to the UI thread, 1 accepts a draw and 2 declines one; other
		// codes are ignored.
		switch (action) {
		case 0:
			runOnUiThread(new CotuongRestartTask(this));
			break;
		case 1:
			CotuongBoardHandler.acceptDraw();
			break;
		case 2:
			CotuongBoardHandler.declineDraw();
			break;
		}
	}

	@Override
	public final void hideDialogs() {
		// Nothing happens without a current player or when that player's state is 2; every other
		// state goes to the base method.
		if (table.getCurrentPlayer() == null) {
			return;
		}

		boolean isPlayingOrWaiting = (table.getCurrentPlayer().state != 2);
		if (!isPlayingOrWaiting) {
			return;
		}
		super.hideDialogs();
	}
}
