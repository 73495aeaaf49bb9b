package app.game;

/**
 * The extra percentage offered on paying, from the bonus byte of the login reply; none below 1.
 */
public final class BonusCalculator {
	public static int getBonusPercent(byte bonus) {
		return bonus > 0 ? bonus : 0;
	}
}
