/*
 * Test that decides whether a draggable item, given its selected state, is accepted.
 */
package app.game;

public interface PairFilter {

	public boolean accept(DraggableItem gameView, boolean selected);
}
