/*
 * Lists fifteen game kinds; reordering them changes each constant's ordinal.
 */
package app.game;

/**
 * Game type.
 */

public enum GameType  {
	DAI_GIA,
	NHIET_TINH,
	PHOM,
	BA_CAY,
	XITO,
	POKER,
	TLMN,
	XAM,
	LIENG,
	XI_DZACH,
	MAU_BINH,
	CHAN,
	COTUONG,
	COUP,
	BAU_CUA
}
