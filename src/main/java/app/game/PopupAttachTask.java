package app.game;

final class PopupAttachTask implements Runnable {
    final PopupAnimator owner;

    PopupAttachTask(PopupAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The glow is added before the sprite.
        owner.scene.addChild(owner.glow);
        owner.scene.addChild(owner.sprite);
    }
}
