/*
 * A BoardCell whose overrides all pass straight to the superclass, so it behaves as BoardCell
 * does; FlipTableView casts its slots to this type.
 */
package app.game;

public final class SeatView2 extends BoardCell {
    public SeatView2(GameHost host) {
        super(host);
    }

    @Override
    public final void onReset() {
        super.onReset();
    }

    @Override
    public final boolean isReady() {
        return super.isReady();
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
