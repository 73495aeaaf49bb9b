/*
 * Callbacks a game table reports through, adding dealing, betting, seat, turn-timer and round-end
 * events to GameViewCallbacks.
 */
package app.game;

public interface GameTableCallbacks extends GameViewCallbacks {
   void onAction(CardList cards);

   void onBet(int value);

   void onCardsDealt(int[] values, CardList cards);

   void onRoundEnd();

   void onSeatAction(CardHand hand, int value);

   void onSeatChanged(int value);

   void onTurnTimer(int value);
}
