package app.game;

/** An I/O failure while writing or reading JSON, unchecked. */
public final class SerializationException extends RuntimeException {
	public SerializationException(Throwable cause) {
		super(cause);
	}
}
