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

    /** 51 [2] at the start, or to one who joins a game in play, carries the board as Co up's does
     * (FlipTableView.loadTableData) but for the rule: the sides' seats, the table money, the
     * sides' figures, the side to move and each piece's col, row, taken, face up and kind, side
     * 0's view. */
    @Override
    public boolean loadTableData(Packet packet) {
        PacketReader in = packet.body;
        boolean loaded = super.loadTableData(packet);
        if (!loaded || gameState.phase != 2 || !in.hasPayload()) return loaded;
        setPosition(in.readByte(), in.readByte());
        setSeat(in.readInt());
        getSlot(leftIndex).setValue(in.readInt());
        getSlot(rightIndex).setValue(in.readInt());
        onCode(in.readByte());
        for (int i = 0; i < 32; i++) {
            CardSprite piece = cards[reversed ? (i + 16) % 32 : i];
            byte col = in.readByte(), row = in.readByte();
            piece.col = (byte) (reversed ? 8 - col : col);
            piece.row = (byte) (reversed ? 9 - row : row);
            piece.faceUp = in.readByte() == 1;
            in.readByte();
            in.readByte();
        }
        placeTaken();
        return true;
    }
}
