/*
 * Builds each Options.Indices by passing the input and registry to its constructor with a zero
 * byte.
 */
package app.game;

/**
 * Parser of Options.Indices messages.
 */
final class IndicesParser implements ant<Options.Indices> {
	@Override
	public final Options.Indices ˊ(ane input, ang registry) throws anl {
		return new Options.Indices(input, registry, (byte) 0);
	}
}
