package app.game;

public final class ShowTableTask implements Runnable {
    final MaubinhBoard board;

    public ShowTableTask(MaubinhBoard board) {
        this.board = board;
    }

    @Override
    public final void run() {
        // Posted when a drag starts: the board's scene sorts its children, the dragged card (z
        // 9999) on top.
        board.listener.initLayout();
    }
}
