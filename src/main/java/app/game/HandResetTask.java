package app.game;

final class HandResetTask implements Runnable {

    final CardHandLayer owner;

    HandResetTask(CardHandLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The scene re-sorts its children by z-index, so the raised hand sprite is drawn on top.
        owner.table.initLayout();
    }
}
