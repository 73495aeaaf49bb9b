/*
 * Three mobile carrier codes; any use of values() or ordinal depends on this order.
 */
package app.game;

public enum MobileCarrier {
	VMS,

	VNP,

	VTE;
}
