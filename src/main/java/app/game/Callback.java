package app.game;

/**
 * General callback interface
 */
public interface Callback extends MatchEventListener {}
