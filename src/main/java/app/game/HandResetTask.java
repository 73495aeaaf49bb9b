package app.game;

final class HandResetTask implements Runnable {

    final CardHandLayer owner;

    HandResetTask(CardHandLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Removes all actors on the table, not just the hand sprite.
        owner.table.clearActors();
    }
}
