package app.game;

import android.content.Context;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;
import java.util.TimerTask;

/**
 * Base game scene with shared game logic for table rendering and input handling
 * Derived classes can override game-specific behavior.
 */
public abstract class BaseGameTable extends Scene implements TableCallback2 {
	Sprite bottomSprite;
	Sprite topSprite;
	Sprite rightSprite;
	Sprite leftSprite;
	protected RoomType app;
	/** Game activity to update their view */
	public GameViewCallbacks tableView;
	/** Handler to pass as refresher */
	protected Refreshable context;
	/** Label showing the table money */
	protected TextNode moneyLabel;
	/** Frame drawn around the active player */
	public Sprite messageBox;
	/** The current timer task */
	public CountdownTask countdownTimer;
	/** Seconds left until the bonus can be claimed */
	public int countdownSeconds = 1;
	public boolean tableLoaded = false;

	boolean initialized = false;
	public boolean enabled = true;

	/**
	 * The position to display the countdown timer
	 */
	public static int timerX;
	public static int timerY;

	public static int buttonX;
	public static int buttonY;

	/**
	 * Label to show the countdown timer: 02:10
	 */
	public TextNode timerLabel;

	/** Slot manager for all available players */
	public TableStatus gameState;
	/**
	 * Views of buttons that we can show or hide
	 */
	public HandPositioner actionButtons;
	/** Sprites of the seats, hidden while a player sits there */
	public Sprite[] seats;

	public PopupAnimator soundManager;
	public EffectsManager effectsManager;
	public MessageBanner dialogManager;
	/**
	 * The gold box button
	 */
	public Sprite dealButton;

	public BaseGameTable(GameTableActivity activity) {
		// initViews, createTitle and with it getGameId are called from this constructor, before
		// subclass field initializers run, so overrides must not rely on subclass fields. These
		// static positions are overwritten for every instance whenever a table is built: with
		// cameraWidth 800 the timer sits at x 730 and the gold box at x 727.
		timerX = AppContext.cameraWidth - 70;
		timerY = 92;
		buttonX = AppContext.cameraWidth - 73;
		buttonY = 55;
		this.tableView = activity;
		context = activity;
		app = activity.roomType;
		addChild(createBackdrop());
		createTitle();
		messageBox = new Sprite(0, 0, AppContext.getActiveIconRegion());
		messageBox.width = 170.0F;
		messageBox.height = 170.0F;
		messageBox.updateBounds();
		addChild(messageBox);
		messageBox.setVisible(false);
		createSprites();
		initViews();
		moneyLabel = new TextNode(75, 15, AppContext.font26, "0$", 50);
		moneyLabel.red = 0.9843137F;
		moneyLabel.green = 0.84313726F;
		moneyLabel.blue = 0.5176471F;
		addChild(moneyLabel);
		actionButtons = new HandPositioner();
		// Only the first four slots are wired here, while onHide and onShow toggle every slot.
		for (int i = 0; i < 4; i++) {
			addChild(actionButtons.slots[i]);
			registerTouchArea((Scene.TouchListener) actionButtons.slots[i]);
		}
		addChild(actionButtons.extraSlot);
		registerTouchArea((Scene.TouchListener) actionButtons.extraSlot);
		soundManager = new PopupAnimator();
		soundManager.attach(this);
		effectsManager = new EffectsManager();
		effectsManager.attach(this);
		dialogManager = new MessageBanner(this);
		dealButton = new ClickHandler(this, AppContext.getGoldBoxRegion());
		dealButton.width = 55.0F;
		dealButton.height = 43.0F;
		dealButton.updateBounds();
		dealButton.x = buttonX;
		dealButton.y = buttonY;
		// x and y are written directly, so both dirty flags are raised, as elsewhere in this
		// class.
		dealButton.positionDirty = true;
		dealButton.boundsDirty = true;
		registerTouchArea((Scene.TouchListener) dealButton);
		addChild(dealButton);
		timerLabel = new TextNode(0, 0, AppContext.font18, "", 10);
		timerLabel.x = timerX;
		timerLabel.y = timerY;
		timerLabel.positionDirty = true;
		timerLabel.boundsDirty = true;
		addChild(timerLabel);
		touchable = true;
		ﻧ = false;
		TouchInput.touchEnabled = true;

	}

	/**
	 * Shows the gold box bonus, or the waiting time when the amount is negative
	 */
	public final void awardBonus(int amount) {
		// A negative amount is the remaining wait in seconds; -75 is shown as one minute 15
		// seconds.
		if (amount < 0) {
			this.countdownSeconds = -amount;
			showWaitMessage();
			return;
		}
		CardGrid button = dealButton.getGrid();
		// Cell 1 is converted to column and row; a grid with a single cell is left alone.
		if (1 < button.frameCount)
			button.setCell(1 % button.columns, 1 / button.columns);
		// Delay the task to show position back to zero point
		AppContext.timer.schedule(new ZeroPositionTask(this), 3000L);
		GameMessages.showMessage(AppContext.gameActivity, "Bạn đã nhận được "
				+ amount + "$ tiền thưởng từ hộp vàng");
		TweenedSprite view = getCurrentPlayer();
		view.enqueueMessage("+" + amount + "$");
		view.showNextMessage();
		getCurrentPlayer().addChips(amount);
	}

	protected void showWaitMessage() {
		// 75 seconds gives 1 and 15; under a minute the minutes part is left out of the message.
		int minutes = countdownSeconds / 60;
		int seconds = countdownSeconds % 60;
		String msg;
		if (minutes > 0)
			msg = "Bạn hãy đợi thêm " + minutes + " phút ";
		else
			msg = "Bạn hãy đợi thêm ";
		msg = msg + seconds + " giây để nhận thưởng";
		GameMessages.showMessage(AppContext.gameActivity, msg);
	}

	public final void leaveTable() {
		// countdownSeconds starts at 1, so the packet is sent only once the countdown has brought
		// it to zero or below.
		if (countdownSeconds > 0) {
			// We are still inside a countdown session
			showWaitMessage();
		} else {
			Packet packet = new Packet();
			OutgoingMessage message = new OutgoingMessage();
			message.packet = packet;
			// The packet itself is empty; only type and timestamp are set.
			message.type = -101;
			message.timestamp = System.currentTimeMillis();
			GameSession.getInstance().send(message);
		}
	}

	/**
	 * Load table data and set game in progress if necessary
	 * 
	 * @param packet
	 *            The response data packet
	 * @return True if the table data is loaded successfully or false otherwise
	 */
	public boolean loadTableData(Packet packet) {
		// Before loadPlayers has run, the packet is left unread and false is returned.
		if (!tableLoaded) {
			GameMessages.showMessage(AppContext.gameActivity,
					"load table incomplete");
			return false;
		}
		// Read the current mode
		byte phase = packet.data.readByte();
		// The phase byte is stored even when the in-progress notice is shown.
		gameState.phase = phase;
		// Phases 1 and 100 are treated alike throughout this class.
		boolean playing = gameState.phase == 1
				|| gameState.phase == 100;
		if (!playing
				&& getCurrentPlayer().state == 2) {
			Context context = AppContext.gameActivity;
			GameMessages.showMessage(context,
					context.getResources()
							.getString(R.string.msg_game_in_progress));
		}
		if (!initialized) {
			onTableReady();
			initialized = true;
		}
		return true;
	}

	/**
	 * Called once, the first time the table data is loaded
	 */
	protected abstract void onTableReady();

	public TweenedSprite getPlayer(int index) {
		return gameState.slotAt(index);
	}

	/**
	 * Event triggered when the user click on a seat
	 * 
	 * @param button
	 *            The button to be clicked on
	 */
	public void onSeatClicked(TouchButton button) {
		if (!tableLoaded)
			return;
		if (gameState.currentSlot() == null)
			return;
		int seatIndex = 0;
		for (int i = 0; i < seats.length; i++) {
			if (seats[i] == button) {
				seatIndex = i;
				break;
			}
		}
		// Now we have the index
		if (seatIndex == 0) {
			// Seat 0 shows the info of the current player's own seat.
			tableView.showToast2(gameState.currentSlot().playerName);
			return;
		}
		openSeat(seatIndex);
	}

	/** The popup of the player whose seat (slotCount) is seatIndex; -1 means no player holds this
	 * seat, which only refreshes the screen. */
	protected final void openSeat(int seatIndex) {
		int position = gameState.indexOfId(seatIndex);
		if (position != -1) {
			boolean canAct;
			// The phase decides only when the current player's state is 0 or the session is
			// connected.
			if (gameState.currentSlot().state == 0
					|| GameSession.getInstance().connected) {
				canAct = gameState.phase == 1 || gameState.phase == 100;
			} else {
				canAct = false;
			}
			tableView.setSeatFlags(position, canAct,
					gameState.slotAt(position).active);
		} else
			tableView.refreshScreen();
	}

	/**
	 * Function to create a new player
	 * 
	 * @param seat
	 *            The new seat information
	 * @return The created player
	 */
	public TweenedSprite createPlayer(GameHost seat) {
		TweenedSprite player = gameState.addSlot(this, seat);
		// addSlot may return null; the seat sprite is hidden only for a slotCount inside seats.
		if (player != null) {
			player.setTable(this);
			player.listener = context;
			if (player.slotCount >= 0 && player.slotCount < seats.length)
				seats[player.slotCount].setVisible(false);
		}
		return player;
	}

	/**
	 * Event when the player joints the game
	 * 
	 * @param seat
	 *            A join or left table response
	 * @return Always true
	 */
	public boolean onPlayerJoined(GameHost seat) {
		// Checked before the new player is added, so a count of 1 means the current player was
		// alone.
		if (getCurrentPlayer().state == 0
				&& gameState.countFilled() == 1) {
			soundManager.cancelTimeout();
		}

		GameSounds.joinGameSound.play();
		// Skipping an occupied slot keeps a repeated join from creating a second player.
		if (gameState.slots[seat.minBet] == null) {
			createPlayer(seat);
		}
		return true;
	}

	/**
	 * Update seat status and enable or disable seats
	 * 
	 * @param index
	 *            The player index
	 * @param updated
	 *            New seat status
	 * @return Success status
	 */
	public boolean updateSeatValue(int index, int updated) {
		// Only phase 1 goes through setState; other phases write the field directly.
		if (gameState.phase == 1)
			gameState.slotAt(index).setState(updated);
		else
			gameState.slotAt(index).state = updated;
		if (index == gameState.current) {
			if (getCurrentPlayer().state == 1)
				soundManager.cancelTimeout();

			if (gameState.phase == 1
					|| gameState.phase == 100)
				tableView.dealCards();
		}
		gameState.updateActiveCount();
		if (gameState.phase == 1
				&& getCurrentPlayer().state == 0
				&& gameState.allReady())
			soundManager.startTimeout(PopupAnimator.MID_Y, 170);

		return true;
	}

	public final void setPlayerValue(String nickname, int reward) {
		TweenedSprite view = gameState.findByName(nickname);
		if (view != null)
			view.addChips(reward);
	}

	/**
	 * Function to update the limit of money on the table
	 * 
	 * @param tableMode
	 *            The new limit in money
	 */
	public void setTableMoney(int tableMode) {
		// An unchanged value returns early, so no notice is shown and the label is not redrawn.
		if (tableMode == gameState.mode)
			return;

		if (tableLoaded && getCurrentPlayer() != null
				&& getCurrentPlayer().state != 0) {
			GameMessages.showMessage(AppContext.gameActivity, String.format(
					AppContext.gameActivity.getResources().getString(
							R.string.msg_change_table_money),
					Integer.valueOf(tableMode)));
		}
		// Grouped with the default locale's separator, so 10000 becomes 10,000$.
		moneyLabel.setText(String.format("%,d", tableMode) + "$");
		gameState.mode = tableMode;
	}

	/**
	 * Starts the countdown timer, replacing a running one
	 */
	public boolean startCountdown(int seconds, CardList cardIds) {
		boolean started = canStartCountdown();
		if (started) {
			// Cancelling first keeps a single task ticking; when the check fails, the running task
			// is left as is.
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
			countdownTimer = new CountdownTask();
			// First tick after one second, then once per second, on the Timer's background thread.
			AppContext.timer.scheduleAtFixedRate(countdownTimer, 1000L, 1000L);
		}
		return started;
	}

	protected boolean canStartCountdown() {
		if (gameState.phase != 1)
			return false;
		return getCurrentPlayer().state != 2;
	}

	/**
	 * Function to handle event when an user is kicked out of table
	 * 
	 * @param index
	 *            The kicked out user
	 * @return Always true
	 */
	public boolean removePlayer(int index) {
		// The slot is cleared before dealCards and the count check, so the count excludes the
		// removed player.
		clearSeat(index);
		tableView.dealCards();
		if (gameState.countFilled() == 1)
			soundManager.startTimeout(PopupAnimator.CENTER_Y, 70);
		return true;
	}

	/**
	 * Reset all deck and cards for next round
	 */
	public void resetRound() {
		soundManager.cancelTimeout();
		// onRoundStart runs after the timeout is cancelled and before the slots are updated and
		// cleared.
		onRoundStart();
		gameState.updateAll();
		gameState.reset();
		tableView.dealCards();
	}

	/**
	 * Function to update extra information for the round
	 */
	public void onRoundStart() {

	}

	/**
	 * Turn off the timer of current round
	 */
	public void cancelCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/** Called once loadPlayers has created every player; tables override it to lay out more. */
	protected void onPlayersLoaded() {
	}

	/** Stops what outlives the screen: the countdown and the seats' turn timers. */
	public void release() {
		cancelCountdown();
		for (int i = 0; i < gameState.capacity; i++)
			if (gameState.slots[i] != null)
				gameState.slots[i].stopTimer();
	}

	/**
	 * Function to load all players connected on the table
	 * 
	 * @param playerList
	 *            The list of players
	 * @return True if the players are loaded successfully
	 */
	public boolean loadPlayers(List<GameHost> playerList) {
		/* Handle players and set their position */
		gameState.selectByName(playerList);

		for (GameHost entry : playerList) {
			// Create player from name list
			createPlayer(entry);
		}
		gameState.updateActiveCount();

		// Set only after every player is created, which is what loadTableData and seat clicks wait
		// for.
		tableLoaded = true;
		if (gameState.countFilled() == 1)
			soundManager.startTimeout(PopupAnimator.CENTER_Y, 70);

		onPlayersLoaded();
		return true;
	}

	/** Create sprites with callbacks from base class */
	protected void createSprites() {
		leftSprite = MenuLayoutFactory.createLeftButton(tableView);
		addChild(leftSprite);
		registerTouchArea((Scene.TouchListener) leftSprite);
		rightSprite = MenuLayoutFactory.createRightButton(tableView);
		addChild(rightSprite);
		registerTouchArea((Scene.TouchListener) rightSprite);
		topSprite = MenuLayoutFactory.createCenterButton(tableView);
		addChild(topSprite);
		registerTouchArea((Scene.TouchListener) topSprite);
		bottomSprite = MenuLayoutFactory.createBottomButton(tableView);
		addChild(bottomSprite);
		registerTouchArea((Scene.TouchListener) bottomSprite);
	}

	public int getMinBet() {
		return 0;
	}

	public Sprite createBackdrop() {
		Sprite backdrop = new Sprite(0, 0, AppContext.getTableRegion());
		backdrop.width = AppContext.cameraWidth;
		// Width follows the camera; height is fixed at 480.
		backdrop.height = 480.0F;
		backdrop.updateBounds();
		return backdrop;
	}

	/**
	 * Create an empty label about table options
	 */
	public void createTitle() {
		Sprite title = new Sprite(0, 0,
				AppContext.getTextLabelRegion(getGameId()));
		// Places the right edge at 63% of the width: 504 for an 800-wide camera.
		title.x = AppContext.cameraWidth * 0.63F - title.width;
		title.y = 240.0F;
		title.positionDirty = true;
		title.boundsDirty = true;
		addChild(title);
	}

	/**
	 * A very basic countdown timer
	 */
	public final class CountdownTask extends TimerTask {
		int tick = 0;

		@Override
		public final void run() {
			// The decrement comes first, so 130 seconds shows 02:09 on the first tick.
			if (countdownSeconds > 0) {
				// Update the time according to seconds
				countdownSeconds--;
				int minutes = countdownSeconds / 60;
				int seconds = countdownSeconds % 60;
				timerLabel.setText(String.format("%02d", minutes) + ":"
						+ String.format("%02d", seconds));
			} else {
				// Blink the label once the countdown is over
				if (tick == 0) {
					timerLabel.red = 1.0F;
					timerLabel.green = 0.0F;
					timerLabel.blue = 0.0F;
				} else {
					timerLabel.red = 0.9843137F;
					timerLabel.green = 0.84313726F;
					timerLabel.blue = 0.5176471F;
				}
				// tick alternates 0 and 1, so the label switches between red and the moneyLabel
				// colour every second until the task is cancelled.
				tick = 1 - tick;
			}
		}
	}

	protected abstract void initViews();

	public abstract int getGameId();

	public void clearSeats() {
		messageBox.setVisible(false);
		for (int i = 0; i < gameState.capacity; i++) {
			if (gameState.slots[i] != null) {
				// Players in state 2 keep their state; empty slots are skipped.
				if (getPlayer(i).state != 2)
					getPlayer(i).reset();
			}
		}
	}

	public void showOverlay() {
		gameState.cursorSlot().startTimer(30.0F);
		messageBox.setVisible(true);
		// Centres the 170-wide box on the slot: x is centerX minus 85.
		messageBox.x = gameState.cursorSlot().centerX - messageBox.width / 2.0F;
		messageBox.y = gameState.cursorSlot().centerY - messageBox.height / 2.0F;
		messageBox.positionDirty = true;
		messageBox.boundsDirty = true;
	}

	/** The raise slider (GameScreen) has closed: the action buttons show again. */
	@Override
	public final void onHide() {
		for (ActionButton button : actionButtons.slots) {
			button.visible = true;
		}
	}

	public TweenedSprite getCurrentPlayer() {
		return gameState.currentSlot();
	}

	/**
	 * The slot at index must be non-null, since it is disposed unconditionally; the seat sprite is
	 * shown again only for a slotCount inside seats.
	 */
	public final void clearSeat(int index) {
		if (getPlayer(index).slotCount >= 0
				&& getPlayer(index).slotCount < seats.length) {
			seats[getPlayer(index).slotCount].setVisible(true);
		}
		TableStatus slots = gameState;
		slots.slots[index].dispose();
		slots.slots[index] = null;
		slots.updateActiveCount();
	}

	/** The raise slider has opened over the table: the action buttons hide till it closes. */
	@Override
	public final void onShow() {
		for (ActionButton button : actionButtons.slots) {
			button.visible = false;
		}
	}
}
