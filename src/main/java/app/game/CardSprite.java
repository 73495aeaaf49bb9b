package app.game;

import java.util.TimerTask;

/**
 * Sprite for one board piece. Code c gives side c / 16 and table index c % 16. A shadow child is
 * created hidden.
 */
public final class CardSprite extends Sprite {

	public static float WIDTH = 50f;
	public static float HEIGHT = 50f;
	public int mode = 1;
	public boolean reversed = false;
	public byte row;
	public byte col;
	public byte kind;
	public byte side;
	public boolean offBoard;
	/** Co up: state 0 is a piece still face down (it moves as its start point's kind), 1 shown;
	 * cardId the piece the server revealed it to be; faceUp a taken piece shown in the row. */
	public byte state = 1;
	public byte cardId;
	public int flipState;
	public boolean faceUp;
	public Sprite shadow;
	public MoveTask moveTask;
	// image index for each piece kind
	public static int[] SUIT_ORDER;

	static {
		SUIT_ORDER = new int[] { 4, 3, 2, 0, 6, 1, 5 };
	}

	public CardSprite(int kind) {
		super(0.0F, 0.0F, AppContext.getChanPieceSetRegion());
		this.setCard(kind);
		this.width = WIDTH;
		this.height = HEIGHT;
		this.updateBounds();
		this.setZIndex(10);
		this.shadow = new Sprite(-WIDTH * 0.1F, -HEIGHT * 0.13F,
				AppContext.getChanPieceRegion());
		this.shadow.width = WIDTH * 1.2F;
		this.shadow.height = HEIGHT * 1.2F;
		this.shadow.updateBounds();
		this.shadow.setVisible(false);
		this.addChild(this.shadow);
	}

	public final void setCard(int c) {
		// Codes from 16 up are mirrored through the board centre (columns 0–8, rows 0–9). Example:
		// c = 18 gives index 2, side 1, col = 8 - colTable[2], row = 9 - rowTable[2].
		this.kind = XiangqiPiece.kindTable[c % 16];
		this.side = (byte) (c / 16);
		if (c < 16) {
			this.col = XiangqiPiece.colTable[c % 16];
			this.row = XiangqiPiece.rowTable[c % 16];
		} else {
			this.col = (byte) (8 - XiangqiPiece.colTable[c % 16]);
			this.row = (byte) (9 - XiangqiPiece.rowTable[c % 16]);
		}

		// Setting a code always puts the piece back on the board.
		this.offBoard = false;
		this.notifyCard();
		this.updatePosition();
	}

	public final void updatePosition() {
		if(this.offBoard) {
			// Off-board pieces are parked at (-100, -100), outside the drawn area.
			this.x = -100.0F;
			this.y = -100.0F;
			this.positionDirty = true;
			this.boundsDirty = true;
		} else {
			// columnToX and rowToY give the cell centre. Half the size is subtracted so the sprite
			// is centred on it.
			float x = BasePanel.columnToX(this.col) - WIDTH / 2;
			float y = BasePanel.rowToY(this.row) - HEIGHT / 2;
			this.x = x;
			this.y = y;
			this.positionDirty = true;
			this.boundsDirty = true;
		}

	}

	/**
	 * Takes a centre point. Any running move is cancelled first so two tasks never write the
	 * position at once. Ticks every 20 ms.
	 */
	public final void moveTo(float x, float y) {
		this.cancelMove();
		synchronized (this) {
			this.moveTask = new CardSprite.MoveTask(x - WIDTH / 2, y - HEIGHT
					/ 2);
			AppContext.timer.scheduleAtFixedRate(this.moveTask, 20L, 20L);
		}
	}

	public final void notifyCard() {
		// Mode 0, or a piece still face down (state 0), shows image 7 with side 0, ignoring kind and side. reversed swaps side 0
		// and 1.
		if (this.mode == 0 || this.state == 0) {
			this.getGrid().setCell(7, 0);
		} else if (this.reversed) {
			this.getGrid().setCell(SUIT_ORDER[this.kind], 1 - this.side);
		} else {
			this.getGrid().setCell(SUIT_ORDER[this.kind], this.side);
		}

	}

	/** Co up: the piece turns over as cardId's kind and moves as that from now on. */
	public final void flip() {
		this.kind = XiangqiPiece.kindTable[this.cardId % 16];
		this.state = 1;
		this.notifyCard();
	}

	/** Puts the piece's centre at x, y at once. */
	public final void centerAt(float x, float y) {
		this.cancelMove();
		this.x = x - WIDTH / 2;
		this.y = y - HEIGHT / 2;
		this.positionDirty = true;
		this.boundsDirty = true;
		this.setVisible(true);
	}

	public final synchronized void cancelMove() {
		if (this.moveTask != null) {
			this.moveTask.cancel();
			this.moveTask = null;
		}

	}

	public final class MoveTask extends TimerTask {

		private float duration;
		private float remaining;
		float targetX;
		float targetY;
		float deltaX;
		float deltaY;

		public MoveTask(float targetx, float targety) {
			// 0.4 s at 0.02 s per tick is 20 ticks of 20 ms. Movement is linear from the position
			// at creation.
			this.duration = 0.4F;
			this.remaining = this.duration;
			this.targetX = targetx;
			this.targetY = targety;
			this.deltaX = this.targetX - CardSprite.this.x;
			this.deltaY = this.targetY - CardSprite.this.y;
		}

		@Override
		public final void run() {
			this.remaining -= 0.02F;
			if (this.remaining < 0.0F) {
				this.remaining = 0.0F;
			}
			// Example: after 5 ticks remaining is 0.3, so 25 % of the distance is left. Clamping
			// stops float drift from going past the target.
			CardSprite.this.x = this.targetX - this.deltaX * this.remaining
					/ this.duration;
			CardSprite.this.y = this.targetY - this.deltaY * this.remaining
					/ this.duration;
			CardSprite.this.positionDirty = true;
			CardSprite.this.boundsDirty = true;
			// The last tick lands exactly on the target, then the task cancels itself and clears
			// moveTask.
			if (this.remaining <= 0.0F) {
				CardSprite.this.cancelMove();
				return;
			}
		}
	}
}
