/*
 * Shows an amount as a coin pile with a framed label. The root coin carries the three label
 * pieces, the text and eight more coins as children, arranged as three groups of three coins.
 * setValue writes the formatted amount, stretches the middle piece to fit, picks each group's coin
 * image and visibility, then lays the label out again. animateTo slides the root on
 * AppContext.timer through SlideTask, and the pile is hidden once the slide ends or is stopped.
 * Both methods lock on the pile, so a finished task cannot clear a newer one.
 */
package app.game;

import java.util.TimerTask;

public final class ChipPile {
	/**
	 * Offsets of coin i from the root; entry 0 goes unused, as slot 0 is the root itself.
	 */
	public static final int[] dxOffsets;
	public static final int[] dyOffsets;
	protected Sprite[] digits;
	public boolean animating;
	public SlideTask animTask;
	public int value;
	public float posX;
	public float posY;
	public Sprite rootNode;
	protected Sprite titleNode;
	protected Sprite subtitleNode;
	protected Sprite valueNode;
	public TextNode valueText;

	static {
		int[] value = new int[9];
		value[3] = -22;
		value[4] = -22;
		value[5] = -22;
		value[6] = -6;
		value[7] = -6;
		value[8] = -6;
		dxOffsets = value;
		int[] value_1 = new int[9];
		value_1[1] = -2;
		value_1[2] = -4;
		value_1[3] = 7;
		value_1[4] = 5;
		value_1[5] = 3;
		value_1[6] = 23;
		value_1[7] = 21;
		value_1[8] = 19;
		dyOffsets = value_1;
	}

	public ChipPile() {
		this.digits = new Sprite[9];
		this.animating = false;
		this.animTask = null;
		this.rootNode = new Sprite(0f, -100f, AppContext.getCoinRegion());
		this.titleNode = new Sprite(0f, 0f, AppContext.getPotLeftRegion());
		this.subtitleNode = new Sprite(0f, 0f, AppContext.getPotRightRegion());
		this.valueNode = new Sprite(0f, 0f, AppContext.getPotCenterRegion());
		this.valueText = new TextNode(0f, 0f, AppContext.font18, "", 15);
		this.rootNode.addChild(this.titleNode);
		this.rootNode.addChild(this.valueNode);
		this.rootNode.addChild(this.subtitleNode);
		this.rootNode.addChild(this.valueText);
		// The root doubles as group 0's first coin, so setValue also sets its cell and visibility.
		this.digits[0] = this.rootNode;
		Sprite rootNode = this.rootNode;
		rootNode.width = 24f;
		rootNode.height = 24f;
		rootNode.updateBounds();
		int ix = 1;
		while(ix < 9) {
			this.digits[ix] = new Sprite(0f, 0f, AppContext.getCoinRegion());
			Sprite coin = this.digits[ix];
			float x = (float)ChipPile.dxOffsets[ix];
			float y = (float)ChipPile.dyOffsets[ix];
			coin.x = x;
			coin.y = y;
			coin.positionDirty = true;
			coin.boundsDirty = true;
			Sprite coin5 = this.digits[ix];
			coin5.width = 24f;
			coin5.height = 24f;
			coin5.updateBounds();
			this.rootNode.addChild(this.digits[ix]);
			++ix;
		}

		this.layout();
	}

	public final void setValue(int ix) {
		this.value = ix;
		this.valueText.setText(String.format("%,d", ix));
		Sprite valueNode = this.valueNode;
		valueNode.width = this.valueText.width;
		valueNode.updateBounds();
		// Counts in units of 100, and each group takes the highest base-4 digit left. For 2700,
		// val 27 = 1*16 + 2*4 + 3, so group 0 shows one coin at cell 2, group 1 two at cell 1, and
		// group 2 three at cell 0.
		int val = this.value / 100;
		int group = 0;
		while(group < 3) {
			int base = group * 3;
			int count = val;
			int level = 0;
			// Leaves count as the leading base-4 digit and level as its power; a val of 0 gives
			// count 0 and hides the group.
			while(count >= 4) {
				count /= 4;
				++level;
			}

			int cell = Math.min(level, 14);
			int slot = 0;
			while(slot < 3) {
				CardGrid grid = this.digits[base + slot].getGrid();
				if(cell < grid.frameCount) {
					grid.setCell(cell % grid.columns, cell / grid.columns);
				}

				if(slot < count) {
					this.digits[base + slot].setVisible(true);
				}
				else {
					this.digits[base + slot].setVisible(false);
				}

				++slot;
			}

			// Removes what this group showed, so the next group works on the remainder.
			val -= (int)(Math.pow(4, cell) * count);
			++group;
		}

		this.layout();
	}

	public final void addValue(int val) {
		this.setValue(this.value + val);
	}

	/**
	 * Chains the pieces rightward from 2 past the root's width at y 3: left piece, middle piece,
	 * right piece, with the text over the middle piece and 1 lower.
	 */
	private void layout() {
		Sprite titleNode = this.titleNode;
		titleNode.x = this.rootNode.width + 2f;
		titleNode.y = 3f;
		titleNode.positionDirty = true;
		titleNode.boundsDirty = true;
		Sprite center = this.valueNode;
		float centerX = this.titleNode.x + this.titleNode.width;
		float centerY = this.titleNode.y;
		center.x = centerX;
		center.y = centerY;
		center.positionDirty = true;
		center.boundsDirty = true;
		Sprite right = this.subtitleNode;
		float rightX = this.valueNode.x + this.valueNode.width;
		float rightY = this.valueNode.y;
		right.x = rightX;
		right.y = rightY;
		right.positionDirty = true;
		right.boundsDirty = true;
		TextNode text = this.valueText;
		float textX = this.valueNode.x;
		float textY = this.valueNode.y + 1f;
		text.x = textX;
		text.y = textY;
		text.positionDirty = true;
		text.boundsDirty = true;
	}

	public final synchronized void animateTo(float x, float y) {
		// Stopping first leaves one task moving the root; the new slide starts from wherever the
		// root now is.
		this.stopAnimation();
		this.animTask = new SlideTask(x, y);
		AppContext.timer.scheduleAtFixedRate(this.animTask, 20, 20);
	}

	public final synchronized void stopAnimation() {
		if (this.animTask != null) {
			this.animTask.cancel();
			this.animTask = null;
			this.rootNode.setVisible(false);
			this.animating = false;
		}
	}

	public final class SlideTask extends TimerTask {
		private float duration = 0.6f;
		float deltaX;
		float deltaY;
		private float remaining = 0.6f;
		float targetX;
		float targetY;

		public SlideTask(float x, float y) {
			this.targetX = x;
			this.targetY = y;
			this.deltaX = x - ChipPile.this.rootNode.x;
			this.deltaY = y - ChipPile.this.rootNode.y;
		}

		@Override
		public final void run() {
			// Each tick takes 0.02 to match the 20 ms period, so a slide lasts about 30 ticks.
			// Clamping at 0 makes the last tick land exactly on the target.
			this.remaining -= 0.02f;
			if (this.remaining < 0f) {
				this.remaining = 0f;
			}

			Sprite rootNode = ChipPile.this.rootNode;
			// Linear move: remaining 0.6 gives the start point, 0.3 the midpoint and 0 the target.
			float x = this.targetX - this.deltaX * this.remaining / this.duration;
			float y = this.targetY - this.deltaY * this.remaining / this.duration;
			rootNode.x = x;
			rootNode.y = y;
			rootNode.positionDirty = true;
			rootNode.boundsDirty = true;
			if (this.remaining <= 0f) {
				// Under the pile's lock, a task already replaced by a newer animateTo only cancels
				// itself and leaves the pile visible.
				synchronized (ChipPile.this) {
					if (ChipPile.this.animTask == this) {
						ChipPile.this.stopAnimation();
					}
					else {
						this.cancel();
					}
				}
			}

		}
	}

}
