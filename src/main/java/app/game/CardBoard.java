/*
 * Builds the betting panel: a row of ten slots, each with a payout icon, a chip image, a two-digit
 * counter and a swipe button, with four action buttons below. Taps arrive through handle, which
 * adds one chip to the tapped slot while AppState.state is 1 and the balance covers it, then
 * reports the bets to betListener. currentBets reorders the counters from display position to slot
 * order through fruitIndex. startGame checks the money, sends those ten bytes and sets the state
 * to 2, after which handle ignores taps.
 */
package app.game;

import android.app.Activity;
import android.content.Context;

import chanphom.bkool.danhbai2015.R;

public final class CardBoard implements PayloadConsumer {
	/**
	 * Horizontal distance between slots; every per-slot x position and the chip size derive from
	 * it, e.g. slot 3's icon sits at 44*3+5 = 137.
	 */
	public static int slotSpacing = 44;
	/**
	 * Maps a display position to its bet slot: counter i fills bets[fruitIndex[i]] in currentBets,
	 * e.g. counter 0 fills slot 1. It also picks each chip's image cell and the amount on each
	 * label.
	 */
	public static int[] fruitIndex;
	public static int[] payoutLevels;
	float posX;
	float posY;
	/**
	 * Must be assigned before any bet changes, since resetBets, handle and startGame call it
	 * without a null check.
	 */
	BetListener betListener;
	Sprite[] chipBackgrounds;
	Sprite[] fruitIcons;
	NumberDisplay[] betCounters;
	SwipeButton[] betButtons;
	public ActionButton clearAllButton;
	public ActionButton addAllButton;
	public ActionButton startButton;
	public ActionButton quitButton;

	static {
		int[] value = new int[10];
		value[0] = 1;
		value[1] = 4;
		value[2] = 6;
		value[3] = 7;
		value[4] = 8;
		value[5] = 9;
		value[6] = 5;
		value[7] = 3;
		value[8] = 2;
		CardBoard.fruitIndex = value;
		int[] value_1 = new int[10];
		value_1[1] = 1;
		value_1[2] = 1;
		value_1[3] = 1;
		value_1[4] = 2;
		value_1[5] = 2;
		value_1[6] = 3;
		value_1[7] = 3;
		value_1[8] = 3;
		CardBoard.payoutLevels = value_1;
	}

	/**
	 * Icons and counters are built first, then the four buttons. Each button gets height 50 and a
	 * label from string resources, and updateBounds runs after the height change so the bounds
	 * match it.
	 */
	public CardBoard() {
		this.chipBackgrounds = new Sprite[10];
		this.fruitIcons = new Sprite[10];
		this.betCounters = new NumberDisplay[10];
		this.betButtons = new SwipeButton[10];
		this.createFruitIcons();
		this.createCounters();
		ActionButton created = new ActionButton(0f, new CardGrid(AppState.buttonTexture, 0,0,234, 35, 2, 1), AppState.font);
		ActionButton button = created;
		this.clearAllButton = button;
		button.enabled = false;
		this.clearAllButton.fontSize = 20;
		button = created;
		button.height = 50f;
		button.updateBounds();
		button = this.clearAllButton;
		// AppState.context must be an Activity here, or the cast throws.
		button.setLabel(((Activity)AppState.context).getResources().getString(R.string.btn_delete_all));
		button.setAction(new StatusCheckCallback(this));
		this.clearAllButton = button;
		created = new ActionButton(0f, new CardGrid(AppState.buttonTexture, 0,0,234, 35, 2, 1), AppState.font);
		button = created;
		this.addAllButton = button;
		button.enabled = false;
		this.addAllButton.fontSize = 20;
		button = created;
		button.height = 50f;
		button.updateBounds();
		button = this.addAllButton;
		button.setLabel(((Activity)AppState.context).getResources().getString(R.string.btn_add_all));
		button.setAction(new SessionCheckCallback(this));
		this.addAllButton = button;
		created = new ActionButton(0f, new CardGrid(AppState.buttonTexture, 0,0,234, 35, 2, 1), AppState.font);
		button = created;
		this.startButton = button;
		this.startButton.fontSize = 20;
		button = created;
		button.height = 50f;
		button.updateBounds();
		button = this.startButton;
		button.setLabel(((Activity)AppState.context).getResources().getString(R.string.btn_start));
		button.setAction(new GameStateCallback(this));
		this.startButton = button;
		created = new ActionButton(0f, new CardGrid(AppState.buttonTexture, 0,0,234, 35, 2, 1), AppState.font);
		button = created;
		this.quitButton = button;
		this.quitButton.fontSize = 20;
		button = created;
		button.height = 50f;
		button.updateBounds();
		button = this.quitButton;
		button.setLabel(((Activity)AppState.context).getResources().getString(R.string.btn_quit));
		this.quitButton = button;
		// Lays the buttons out left to right on y 145: quit at x 15, then each next button 10 past
		// the previous one's right edge, giving quit, clear all, add all, start.
		button.x = 15f;
		button.y = 145f;
		button.positionDirty = true;
		button.boundsDirty = true;
		button = this.clearAllButton;
		button.x = this.quitButton.x + this.quitButton.width + 10f;
		button.y = 145f;
		button.positionDirty = true;
		button.boundsDirty = true;
		button = this.addAllButton;
		button.x = this.clearAllButton.x + this.clearAllButton.width + 10f;
		button.y = 145f;
		button.positionDirty = true;
		button.boundsDirty = true;
		button = this.startButton;
		button.x = this.addAllButton.x + this.addAllButton.width + 10f;
		button.y = 145f;
		button.positionDirty = true;
		button.boundsDirty = true;
		AppState.state = 1;
	}

	/**
	 * Zeroes every counter and reports the resulting all-zero array to betListener.
	 */
	final void resetBets() {
		int i = 0;
		while(i < 10) {
			this.betCounters[i].setValue(0);
			++i;
		}

		this.betListener.onBetsChanged(this.currentBets());
	}

	// Places one more chip on every slot.
	static void addAllBets(CardBoard board) {
		// Each call goes through handle, so the state and balance checks run per slot. With room
		// for 4 more chips, only slots 0 to 3 grow.
		for (int i = 0; i < 10; i++) {
			board.handle(board.betButtons[i]);
		}
	}

	/**
	 * For each slot it scans all ten positions and copies the counter whose fruitIndex entry
	 * equals that slot. The byte cast holds because handle wraps counters past 99 back to 0.
	 */
	final byte[] currentBets() {
		byte[] bets = new byte[10];
		int slot = 0;
		while(slot < 10) {
			int index = 0;
			while(index < 10) {
				if(CardBoard.fruitIndex[index] == slot) {
					bets[slot] = ((byte)this.betCounters[index].value);
				}

				++index;
			}

			++slot;
		}

		return bets;
	}

	// Checks the balance and the placed bets, then sends the bets to the server.
	static void startGame(CardBoard board) {
		// Each chip costs 10. A balance of 25 with 3 chips leaves -5, so the bets are cleared and
		// the not-enough-money message is shown.
		byte[] bets = board.currentBets();
		int balance = GameSession.getInstance().getUser().getBalance();
		for (int i = 0; i < 10; i++) {
			balance -= bets[i] * 10;
		}
		if (balance < 0) {
			board.resetBets();
			Context context = AppState.context;
			GameMessages.showMessage(context, context.getResources().getString(R.string.msg_fruit_not_enough_money));
			return;
		}
		// At least one slot must hold a chip; otherwise only a message is shown and the bets stay
		// as they are.
		byte[] placed = board.currentBets();
		boolean hasBet = false;
		for (int i = 0; i < 10; i++) {
			if (placed[i] > 0) {
				hasBet = true;
				break;
			}
		}
		if (!hasBet) {
			Context context = AppState.context;
			GameMessages.showMessage(context, context.getResources().getString(R.string.msg_fruit_must_bet));
			return;
		}
		board.betListener.onBetsChanged(board.currentBets());
		byte[] finalBets = board.currentBets();
		// The request carries command 97 and ten bytes in slot order. They are written after
		// payload is assigned, which works because payload refers to the same Packet.
		Packet writer = new Packet();
		OutgoingMessage message = new OutgoingMessage();
		message.payload = writer;
		message.command = 97;
		message.timestamp = System.currentTimeMillis();
		for (int i = 0; i < 10; i++) {
			writer.writeByte(finalBets[i]);
		}
		GameSession.getInstance().send(message);
		// From here handle ignores taps until the state is 1 again.
		AppState.state = 2;
	}

	/**
	 * Counters sit at x 44*i+10, y 66; swipe buttons sit below at x 44*i+5, y 81 and report taps
	 * to this board's handle.
	 */
	private void createCounters() {
		int i;
		for(i = 0; i < 10; ++i) {
			this.betCounters[i] = new NumberDisplay(2);
			this.betCounters[i].setPosition((float)(CardBoard.slotSpacing * i + 10), 66f);
		}

		for(i = 0; i < 10; ++i) {
			this.betButtons[i] = new SwipeButton();
			SwipeButton button = this.betButtons[i];
			button.x = CardBoard.slotSpacing * i + 5;
			button.y = 81f;
			button.positionDirty = true;
			button.boundsDirty = true;
			this.betButtons[i].listener = this;
		}

	}

	/**
	 * Each slot gets an icon at the top, with its cell taken from payoutLevels and a centred label
	 * showing the slot's bet amount. Below it sits a chip image one slot wide and high at y 22,
	 * with its cell taken from fruitIndex.
	 */
	private void createFruitIcons() {
		int i;
		for(i = 0; i < 10; ++i) {
			this.fruitIcons[i] = new Sprite(0f, 0f, new CardGrid(AppState.iconTexture, 409, 352, 88, 44, 2, 2));
			Sprite icon = this.fruitIcons[i];
			int level = CardBoard.payoutLevels[i];
			CardGrid grid = icon.getGrid();
			// The index becomes column index % columns and row index / columns; with 2 columns, 3
			// gives column 1, row 1. An index past frameCount keeps the default cell.
			if(level < grid.frameCount) {
				grid.setCell(level % grid.columns, level / grid.columns);
			}

			icon = this.fruitIcons[i];
			icon.x = CardBoard.slotSpacing * i + 5;
			icon.y = 0f;
			icon.positionDirty = true;
			icon.boundsDirty = true;
			LabelNode label =  new LabelNode(AppState.font, String.valueOf(BetTables.betAmounts[CardBoard.fruitIndex[i]]));
			label.offsetX = 0f;
			label.offsetY = 0f;
			label.padding = 0f;
			// Centres the label in the slot, nudged 2 left: a 20-wide label gets x 22 - 10 - 2 =
			// 10.
			float labelX = ((float)(CardBoard.slotSpacing / 2)) - label.width / 2f - 2f;
			LabelNode labelNode = label;
			label.x = labelX;
			labelNode.y = 0f;
			labelNode.positionDirty = true;
			labelNode.boundsDirty = true;
			this.fruitIcons[i].addChild(labelNode);
		}

		for(i = 0; i < 10; ++i) {
			this.chipBackgrounds[i] = new Sprite(0f, 0f, new CardGrid(AppState.iconTexture, 500,289,300,120,5,2));
			Sprite chip = this.chipBackgrounds[i];
			int fruit = CardBoard.fruitIndex[i];
			CardGrid chipGrid = chip.getGrid();
			if(fruit < chipGrid.frameCount) {
				chipGrid.setCell(fruit % chipGrid.columns, fruit / chipGrid.columns);
			}

			chip = this.chipBackgrounds[i];
			float width = (float)CardBoard.slotSpacing;
			float height = (float)CardBoard.slotSpacing;
			chip.width = width;
			chip.height = height;
			chip.updateBounds();
			chip = this.chipBackgrounds[i];
			chip.x = CardBoard.slotSpacing * i + 5;
			chip.y = 22f;
			chip.positionDirty = true;
			chip.boundsDirty = true;
		}

	}

	/**
	 * The balance left after the placed bets must be at least 10, the cost of one chip. A balance
	 * of 35 with 3 chips leaves 5, so the tap is ignored.
	 */
	@Override
	public final void handle(SwipeButton u) {
		if(AppState.state != 1) {
			return;
		}

		byte[] bets = this.currentBets();
		int balance = GameSession.getInstance().getUser().getBalance();
		int i = 0;
		while(i < 10) {
			balance -= bets[i] * 10;
			++i;
		}

		int canBet = 1;
		if(balance < 10) {
			canBet = 0;
		}

		if(canBet == 0) {
			return;
		}

		// Finds the tapped button by identity; a button not in the array changes nothing.
		int index = 0;
		while(index < 10) {
			if(u == this.betButtons[index]) {
				this.betCounters[index].setValue(this.betCounters[index].value + 1);
				// The counter wraps to 0 after 99, which keeps it in range for currentBets.
				this.betCounters[index].value %= 100;
				this.betListener.onBetsChanged(this.currentBets());
				break;
			}

			++index;
		}

	}
}
