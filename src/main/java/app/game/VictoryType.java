package app.game;

/** Kinds of victory record a player profile lists: wins, and the two kinds of special win. */
public enum VictoryType {
	Win,
	FirstSpecial,
	SecondSpecial
}
