package app.game;

public final class ShowTableTask implements Runnable {
    final CardBoard board;

    public ShowTableTask(CardBoard board) {
        this.board = board;
    }

    @Override
    public final void run() {
        // Meant to be posted to run later; shows the board's table.
        board.controller.showTable();
    }
}
