package app.game;

/**
 * Parser of Options.Size messages.
 */
final class SizeParser implements ant<Options.Size> {
	@Override
	public final Options.Size ˊ(ane input, ang registry) throws anl {
		// Builds an Options.Size from the input and registry, passing a zero byte.
		return new Options.Size(input, registry, (byte) 0);
	}
}
