/*
 * Callback that receives a single int, passed as a selected index.
 */
package app.game;

public interface IntResultListener {
	public void onIndexSelected(int value);
}
