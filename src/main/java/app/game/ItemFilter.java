/*
 * Decides whether a draggable item accepts a given touch event.
 */
package app.game;

public interface ItemFilter {
	public abstract boolean accept(final DraggableItem item,
			final TouchEvent event);
}
