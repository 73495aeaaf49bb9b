package app.game;

/**
 * Seat whose cards live in drawables as draggable items. Seats are ranked by hand score first, then by
 * highest card.
 */
public final class HandSeat extends BaseSeat
{
    public static int       LARGE_OFFSET    = 100;
    public static int       SMALL_OFFSET    = 20;
    public static int       MEDIUM_OFFSET   = 40;

    public int              rank;
    public BacayHand        hand;

    public HandSeat(GameHost tableSettings)
    {
        super(tableSettings);
    }

    @Override
    public final void reset()
    {
        super.reset();

        // With an empty drawables the update task and the slot refresh are both skipped.
        if (drawables.size() == 0) return;

        // The task is handed the drawables while it is still full, and the items are removed only
        // after this call returns.
        MessageUtil.runAndWait(drawables.listener, new ContainerListener(drawables));

        // Items are removed from index 0 until none are left.
        while (drawables.size() > 0)
        {
            drawables.remove(0);
        }

        onSlotChanged(slotCount);
    }

    /**
     * Moves the chip sprite to the pile's position and shows it while the seat is active.
     */
    public final void syncSprite()
    {
        if (chipPile == null) return;

        // An active seat shows the sprite at the pile position, an inactive one hides it. The
        // sprite flag and the pile flag are kept equal.
        if (active)
        {
            chipPile.rootNode.x = chipPile.posX;
            chipPile.rootNode.y = chipPile.posY;
            chipPile.rootNode.positionDirty = true;
            chipPile.rootNode.boundsDirty = true;
            chipPile.rootNode.setVisible(true);
            chipPile.animating = true;
        }
        else
        {
            chipPile.rootNode.setVisible(false);
            chipPile.animating = false;
        }
    }

    @Override
    public final void setState(int updateType)
    {
        super.setState(updateType);

        syncSprite();
    }

    /**
     * True only for a strictly higher score, or an equal score where the other hand's highest card
     * is lower by BacayHand.isLowerCard. Equal hands with neither card lower leave neither seat
     * ranked above the other.
     */
    public final boolean isRankedAbove(HandSeat other)
    {
        BacayHand otherHand = other.hand;
        BacayHand _hand = hand;

        if (_hand.getScore() > otherHand.getScore()) return true;
        if (_hand.getScore() == otherHand.getScore())
        {
            if (BacayHand.isLowerCard(otherHand.getHighestCard(), _hand.getHighestCard())) { return true; }
        }
        return false;
    }

    public final int getScore()
    {
        return hand.getScore();
    }

    public final void confirmUnplaced()
    {
        for (Player player : drawables)
        {
            if (player.state == 0) player.animate();
        }
    }

    public final void bindSource(CardTable source)
    {
        drawables.dirty = true;

        for (DraggableItem item : drawables)
        {
            item.liftOnTap = true;
        }

        drawables.notifyScene = true;
        // Only done when a listener is set. The items are taken off the scene's touch areas before every item
        // is registered again.
        if (drawables.listener != null)
        {
            drawables.notifyTiles();
            for (int i = 0; i < drawables.size(); i++)
            {
                drawables.listener.registerTouchArea((Scene.Node) drawables.get(i));
            }
        }

        drawables.setFilter(source);
    }

    /**
     * Adds one item per card, each starting at the seat center. Items already in drawables are kept,
     * not cleared. The local player's own cards come face down (state 0), to be turned up by tapping
     * them; another seat's show face up.
     */
    public final void setHand(BacayHand newHand)
    {
        hand = newHand;

        for (int i = 0; i < hand.size(); i++)
        {
            Card _card = hand.get(i);
            DraggableItem card = new DraggableItem(_card.row, _card.col, centerX, centerY);
            if (isLocalPlayer) card.resetState();
            drawables.initTile(card);
            drawables.add(card);
        }
    }

    @Override
    public final boolean registerListener()
    {
        if (!super.registerListener()) return false;

        // The notifier is registered before the update task runs.
        table.tasks.add(new ConditionalNotifier(chipPile, table));

        MessageUtil.runAndWait(drawables.listener, new ListRefreshTask(drawables));

        return true;
    }

    @Override
    public final void setTable(Scene scene)
    {
        super.setTable(scene);

        drawables.setListener(scene);
    }

    @Override
    protected final void layoutRaised()
    {
        super.layoutRaised();

        // The raised layout (position 0) puts cards 100 right and 10 up with MEDIUM_OFFSET (40) spacing. The
        // other layouts sit 80 left or right with SMALL_OFFSET (20).
        drawables.posX = centerX + 100;
        drawables.posY = centerY - 10;
        drawables.gap = MEDIUM_OFFSET;
        drawables.angle = 0;
    }

    @Override
    protected final void layoutLeft()
    {
        super.layoutLeft();

        drawables.posX = centerX - 80;
        drawables.posY = centerY;
        drawables.gap = SMALL_OFFSET;
        drawables.angle = 0;
    }

    @Override
    protected final void layoutLeftAlt()
    {
        super.layoutLeftAlt();

        drawables.posX = centerX - 80;
        drawables.posY = centerY;
        drawables.gap = SMALL_OFFSET;
        drawables.angle = 0;
    }

    @Override
    protected final void layoutRight()
    {
        super.layoutRight();

        drawables.posX = centerX + 80;
        drawables.posY = centerY;
        drawables.gap = SMALL_OFFSET;
        drawables.angle = 0;
    }

    @Override
    protected final void layoutTop()
    {
        super.layoutTop();

        drawables.posX = centerX + 80;
        drawables.posY = centerY;
        drawables.gap = SMALL_OFFSET;
        drawables.angle = 0;
    }

    @Override
    protected final void layoutRightBack()
    {
        super.layoutRightBack();

        drawables.posX = centerX + 80;
        drawables.posY = centerY;
        drawables.gap = SMALL_OFFSET;
        drawables.angle = 0;
    }
}
