package app.game;

/**
 * Places the tile list beside the seat for each layout, 80 units from the centre, with maxBet as
 * its gap and no rotation.
 */
public final class SeatAnimationState extends BettingScene {
    public SeatAnimationState(GameHost host) {
        super(host);
    }

    @Override
    public final boolean registerListener() {
        if (!super.registerListener()) {
            return false;
        }

        Scene sceneRef = table;
        // Registers a notifier on the table's tasks, linking this scene to the chip pile.
        sceneRef.tasks.add(new ConditionalNotifier(chipPile, sceneRef));

        CardGroup tileList = drawables;
        Scene activity = tileList.listener;
        // The tiles leave the tile list's scene before registerListener returns true.
        MessageUtil.runAndWait(activity, new ContainerListener(tileList));

        return true;
    }

    @Override
    public final void setTable(Scene scene) {
        super.setTable(scene);
        // The tile list reports to whichever scene this state is attached to.
        drawables.setListener(scene);
    }

    @Override
    protected final void layoutRaised() {
        super.layoutRaised();
        drawables.posX = centerX + 80f;
        // Only the raised layout also lifts the tiles 10 units.
        drawables.posY = centerY - 10f;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }

    @Override
    protected final void layoutLeft() {
        super.layoutLeft();
        drawables.posX = centerX - 80f;
        drawables.posY = centerY;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }

    @Override
    protected final void layoutLeftAlt() {
        super.layoutLeftAlt();
        drawables.posX = centerX - 80f;
        drawables.posY = centerY;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }

    @Override
    protected final void layoutRight() {
        super.layoutRight();
        drawables.posX = centerX + 80f;
        drawables.posY = centerY;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }

    @Override
    protected final void layoutTop() {
        super.layoutTop();
        drawables.posX = centerX + 80f;
        drawables.posY = centerY;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }

    @Override
    protected final void layoutRightBack() {
        super.layoutRightBack();
        drawables.posX = centerX + 80f;
        drawables.posY = centerY;
        drawables.gap = maxBet;
        drawables.angle = 0f;
    }
}
