/*
 * Callbacks, on top of GameViewCallbacks, through which a match reports codes, scores, flags,
 * status, resets and its finish.
 */
package app.game;

public interface MatchEventListener extends GameViewCallbacks {
    void onCode(byte code);

    void onCodePair(byte code, byte value);

    void onDetailedEvent(byte players, byte team, byte eventType, byte score, int source);

    void onScore(int score, int value);

    void onFlag(int team, boolean value);

    void onReset();

    void onStatus(byte status);

    void onFinish();
}
