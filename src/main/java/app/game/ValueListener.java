/*
 * Receives a byte id, either alone or with a step count.
 */
package app.game;

public interface ValueListener {
	public abstract void onValue( byte id);
	public abstract void onValueAt( byte id, final int steps);
}
