/*
 * Reports an operation's outcome, either onSuccess or onFailure with a message, and is also an
 * ActivityHost.
 */
package app.game;

public abstract interface StatusListener extends ActivityHost {
	public abstract void onFailure(String message);

	public abstract void onSuccess();
}
