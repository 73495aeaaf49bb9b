/*
 * Three kinds of player: Friend, InWaiting and Bot.
 */
package app.game;

public enum PlayerKind {
	Friend,
	InWaiting,
	Bot
}
