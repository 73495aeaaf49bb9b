/*
 * Receives the full array of current bets each time it changes.
 */
package app.game;

public interface BetListener {
    void onBetsChanged(byte... bets);
}
