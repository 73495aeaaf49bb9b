/*
 * Piece with a public unrestricted flag that the constructor sets only for kind 0.
 */
package app.game;

public final class UnrestrictedXiangqiPiece extends XiangqiPiece {
	public boolean unrestricted;

	public UnrestrictedXiangqiPiece(int indexInRange) {
		super(indexInRange);

		if (kind == 0) {
			unrestricted = true;
		} else {
			unrestricted = false;
		}
	}

	@Override
	public final boolean isValidStep(byte nexX, byte nexY) {
		// The branch needs the flag and a nonzero kind together, so it applies only if the flag is
		// set later; then every target passes the zone check.
		if (unrestricted && kind != 0)
			return true;
		else {
			return super.isValidStep(nexX, nexY);
		}
	}
}
