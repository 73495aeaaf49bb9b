package app.game;

/**
 * Each override only calls super, so all behaviour is BoardCell's.
 */
public final class ActionLockState extends BoardCell {
    public ActionLockState(GameHost host) {
        super(host);
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final boolean init() {
        if (!super.init()) {
            return false;
        }
        return true;
    }

    @Override
    public final void attach(Scene scene) {
        super.attach(scene);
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
