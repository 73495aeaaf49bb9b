package app.game;

import java.util.TimerTask;

/**
 * One Chan card on the table (rank, suit), a tile of the Chan deck. It lies in a TileHand row,
 * which places it; a tap asks the row (its filter) to select it alone. A selected card stands
 * offsetY higher than its place.
 */
public class GameCard extends Sprite {
	public byte rank, suit;
	public boolean faceUp, selected, sortEnabled, flipping, dirty, transformDirty;
	public float offsetX, offsetY, pivotX, pivotY, angle;
	public TileHand owner;
	/** A move of this card alone, stopped by stopMove. */
	public TimerTask moveTask;

	public GameCard(byte rank, byte suit, float x, float y) {
		super(x, y, AppContext.getChanCardDeckRegion());
		this.rank = rank;
		this.suit = suit;
	}

	public void setSelected(boolean on) {
		if (on != selected) {
			y += on ? -offsetY : offsetY;
			positionDirty = true;
		}
		selected = on;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		dirty = true;
	}

	public synchronized void stopMove() {
		if (moveTask != null) {
			moveTask.cancel();
			moveTask = null;
		}
	}

	/** A touch lands on the card as it lies, turned by angle (degrees, clockwise) about its pivot,
	 * as the engine tests a rotated sprite: the fanned cards all stand at one place. */
	@Override
	public boolean contains(float px, float py) {
		double a = Math.toRadians(angle), dx = px - x - pivotX, dy = py - y - pivotY;
		return super.contains(x + pivotX + (float) (dx * Math.cos(a) + dy * Math.sin(a)),
				y + pivotY + (float) (dy * Math.cos(a) - dx * Math.sin(a)));
	}

	@Override
	public boolean onTouch(TouchEvent event, float localX, float localY) {
		if (owner == null) return false;
		// The down is taken too: the table gives a touch's lift to the area that took its down.
		if (event.getAction() != 1) return true;
		return owner.accept(this, !selected);
	}
}
