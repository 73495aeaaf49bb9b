/*
 * Game view callbacks for player changes, dealing one or two hands, card plays, row changes and
 * round end.
 */
package app.game;

public interface XiDzachCallback extends
        GameViewCallbacks {
    void onPlayerChanged(Card currentPlayer);

    void onCardDealt(int mask, BlackjackHand card);

    void onCardsDealt(int mask, BlackjackHand cards, BlackjackHand cards2);

    void onCardPlayed(BlackjackHand card);

    void onRowChanged(int slot);

    void onRoundEnd();
}
