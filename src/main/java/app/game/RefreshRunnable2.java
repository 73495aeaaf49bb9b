package app.game;

final class RefreshRunnable2 implements Runnable {
    final CardGroup owner;

    RefreshRunnable2(CardGroup group) {
        this.owner = group;
    }

    @Override
    public final void run() {
        // Lets the owning group's controller refresh run wherever Runnables are executed.
        this.owner.controller.refresh();
    }
}
