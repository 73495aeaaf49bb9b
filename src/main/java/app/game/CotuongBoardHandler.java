package app.game;

import talmelin.gamehd.CotuongTableActivity;

/**
 * The Co tuong board: BaseTableController's pieces and moves, plus the table events
 * CotuongTableActivity forwards (MatchEventHandler's 26, 28, 29, 36, 81 and -108).
 */
public final class CotuongBoardHandler extends BaseTableController {
    public CotuongBoardHandler(CotuongTableActivity activity) {
        super(activity);
    }

    /** -108 [seat, standing]: a seat was taken or left; the buttons follow. */
    public void onFlag(int seatIndex, boolean standing) {
        TweenedSprite me = getCurrentPlayer();
        reversed = me != null && me.slotCount == 1;
        resetCards();
        tableView.dealCards();
    }

    /** 26 [seat, reason]: the game is over, won by seat; reason is an error code (see XiangqiPiece). */
    public void onScore(int seatIndex, int reason) {
        TweenedSprite me = getCurrentPlayer();
        boolean won = me != null && me.slotCount == seatIndex;
        GameMessages.showMessage(AppContext.gameActivity, (won ? "Bạn thắng" : "Bạn thua") + ": " + XiangqiPiece.errorMessage((byte) reason));
        gameState.phase = 100;
        tableView.dealCards();
    }

    /** 28 [fromCol, fromRow, toCol, toRow, time]: the opponent's move. */
    public void onDetailedEvent(byte fromCol, byte fromRow, byte toCol, byte toRow, int time) {
        applyMove(fromCol, fromRow, toCol, toRow);
    }

    /** 29 [code, seat]: the server's word on a move, shown as its text (check, mate, ...). */
    public void onCodePair(byte code, byte seatIndex) {
        GameMessages.showMessage(AppContext.gameActivity, XiangqiPiece.errorMessage(code));
    }

    /** 36 [side]: the side to move now, as the server numbers it. */
    public void onCode(byte side) {
        turn = reversed ? 1 - side : side;
        turnTimer.reset();
    }

    public static void acceptDraw() {
        GameMessages.showMessage(AppContext.gameActivity, "Đối phương đồng ý hòa");
    }

    public static void declineDraw() {
        GameMessages.showMessage(AppContext.gameActivity, "Đối phương không đồng ý hòa");
    }
}
