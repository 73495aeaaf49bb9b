package app.game;

/**
 * A seat at a two-player board table (Co tuong, Co up): the avatar beside the board, the local
 * player's side at the bottom, the other at the top. slotCount is the server's side (0, 1; -1 for
 * a watcher); turnSeat is the side as the board is shown (0 bottom), compared with the table's
 * turn; value is the seat's figure from the table snapshot (its time left).
 */
public abstract class BoardCell extends TweenedSprite {
    public int turnSeat;
    public int value;

    public BoardCell(GameHost host) {
        super(host);
    }

    /** A watcher's avatar has no place beside the board: it does not show. */
    @Override
    public void onSlotChanged(int index) {
        slotCount = index;
        setTurnSeat(index);
        if (root != null) root.setVisible(index >= 0);
    }

    /** The side this seat plays as shown; the avatar moves to that end of the board. */
    public final void setTurnSeat(int side) {
        turnSeat = side;
        centerX = 45.0F;
        centerY = side == 0 ? AppContext.cameraWidth - 45.0F : 45.0F;
        if (root != null) centerAvatar();
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** A new round: the turn timer stops and the message goes. */
    public void onReset() {
        reset();
    }

    public boolean isReady() {
        return registerListener();
    }

    public void onEvent(Scene scene) {
        setTable(scene);
    }

    /** The seat's turn begins: its timer runs. */
    protected void onStart() {
        startTimer(30.0F);
    }

    protected void onStop() {
        stopTimer();
    }
}
