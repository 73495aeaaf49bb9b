package app.game;

import talmelin.gamehd.GameTableActivity;

/**
 * A xiangqi table for two seats (Co tuong; Co up through FlipTableView): the board, the 32 pieces,
 * the bet, all-in and start buttons and the draw (leftPanel) and surrender (rightPanel) buttons.
 * Pieces and squares are kept as the local player sees them: his pieces are numbers 0-15 on rows
 * 0-4 at the bottom; when he holds the server's side 1 (reversed), numbers and squares are turned
 * round on the wire. On his turn a touch on one of his pieces selects it and a touch on another
 * point moves it there when XiangqiPiece.canMoveTo allows, sending 28 [fromCol, fromRow, toCol,
 * toRow]; the opponent's move comes back as 28 (applyMove). turn is 0 when the bottom side moves.
 * A piece taken goes to onSlotSelected (Co up shows it in its captured row).
 */
public abstract class BaseTableController extends BaseGameTable {
    public final CardSprite[] cards = new CardSprite[32];
    /** Piece number at [col][row], -1 where empty. */
    public final byte[][] board = new byte[9][10];
    public boolean reversed;
    public int turn, leftIndex, rightIndex = 1, selected = -1;
    public float baseY = 80.0F, boardHeight;
    public MatchEventListener eventListener;
    public BasePanel boardPanel;
    public Sprite marker, hintPanel, bannerPanel, panel;
    public ActionButton betButton, allInButton, startButton, leftPanel, rightPanel;
    /** Where the draw (leftPanel) and surrender (rightPanel) buttons stand in play, right of the
     * local player's picture (to x 114.5). */
    static final float DRAW_X = 140.0F, SURRENDER_X = 260.0F;
    public final TurnClock turnTimer = new TurnClock();

    /** When the current turn began. Each reset (a turn begins, or the game ends) starts the bar of
     * the side to move while the game is on (BoardCell.onStart) and stops every other (onStop). */
    public final class TurnClock {
        public long started;

        public void reset() {
            started = System.currentTimeMillis();
            for (TweenedSprite s : gameState.slots) {
                if (!(s instanceof BoardCell)) continue;
                if (gameState.phase == 2 && s.slotCount >= 0 && ((BoardCell) s).turnSeat == turn) ((BoardCell) s).onStart();
                else ((BoardCell) s).onStop();
            }
        }
    }

    public BaseTableController(GameTableActivity activity) {
        super(activity);
        eventListener = (MatchEventListener) activity;
        gameState = new TypedSlotList();
        boardPanel = new BasePanel(this, baseY);
        boardHeight = boardPanel.height;
        addChild(boardPanel);
        registerTouchArea(boardPanel);
        marker = new Sprite(-100, -100, AppContext.getCoChonQuanRegion());
        addChild(marker);
        for (int i = 0; i < 32; i++) {
            cards[i] = new CardSprite(i);
            addChild(cards[i]);
        }
        hintPanel = new Sprite(-100, -100, AppContext.getNuocDiRegion());
        bannerPanel = new Sprite(-100, -100, AppContext.getNuocVuaDiRegion());
        panel = new Sprite(-100, -100, AppContext.getTienBanRegion());
        betButton = button(AppContext.getCoButtonRegion(), 120, null);
        allInButton = button(AppContext.getCoButtonRegion(), 240, null);
        startButton = button(AppContext.getCoButtonRegion(), 360, null);
        // the bet row's 213x76 art drawn at 115x41, so that the three fit side by side right of the
        // local player's picture in the 55 px below the board of the 480x705 scene
        for (ActionButton b : new ActionButton[] { betButton, allInButton, startButton }) { b.width = 115.0F; b.height = 41.0F; b.updateBounds(); }
        leftPanel = button(AppContext.getXinHoaButtonRegion(), DRAW_X, new DrawRequestAction(this));
        rightPanel = button(AppContext.getXinThuaButtonRegion(), SURRENDER_X, new PlayStateListener(this));
        for (Sprite s : new Sprite[] { hintPanel, bannerPanel, panel }) addChild(s);
        resetCards();
    }

    private ActionButton button(CardGrid grid, float x, TableAction action) {
        ActionButton b = new ActionButton(baseY + boardHeight + 5, grid, AppContext.font18);
        b.x = x;
        b.setAction(action);
        addChild(b);
        registerTouchArea(b);
        return b;
    }

    /** Shows the bet/all-in/start row: the bet button always (the host's bet; sit or stand for the
     * other players and watchers), all-in only to the host, start when asked. */
    public void setButtons(boolean host, boolean start) {
        betButton.visible = true;
        allInButton.visible = host;
        startButton.visible = start;
    }

    /** Hides the bet row (for play, or while a ready player waits for the start). */
    public void clearBets() {
        betButton.visible = allInButton.visible = startButton.visible = false;
    }

    /** The game is on: the draw and surrender buttons back where dealCards parked them (a watcher
     * has none), every piece at its start, the last game's taken pieces gone from their row, the
     * local player's side at the bottom; red, the server's side 0, moves first. */
    public void endRound() {
        TweenedSprite me = getCurrentPlayer();
        for (ActionButton b : new ActionButton[] { leftPanel, rightPanel }) {
            b.y = baseY + boardHeight + 5;
            b.visible = b.enabled = me != null && me.slotCount >= 0;
        }
        leftPanel.x = DRAW_X;
        rightPanel.x = SURRENDER_X;
        reversed = me != null && me.slotCount == 1;
        updateSides();
        clearFlipped();
        resetCards();
        turn = reversed ? 1 : 0;
        turnTimer.reset();
    }

    /** Every piece on its start point; the board rebuilt from them. */
    public void resetCards() {
        selected = -1;
        marker.setVisible(false);
        for (int i = 0; i < 32; i++) {
            cards[i].reversed = reversed;
            cards[i].setCard(i);
        }
        rebuildBoard();
    }

    protected final void rebuildBoard() {
        for (byte[] col : board) java.util.Arrays.fill(col, (byte) -1);
        for (int i = 0; i < 32; i++) {
            if (!cards[i].offBoard) board[cards[i].col][cards[i].row] = (byte) i;
        }
    }

    /** After a board read from 51 [2]: the pieces it marks taken (faceUp) leave the board, which
     * is rebuilt from the pieces. */
    protected final void placeTaken() {
        for (CardSprite c : cards) {
            c.offBoard = c.faceUp;
            c.updatePosition();
        }
        rebuildBoard();
    }

    protected void clearFlipped() {
        marker.setVisible(false);
    }

    /** The piece as a rules object, for canMoveTo. */
    public XiangqiPiece createCardInfo(int index) {
        XiangqiPiece piece = new XiangqiPiece(index);
        piece.kind = cards[index].kind;
        piece.col = cards[index].col;
        piece.row = cards[index].row;
        return piece;
    }

    /** The local player holds a side, the game is on and it is his move. */
    public boolean isMyTurn() {
        TweenedSprite me = getCurrentPlayer();
        return gameState.phase == 2 && me != null && me.slotCount >= 0 && me.state != 2 && turn == 0;
    }

    /** A touch on a point: its piece is selected or taken, an empty point is moved to. */
    public void onSquareTouched(int col, int row) {
        if (board[col][row] >= 0) selectPiece(board[col][row]);
        else moveSelected(col, row);
    }

    /** A touch on piece index: one of the mover's own selects it, another is captured. */
    public void selectPiece(int index) {
        if (!isMyTurn()) return;
        if (index < 16) {
            selected = index;
            marker.x = cards[index].x;
            marker.y = cards[index].y;
            marker.setVisible(true);
        } else {
            moveSelected(cards[index].col, cards[index].row);
        }
    }

    private void moveSelected(int col, int row) {
        if (selected < 0 || !isMyTurn() || !createCardInfo(selected).canMoveTo(row * 9 + col, board)) return;
        CardSprite piece = cards[selected];
        int fromCol = piece.col, fromRow = piece.row;
        Packet body = new Packet();
        body.writeByte((byte) (reversed ? 8 - fromCol : fromCol));
        body.writeByte((byte) (reversed ? 9 - fromRow : fromRow));
        body.writeByte((byte) (reversed ? 8 - col : col));
        body.writeByte((byte) (reversed ? 9 - row : row));
        OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = 28;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
        movePiece(fromCol, fromRow, col, row);
    }

    /** A move as the server sends it (side 0's view), turned round on a reversed board. */
    public void applyMove(int fromCol, int fromRow, int toCol, int toRow) {
        if (reversed) {
            fromCol = 8 - fromCol; fromRow = 9 - fromRow; toCol = 8 - toCol; toRow = 9 - toRow;
        }
        movePiece(fromCol, fromRow, toCol, toRow);
    }

    /** Moves what stands on from to to, taking what stood there off the board; the turn passes. */
    protected void movePiece(int fromCol, int fromRow, int toCol, int toRow) {
        int moving = board[fromCol][fromRow];
        if (moving < 0) return;
        int taken = board[toCol][toRow];
        if (taken >= 0) {
            cards[taken].offBoard = true;
            onSlotSelected(taken);
        }
        board[fromCol][fromRow] = -1;
        board[toCol][toRow] = (byte) moving;
        cards[moving].col = (byte) toCol;
        cards[moving].row = (byte) toRow;
        cards[moving].moveTo(BasePanel.columnToX(toCol), BasePanel.rowToY(toRow));
        hintPanel.x = BasePanel.columnToX(fromCol) - hintPanel.width / 2;
        hintPanel.y = BasePanel.rowToY(fromRow) - hintPanel.height / 2;
        hintPanel.setVisible(true);
        selected = -1;
        marker.setVisible(false);
        turn = moving < 16 ? 1 : 0;
        turnTimer.reset();
    }

    /** Piece index was taken (turn still the taker's): it leaves the board. */
    public void onSlotSelected(int index) {
        cards[index].updatePosition();
    }

    public BoardCell getSlot(int slot) {
        return (BoardCell) gameState.slots[slot];
    }

    /** The local player's seat, or null for a watcher. */
    public BoardCell getActiveSlot() {
        return (BoardCell) gameState.currentSlot();
    }

    public SeatManagerBase getBoard() {
        return (SeatManagerBase) gameState;
    }

    protected int getSlotCount() {
        return gameState.capacity;
    }

    /** The slots of the players of the server's sides 0 and 1; the board turns round for side 1. */
    public void setPosition(int side0Slot, int side1Slot) {
        leftIndex = side0Slot;
        rightIndex = side1Slot;
        reversed = gameState.current == rightIndex;
        updateSides();
    }

    /** The table's bet (the snapshot's int), as GameTableActivity.setSeat sets it. */
    public void setSeat(int money) {
        setTableMoney(money);
    }

    /** Each seat's side as shown: the local player's at the bottom; each side's icon with it. */
    protected final void updateSides() {
        for (TweenedSprite s : gameState.slots) {
            if (s instanceof BoardCell && s.slotCount >= 0) ((BoardCell) s).setTurnSeat(reversed ? 1 - s.slotCount : s.slotCount);
        }
        for (int i = 0; i < 2; i++) seats[i].y = (reversed ? 1 - i : i) == 0 ? AppContext.cameraWidth - 80.0F : 10.0F;
        for (CardSprite c : cards) c.reversed = reversed;
    }

    /** -108 [seat, standing]: the player at that seat stood up to watch, or sat down on the lowest
     * free side (as the server gives it out); the side icons, the board's sides and the buttons
     * follow. */
    public void onFlag(int seatIndex, boolean standing) {
        TweenedSprite seat = gameState.slots[seatIndex];
        if (seat != null) {
            if (seat.slotCount >= 0) seats[seat.slotCount].setVisible(true);
            seat.onSlotChanged(standing ? -1 : getBoard().findFreeSeat());
            if (seat.slotCount >= 0) seats[seat.slotCount].setVisible(false);
        }
        turnToOwnSide();
        tableView.dealCards();
    }

    /** 26 [side, reason]: the game is over, won by that side (reason an error code, see
     * XiangqiPiece), who takes the table money from the other; any other side is a draw. */
    public void onScore(int seatIndex, int reason) {
        TweenedSprite me = getCurrentPlayer();
        boolean won = me != null && me.slotCount == seatIndex, drawn = seatIndex != 0 && seatIndex != 1;
        String result = me == null || me.slotCount < 0 ? (seatIndex == 0 ? "Đỏ thắng" : "Đen thắng") : won ? "Bạn thắng" : "Bạn thua";
        GameMessages.showMessage(AppContext.gameActivity, drawn ? "Hòa" : result + ": " + XiangqiPiece.errorMessage((byte) reason));
        for (TweenedSprite s : gameState.slots) {
            if (drawn || s == null || s.slotCount < 0 || s.slotCount > 1) continue;
            s.showMoneyChange(s.slotCount == seatIndex ? getMinBet() : -getMinBet());
        }
        gameState.phase = 100;
        turnTimer.reset();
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

    /** The two sides' icons (seats[side]) where the sides' avatars stand (BoardCell), side 0 at the
     * bottom till updateSides turns them round. */
    @Override
    protected void initViews() {
        seats = new Sprite[2];
        for (int i = 0; i < 2; i++) {
            seats[i] = MenuLayoutFactory.createIconButton(this, 10.0F, i == 0 ? AppContext.cameraWidth - 80.0F : 10.0F);
            addChild(seats[i]);
            registerTouchArea((Scene.TouchArea) seats[i]);
        }
    }

    /** A tap on a side's icon, which lies over that side's picture: on the local player's own side
     * his own profile, as seat 0 at the other tables; on the other side its player's popup, or the
     * invite when it is empty. BaseGameTable.onSeatClicked takes the icon's index for the place as
     * the player sees it (0 his own), which holds here only when he has side 0. */
    @Override
    public void onSeatClicked(TouchButton button) {
        TweenedSprite me = getCurrentPlayer();
        int side = button == seats[0] ? 0 : 1;
        if (!tableLoaded || me == null) return;
        if (me.slotCount == side) tableView.showToast2(me.playerName);
        else openSeat(side);
    }

    /** At the join, as at a sit (onFlag): seated second, the player's side is turned to the bottom. */
    @Override
    protected void onPlayersLoaded() {
        turnToOwnSide();
    }

    /** The board turned so that the local player's side is at the bottom (side 1: reversed). */
    private void turnToOwnSide() {
        TweenedSprite me = getCurrentPlayer();
        reversed = me != null && me.slotCount == 1;
        updateSides();
        resetCards();
    }

    @Override
    protected void onTableReady() {
    }

    /** 51 [phase]: the buttons follow the phase, as the other tables lay them out. */
    @Override
    public boolean loadTableData(Packet packet) {
        boolean loaded = super.loadTableData(packet);
        if (loaded) tableView.dealCards();
        return loaded;
    }

    /** The table money: what the loser pays, what leaving a game costs, what sitting down needs. */
    @Override
    public int getMinBet() {
        return gameState.mode;
    }

    /** The game id, which picks the title (see BaseGameTable.createTitle). */
    @Override
    public int getGameId() {
        return GameSession.getInstance().gameType;
    }
}
