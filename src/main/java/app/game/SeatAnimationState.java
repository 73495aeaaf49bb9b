package app.game;

import android.app.Activity;

/**
 * Places the tile list beside the seat for each layout, 80 units from the centre, with maxBet as
 * its limit and no rotation.
 */
public final class SeatAnimationState extends BettingScene {
    public SeatAnimationState(GameHost host) {
        super(host);
    }

    @Override
    public final boolean init() {
        if (!super.init()) {
            return false;
        }

        TableState sceneRef = scene;
        // Registers a notifier on the chips' updaters, linking this scene to the chips.
        chips.updaters.register(new ConditionalNotifier(sceneRef, chips));

        TileList tileList = tiles;
        Activity activity = tileList.listener;
        // ItemUpdateTask goes through the tile list's activity before init returns true.
        MessageUtil.runAndWait(activity, new ItemUpdateTask(tileList));

        return true;
    }

    @Override
    public final void attach(Scene scene) {
        super.attach(scene);
        // The tile list reports to whichever scene this state is attached to.
        tiles.setListener(scene);
    }

    @Override
    protected final void layoutRaised() {
        super.layoutRaised();
        tiles.posX = centerX + 80f;
        // Only the raised layout also lifts the tiles 10 units.
        tiles.posY = centerY - 10f;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }

    @Override
    protected final void layoutLeft() {
        super.layoutLeft();
        tiles.posX = centerX - 80f;
        tiles.posY = centerY;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }

    @Override
    protected final void layoutLeftAlt() {
        super.layoutLeftAlt();
        tiles.posX = centerX - 80f;
        tiles.posY = centerY;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }

    @Override
    protected final void layoutRight() {
        super.layoutRight();
        tiles.posX = centerX + 80f;
        tiles.posY = centerY;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }

    @Override
    protected final void layoutTop() {
        super.layoutTop();
        tiles.posX = centerX + 80f;
        tiles.posY = centerY;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }

    @Override
    protected final void layoutRightBack() {
        super.layoutRightBack();
        tiles.posX = centerX + 80f;
        tiles.posY = centerY;
        tiles.maxValue = maxBet;
        tiles.rotation = 0f;
    }
}
