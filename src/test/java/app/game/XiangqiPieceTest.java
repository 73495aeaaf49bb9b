/*
 * Checks XiangqiPiece.canMoveTo for each kind of piece on a 9x10 byte board indexed [col][row],
 * where -1 marks an empty square and any other value is the number of the piece standing there.
 * Squares are passed as row*9+col. place rebuilds the board for every position, so each assertion
 * sees only the pieces from the latest place call.
 */
package app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class XiangqiPieceTest {
    /**
     * col is the first index (0 to 8) and row the second (0 to 9), the reverse of the row*9+col
     * square numbering.
     */
    private final byte[][] board = new byte[9][10];

    /** An empty board holding only the given piece numbers at the given squares (row*9+col). */
    private XiangqiPiece place(int number, int square, int... others) {
        // Clearing every square first makes place start from an empty board, which drops the
        // pieces of earlier calls.
        for (byte[] col : board) Arrays.fill(col, (byte) -1);
        // others comes in pairs of piece number and square; e.g. 20, sq(3, 1) = 12 puts 20 at
        // board[3][1].
        for (int i = 0; i < others.length; i += 2) board[others[i + 1] % 9][others[i + 1] / 9] = (byte) others[i];
        XiangqiPiece p = new XiangqiPiece(number);
        p.col = (byte) (square % 9);
        p.row = (byte) (square / 9);
        // The moving piece is written last, so it overwrites any entry in others on the same
        // square.
        board[p.col][p.row] = (byte) number;
        return p;
    }

    /**
     * For example sq(4, 1) = 13 and sq(1, 8) = 73.
     */
    private static int sq(int col, int row) { return row * 9 + col; }

    @Test
    public void kingAndAdvisorStayInThePalace() {
        XiangqiPiece king = place(0, sq(4, 0));
        assertTrue(king.canMoveTo(sq(4, 1), board));
        assertFalse(king.canMoveTo(sq(4, 2), board)); // two steps
        assertFalse(king.canMoveTo(sq(5, 1), board)); // diagonal
        king = place(0, sq(5, 1));
        assertFalse(king.canMoveTo(sq(6, 1), board)); // out of the palace
        XiangqiPiece advisor = place(1, sq(3, 0));
        assertTrue(advisor.canMoveTo(sq(4, 1), board));
        assertFalse(advisor.canMoveTo(sq(3, 1), board)); // straight
        advisor = place(17, sq(4, 8));
        assertTrue(advisor.canMoveTo(sq(3, 7), board));
        assertFalse(advisor.canMoveTo(sq(4, 8), board)); // standing still
    }

    @Test
    public void elephantKeepsItsHalfAndNeedsAnEmptyEye() {
        // Moving from (2, 4) to (4, 6) goes from row 4 to row 6, which must be refused.
        XiangqiPiece elephant = place(3, sq(2, 4));
        assertFalse(elephant.canMoveTo(sq(4, 6), board)); // across the river
        assertTrue(elephant.canMoveTo(sq(0, 2), board));
        elephant = place(3, sq(2, 0), 20, sq(3, 1));
        assertFalse(elephant.canMoveTo(sq(4, 2), board)); // eye blocked
        assertTrue(elephant.canMoveTo(sq(0, 2), board));
    }

    @Test
    public void rookAndCannonOnLines() {
        XiangqiPiece rook = place(5, sq(0, 0), 11, sq(0, 3), 27, sq(5, 0));
        assertTrue(rook.canMoveTo(sq(0, 2), board));
        assertFalse(rook.canMoveTo(sq(0, 4), board)); // blocked by own soldier
        assertFalse(rook.canMoveTo(sq(0, 3), board)); // own piece
        assertTrue(rook.canMoveTo(sq(5, 0), board)); // capture
        assertFalse(rook.canMoveTo(sq(1, 1), board));
        // Along column 1 stand 11 at row 3, 27 at row 6 and 28 at row 8, so reaching 28 means
        // jumping over both 11 and 27.
        XiangqiPiece cannon = place(7, sq(1, 2), 11, sq(1, 3), 27, sq(1, 6), 28, sq(1, 8));
        assertTrue(cannon.canMoveTo(sq(1, 6), board)); // one screen
        assertFalse(cannon.canMoveTo(sq(1, 8), board)); // two screens
        assertFalse(cannon.canMoveTo(sq(1, 5), board)); // empty square behind a piece
        assertTrue(cannon.canMoveTo(sq(7, 2), board));
    }

    @Test
    public void horseNeedsItsLegFree() {
        XiangqiPiece horse = place(9, sq(1, 0));
        assertTrue(horse.canMoveTo(sq(2, 2), board));
        assertTrue(horse.canMoveTo(sq(3, 1), board));
        assertFalse(horse.canMoveTo(sq(2, 1), board));
        // Blocking (1, 1) stops the move to (2, 2) but not the one to (3, 1), whose first step
        // runs along row 0 instead.
        horse = place(9, sq(1, 0), 1, sq(1, 1));
        assertFalse(horse.canMoveTo(sq(2, 2), board)); // leg blocked
        assertTrue(horse.canMoveTo(sq(3, 1), board));
    }

    @Test
    public void soldierGoesForwardAndSidewaysOnlyAfterTheRiver() {
        // Piece 11 advances toward higher rows: at row 3 it may only go forward, and at row 5 it
        // may also step sideways. Piece 27 advances toward lower rows and may step sideways at row
        // 4 but not at row 6.
        XiangqiPiece soldier = place(11, sq(0, 3));
        assertTrue(soldier.canMoveTo(sq(0, 4), board));
        assertFalse(soldier.canMoveTo(sq(1, 3), board));
        assertFalse(soldier.canMoveTo(sq(0, 2), board)); // backwards
        soldier = place(11, sq(4, 5));
        assertTrue(soldier.canMoveTo(sq(5, 5), board));
        soldier = place(27, sq(4, 6));
        assertTrue(soldier.canMoveTo(sq(4, 5), board));
        assertFalse(soldier.canMoveTo(sq(3, 6), board));
        soldier = place(27, sq(4, 4));
        assertTrue(soldier.canMoveTo(sq(3, 4), board));
    }

    @Test
    public void unrestrictedPieceLeavesThePalaceButTheKingDoesNot() {
        // Here place only resets the board and marks piece 1 at (5, 2); the piece under test is
        // built separately on that square.
        place(1, sq(5, 2));
        UnrestrictedXiangqiPiece advisor = new UnrestrictedXiangqiPiece(1);
        advisor.col = 5;
        advisor.row = 2;
        assertFalse(advisor.canMoveTo(sq(6, 3), board));
        // Only the unrestricted flag changes between the two asserts, so it alone lets piece 1
        // reach (6, 3).
        advisor.unrestricted = true;
        assertTrue(advisor.canMoveTo(sq(6, 3), board));
        UnrestrictedXiangqiPiece king = new UnrestrictedXiangqiPiece(0);
        king.col = 5;
        king.row = 2;
        assertFalse(king.canMoveTo(sq(6, 2), board));
    }
}
