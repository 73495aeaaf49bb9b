package app.game;

final class RefreshTask implements Runnable {
    final PopupAnimator owner;

    RefreshTask(PopupAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The glow is added before the sprite, and both are cast to TableSeat.
        owner.scene.addChild((TableSeat) owner.glow);
        owner.scene.addChild((TableSeat) owner.sprite);
    }
}
