package app.game;

/**
 * Seat whose cards live in queue as draggable items. Seats are ranked by hand score first, then by
 * highest card.
 */
public final class HandSeat extends BaseSeat
{
    public static int       LARGE_OFFSET    = 100;
    public static int       SMALL_OFFSET    = 20;
    public static int       MEDIUM_OFFSET   = 40;

    public int              rank;

    public HandSeat(GameHost tableSettings)
    {
        super(tableSettings);
    }

    @Override
    public final void update()
    {
        super.update();

        // With an empty queue the update task and the slot refresh are both skipped.
        if (queue.size() == 0) return;

        // The task is handed the queue while it is still full, and the items are removed only
        // after this call returns.
        MessageUtil.runAndWait(queue.listener, new ItemUpdateTask(queue));

        // Items are removed from index 0 until none are left.
        while (queue.size() > 0)
        {
            queue.remove(0);
        }

        refreshSlot(slotIndex);
    }

    /**
     * Moves the chip sprite to the pile's position and shows it while the seat is active.
     */
    public final void syncSprite()
    {
        if (chipPile == null) return;

        // Any nonzero active value shows the sprite at the pile position, and zero hides it. The
        // sprite flag and the pile flag are kept equal.
        if (active != 0)
        {
            chipPile.sprite.targetX = chipPile.x;
            chipPile.sprite.targetY = chipPile.y;
            chipPile.sprite.moved = true;
            chipPile.sprite.needsRedraw = true;
            chipPile.sprite.setVisible(true);
            chipPile.visible = true;
        }
        else
        {
            chipPile.sprite.setVisible(false);
            chipPile.visible = false;
        }
    }

    @Override
    public final void onTick(int updateType)
    {
        super.onTick(updateType);

        syncSprite();
    }

    /**
     * True only for a strictly higher score, or an equal score where the other hand's highest card
     * is lower by CardHand2.isLowerCard. Equal hands with neither card lower leave neither seat
     * ranked above the other.
     */
    public final boolean isRankedAbove(HandSeat other)
    {
        CardHand2 otherHand = ((CardHand2) other.hand);
        CardHand2 _hand = ((CardHand2) hand);

        if (_hand.getScore() > otherHand.getScore()) return true;
        if (_hand.getScore() == otherHand.getScore())
        {
            if (CardHand2.isLowerCard(otherHand.getHighestCard(), _hand.getHighestCard())) { return true; }
        }
        return false;
    }

    public final int getScore()
    {
        return ((CardHand2) hand).getScore();
    }

    public final void confirmUnplaced()
    {
        for (Player player : queue)
        {
            if (player.phase == 0) player.animate();
        }
    }

    public final void bindSource(CardTable source)
    {
        queue.dirty = true;

        for (DraggableItem item : queue)
        {
            item.liftOnTap = true;
        }

        queue.enabled = true;
        // Only done when a listener is set. The queue is taken out of the scene before every item
        // is added back as a node.
        if (queue.listener != null)
        {
            queue.removeFromScene();
            for (int i = 0; i < queue.size(); i++)
            {
                queue.listener.registerTouchArea((Scene.Node) queue.get(i));
            }
        }

        queue.updateWith(source);
    }

    /**
     * Adds one item per card, each starting at the seat center. Items already in queue are kept,
     * not cleared.
     */
    public final void setHand(CardHand2 newHand)
    {
        hand = newHand;

        for (int i = 0; i < hand.size(); i++)
        {
            Card _card = hand.get(i);
            DraggableItem card = new DraggableItem(_card.row, _card.col, centerX, centerY);
            queue.initTile(card);
            queue.add(card);
        }
    }

    @Override
    public final boolean prepare()
    {
        if (!super.prepare()) return false;

        // The notifier is registered before the update task runs.
        scene.updater.add(new ConditionalNotifier(chipPile, scene));

        MessageUtil.runAndWait(queue.listener, new ItemUpdateTask(queue));

        return true;
    }

    @Override
    public final void attach(Scene scene)
    {
        super.attach(scene);

        queue.setListener(scene);
    }

    @Override
    protected final void layoutDefault()
    {
        super.layoutDefault();

        // The default layout puts cards 100 right and 10 up with MEDIUM_OFFSET (40) spacing. The
        // other layouts sit 80 left or right with SMALL_OFFSET (20).
        queue.posX = centerX + 100;
        queue.posY = centerY - 10;
        queue.spacing = MEDIUM_OFFSET;
        queue.startOffset = 0;
    }

    @Override
    protected final void layoutFront()
    {
        super.layoutFront();

        queue.posX = centerX - 80;
        queue.posY = centerY;
        queue.spacing = SMALL_OFFSET;
        queue.startOffset = 0;
    }

    @Override
    protected final void layoutBack()
    {
        super.layoutBack();

        queue.posX = centerX - 80;
        queue.posY = centerY;
        queue.spacing = SMALL_OFFSET;
        queue.startOffset = 0;
    }

    @Override
    protected final void layoutRight()
    {
        super.layoutRight();

        queue.posX = centerX + 80;
        queue.posY = centerY;
        queue.spacing = SMALL_OFFSET;
        queue.startOffset = 0;
    }

    @Override
    protected final void layoutRightAlt()
    {
        super.layoutRightAlt();

        queue.posX = centerX + 80;
        queue.posY = centerY;
        queue.spacing = SMALL_OFFSET;
        queue.startOffset = 0;
    }

    @Override
    protected final void layoutCenter()
    {
        super.layoutCenter();

        queue.posX = centerX + 80;
        queue.posY = centerY;
        queue.spacing = SMALL_OFFSET;
        queue.startOffset = 0;
    }
}
