package app.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-side callbacks for a game view. Many methods take several positional ints, such as
 * showRoundResult's duration, bet, userScore, revenue and balance. Swapped arguments still
 * compile, so check the order at each call. State is a byte.
 */
public interface GameViewCallbacks extends ActivityHost, BaseCallbacks {

    void refreshScreen();
    void setTimer(int seconds);
    void setPosition(int x, int y);
    void onBackPressed();
    void showRank(int rank);
    void collectChips();
    void hideDialogs();

    byte getCurrentState();
    void setState(byte state);
    void setRange(int min, int max);
    void setIndex(int index);
    void setSeat(int seat);
    void setMode(int mode);

    void finishScreen();
    void resetScreen();

    void handleMessage(Packet packet);

    void showItem(BetLimitError channel, int itemIndex);
    void showPopup(KickReason kickReason);
    void showList(ArrayList list, PlayerKind playerKind);
    void onTableJoined(int tableMoney, List<GameHost> players);
    void showGrid(int[][] grid);

    void addCard(GameHost card);
    void showPlayerName(byte seat, String name);
    void showRoundResult(byte type, int duration, int bet, int userScore, int revenue, int balance, ArrayList results);

    void showDialog(String message, boolean isError);
    void showNotice(String message, int duration);
    void showChatText(int seat, String message);
    void hidePopup(KickReason kickReason);
    void setSeatFlags(int seat, boolean isCurrent, boolean isReady);
    void showToast2(String message);
    void showStatus(String message);
    void showError2(String message);
    void setButtons(boolean show, boolean enabled);
    void revealCards();

    void dealCards();
    void clearBoard();
    void nextTurn();
}
