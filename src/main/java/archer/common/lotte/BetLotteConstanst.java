/*
 * Shared constants: two byte codes, 1 and 2, and a table of nine int amounts ranging from 250,000
 * up to 30,000,000.
 */
package archer.common.lotte;

public class BetLotteConstanst {

	public final static byte GET_MAX_BET_MONEY = 1;
	public final static byte PLACE_BET_LOTTE = 2;
	public final static int MAX_BETMONEY_ARRAYS[] = new int[]{ 30 * 1000 * 1000,
														10 * 1000 * 1000,
														2 * 1000 * 1000,
														1 * 1000 * 1000,
														3 * 1000 * 1000,
														3 * 1000 * 1000,
														10 * 1000 * 1000,
														10 * 1000 * 1000,
														250 * 1000};
}
