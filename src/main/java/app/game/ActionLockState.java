/*
 * A final BoardCell subtype whose every override only delegates to the superclass, so it behaves
 * exactly like BoardCell.
 */
package app.game;

public final class ActionLockState extends BoardCell {
    public ActionLockState(GameHost host) {
        super(host);
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final boolean isReady() {
        // Passes the superclass answer through unchanged.
        if (!super.isReady()) {
            return false;
        }
        return true;
    }

    @Override
    public final void onEvent(Scene scene) {
        super.onEvent(scene);
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }
}
