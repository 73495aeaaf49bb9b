/*
 * Extends the game view callbacks with table operations: dealing HandValue cards to seats, moving,
 * placing and removing chips by column and seat, and showing winning numbers. Many take same-typed
 * positional ints or bytes, so swapped arguments still compile.
 */
package app.game;

public interface TableEventHandler extends GameViewCallbacks {

    void dealTo(int seatIndex, HandValue card, int totalCards);
    void takeCard(HandValue card);
    void hideChip(int column, int delaySeconds);
    void resetTable();
    void collectAll();
    void setAllowedActions(boolean canBet, boolean canPass, int... chips);
    void dealToSeat(int seatIndex, HandValue card1, HandTypeList cards);
    void dealFiveCards(int column, HandTypeList c1, HandTypeList c2, HandTypeList c3, HandValue merged);
    void showWinningNumbers(int col1, int chip1, int col2, int chip2, int col3, int chip3, int... index);
    void discardCard(HandValue card);
    void clearTable();
    void moveChip(int fromColumn, int toColumn);
    /**
     * delaySeconds comes first here but last in placeChips.
     */
    void removeChips(byte delaySeconds, byte column, byte seatIndex);
    void updatePosition(int xIndex, int column);
    void placeChips(byte column, byte seatIndex, byte delaySeconds);
}
