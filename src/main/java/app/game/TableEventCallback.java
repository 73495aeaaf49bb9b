/*
 * Game view callbacks for table state, turn, hand, player, seat, score and message updates, and
 * for reset.
 */
package app.game;

public interface TableEventCallback extends
        GameViewCallbacks {
    void onStateChanged(int state);

    void onTurnChanged(int turn);

    void onHandUpdated(int startpos, Card cards);

    void onPlayerUpdated(CardList card);

    void onScoreChanged(int score);

    void onSeatUpdated(int startpos, CardList cards);

    void onMessage(PokerHand hand);

    void onReset();
}
