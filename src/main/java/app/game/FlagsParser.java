/*
 * Builds an Options.Flags from the input and registry; the extra constructor byte is always 0.
 */
package app.game;

/**
 * Parser of Options.Flags messages.
 */
final class FlagsParser implements ant<Options.Flags> {
	@Override
	public final Options.Flags ˊ(ane input, ang registry) throws anl {
		return new Options.Flags(input, registry, (byte) 0);
	}
}
