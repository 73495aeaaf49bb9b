/*
 * Runnable that, when run, redoes initLayout on the owning PopupAnimator's scene.
 */
package app.game;

final class FadeRunnable implements Runnable {
    final PopupAnimator owner;

    FadeRunnable(PopupAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.scene.initLayout();
    }
}
