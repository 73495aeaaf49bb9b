package app.game;

final class RefreshRunnable2 implements Runnable {
    final CardGroup owner;

    RefreshRunnable2(CardGroup group) {
        this.owner = group;
    }

    @Override
    public final void run() {
        // Re-sorts the group's scene by z-order, wherever Runnables are executed.
        this.owner.listener.initLayout();
    }
}
