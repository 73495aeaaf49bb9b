package app.game;

/**
 * Reason enumeration for kick calling.
 */

public enum KickReason {
	PLAYER_LEAVE_GAME,
	OWNER_KICK,
	RUN_OUT_OF_CASH_KICK,
	TIME_OUT_KICK,
	UNREADY_TIMEOUT,
	LOW_CASH
}
