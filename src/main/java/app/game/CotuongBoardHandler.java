package app.game;

import talmelin.gamehd.CotuongTableActivity;

/**
 * The Co tuong board: BaseTableController's pieces, moves and the table events
 * CotuongTableActivity forwards (MatchEventHandler's 26, 28, 29, 36, 81 and -108).
 */
public final class CotuongBoardHandler extends BaseTableController {
    public CotuongBoardHandler(CotuongTableActivity activity) {
        super(activity);
    }
}
