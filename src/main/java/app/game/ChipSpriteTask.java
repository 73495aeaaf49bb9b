package app.game;

/** Adds a TLMN seat's lost-turn sprite to its table (posted to the table's tasks). */
final class ChipSpriteTask implements Runnable {
    final BettingSeatState owner;

    ChipSpriteTask(BettingSeatState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.chipSprite.parent == null) owner.table.addChild(owner.chipSprite);
    }
}
