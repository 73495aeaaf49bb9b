/*
 * Builds an Options.Profile directly from the given input and registry, passing a zero byte.
 */
package app.game;

/**
 * Parser of Options.Profile messages.
 */
final class ProfileParser implements ant<Options.Profile> {
	@Override
	public final Options.Profile ˊ(ane input, ang registry) throws anl {
		return new Options.Profile(input, registry, (byte) 0);
	}
}
