/*
 * Builds each Options.Caching by passing the input and registry straight to its constructor.
 */
package app.game;

/**
 * Parser of Options.Caching messages.
 */
final class CachingParser implements ant<Options.Caching> {
	@Override
	public final Options.Caching ˊ(ane input, ang registry) throws anl {
		return new Options.Caching(input, registry, (byte) 0);
	}
}
