/*
 * Checked exception that wraps a BillingResult and uses its message as the exception message; the
 * public constructors take a code and a message, optionally with a cause.
 */
package app.game;

public final class GameException extends Exception
{
	BillingResult error;
	private GameException(BillingResult error)
	{
		this(error, null);
	}
	public GameException(int code, String message)
	{
		this(new BillingResult(code, message));
	}
	private GameException(BillingResult error, Exception exception)
	{
		super(error.message, exception);    
		this.error = error;
	}
	public GameException(int code, String message, Exception cause)
	{
		this(new BillingResult(code, message), cause);
	}
}
