package app.game;

/**
 * Finds Options.Caching.CacheMode constants by wire number.
 */
final class CacheModeMap implements ank.u2ca<Options.Caching.CacheMode> {
	@Override
	public final Options.Caching.CacheMode ˊ(int number) {
		return Options.Caching.CacheMode.forNumber(number);
	}
}
