/*
 * Builds a player's seat on the game table (name badge, chip label, frame, level and state) and
 * animates two kinds of effects on it. Text messages such as money changes are queued and shown
 * one at a time. showNextMessage takes the head of the queue, adds a TickerText and drives it with
 * FadeTask every 20 ms on a shared timer. Halfway through, FadeTask clears busy and pulls the next
 * message, so consecutive messages overlap by half a run. startPulse adds a 180×180 card sprite,
 * which ScaleTask grows around originX/originY.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class TweenedSprite extends TurnTimerSeat
{
    private TickerText titleSprite;
    public Sprite pulseSprite;
    public CardList entries = new CardList();
    public CardGroup drawables = new CardGroup();
    public float originX;
    public float originY;
    public int selectedIndex = -1;
    public int slotCount;
    public int slotIndex;
    public boolean active;
    /**
     * showNextMessage sets this while a message is in its rising half; FadeTask clears it from the
     * timer thread.
     */
    boolean busy = false;
    private List<String> messageQueue = new ArrayList<String>();
    public float titleX;
    public float titleY;
    /**
     * This is the message animation length in seconds. FadeTask subtracts 0.02 per 20 ms tick, so
     * 2.4 gives 120 ticks: about 60 rising and 60 fading.
     */
    public float tweenSpeed = 2.4F;

    public TweenedSprite(GameHost paramGameHost)
    {
        super(paramGameHost.hostName, paramGameHost.chips);
        this.badge = new TextNode(AppContext.font18, MessageUtil.truncateName(this.playerName));
        // The local player sees the account balance from the session, while other seats show the
        // chips passed in. The label is coloured yellow (red 1, green 1, blue 0).
        this.valueLabel = new TextNode(0.0F, 0.0F, AppContext.font18, MessageUtil.truncateName(String.valueOf(this.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : this.chips)), 20);
        this.valueLabel.red = 1.0F;
        this.valueLabel.green = 1.0F;
        this.valueLabel.blue = 0.0F;
        buildLayout();
        CardGrid localCardGrid = AppContext.getItemRegion(paramGameHost.roomName, paramGameHost.minBet);
        this.frame = new Sprite(0.0F, 0.0F, localCardGrid);
        this.frame.width = 55.0F;
        this.frame.updateBounds();
        this.frame.height = 48.0F;
        this.frame.updateBounds();
        buildProgressBar();
        setLevel(paramGameHost.level);
        setState(paramGameHost.status);
        this.active = paramGameHost.active;
    }

    public final synchronized void enqueueMessage(String paramString)
    {
        this.messageQueue.add(paramString);
    }

    /** Clears the seat for a new round (resetRound); each kind of seat empties and lays out its own
     * parts, after what initContent does. */
    public void setupContent()
    {
        initContent();
    }

    public void initContent()
    {
        scheduleOwnerDisplay();
    }

    private void scheduleOwnerDisplay()
    {
        if (this.table == null)
            return;
        // Does nothing before the seat joins a table. It posts only when the pulse sprite exists
        // and is already attached to a parent.
        if ((this.pulseSprite != null) && (this.pulseSprite.parent != null))
            this.table.tasks.post(new OwnerDisplayTask(this));
    }

    public final synchronized void showNextMessage()
    {
        if (this.busy)
            return;
        // busy blocks a second message until the current one reaches the middle of its fade. An
        // empty queue ends the chain.
        if (this.messageQueue.size() == 0)
            return;
        this.busy = true;
        String str = this.messageQueue.remove(0);
        GameSounds.alertSound.play();
        this.titleSprite = new TickerText(this.titleX, this.titleY, AppContext.alertFont, str, TextAlign.CENTER);
        // Z index 200 keeps the message above the pulse sprite, which sits at 150.
        this.titleSprite.setZIndex(200);
        this.table.addChild(this.titleSprite);
        AppContext.gameScene.taskQueue.post(new OwnerResumeTask(this));
        AppContext.timer.scheduleAtFixedRate(new FadeTask(this.titleSprite), 0L, 20L);
    }

    /** The seat's money changes by amount (TLMN's, Xam's and Chan's -2), shown signed over it. */
    public final void showMoneyChange(int amount)
    {
        addChips(amount);
        // The format uses grouping. In an English locale, 1500 gives "+1,500 $", -200 gives "-200
        // $" (the sign comes from %d), and 0 gives "0 $" with no plus.
        enqueueMessage((amount > 0 ? "+" : "") + String.format("%,d", amount) + " $");
        showNextMessage();
    }

    public abstract void onSlotChanged(int paramInt);

    public boolean registerListener()
    {
        if (!super.registerListener())
            return false;
        scheduleOwnerDisplay();
        return true;
    }

    public void setEntries(CardList paramCardList)
    {
        this.entries = paramCardList;
        float f = MenuLayoutFactory.cardOffset;
        for (int i = 0; i < this.entries.size(); i++)
        {
            Card localCard = this.entries.get(i);
            // Each card becomes a tile at x cardOffset, y 187, built from its row and col. Tiles
            // are appended to drawables, which this method does not empty.
            DraggableItem localTileItem = new DraggableItem(localCard.row, localCard.col, f, 187.0F);
            localTileItem.refresh();
            this.drawables.initTile(localTileItem);
            this.drawables.add(localTileItem);
        }
    }

    public final void startPulse(int paramInt)
    {
        this.pulseSprite = new Sprite(0.0F, 0.0F, AppContext.getCardRegion(paramInt));
        this.pulseSprite.setZIndex(150);
        this.pulseSprite.width = 180.0F;
        this.pulseSprite.height = 180.0F;
        this.pulseSprite.updateBounds();
        this.table.addChild(this.pulseSprite);
        AppContext.gameScene.taskQueue.post(new PulseShowTask(this));
        AppContext.timer.scheduleAtFixedRate(new ScaleTask(this.originX, this.originY), 0L, 20L);
    }

    public final class ScaleTask extends TimerTask
    {
        float baseHeight;
        float baseWidth;
        float progress;
        float targetX;
        float targetY;

        public ScaleTask(float paramFloat1, float paramFloat2)
        {
            this.targetX = paramFloat1;
            this.targetY = paramFloat2;
            this.baseWidth = TweenedSprite.this.pulseSprite.width;
            this.baseHeight = TweenedSprite.this.pulseSprite.height;
            // progress counts down from 0.4 by 0.02 per tick: 20 ticks, about 400 ms at the 20 ms
            // period.
            this.progress = 0.4F;
        }

        public final void run()
        {
            this.progress -= 0.02F;
            float f1 = this.progress;
            this.progress = Math.max(f1, 0.0F);
            // f2 runs 0.02, 0.04 … 0.4, so the size goes from 5% to 100% of the base. Clamping
            // progress at 0 makes the last frame exactly full size, and subtracting half the size
            // keeps the sprite centred on the target.
            float f2 = 0.4F - this.progress;
            Sprite localSprite1 = TweenedSprite.this.pulseSprite;
            float f3 = f2 * this.baseWidth / 0.4F;
            float f4 = f2 * this.baseHeight / 0.4F;
            localSprite1.width = f3;
            localSprite1.height = f4;
            localSprite1.updateBounds();
            Sprite localSprite2 = TweenedSprite.this.pulseSprite;
            float f5 = this.targetX - TweenedSprite.this.pulseSprite.width / 2.0F;
            float f6 = this.targetY - TweenedSprite.this.pulseSprite.height / 2.0F;
            localSprite2.x = f5;
            localSprite2.y = f6;
            localSprite2.positionDirty = true;
            localSprite2.boundsDirty = true;
            if (this.progress <= 0.0F)
                cancel();
        }
    }

    public final class FadeTask extends TimerTask
    {
        private float startX = 0.0F / TweenedSprite.this.tweenSpeed;
        /**
         * Per-tick offsets: x stays put, and y decreases by 2.4 / tweenSpeed. At the default speed
         * that is 1 unit per tick, about 60 units over the rising half.
         */
        private float startY = -2.3999999F / TweenedSprite.this.tweenSpeed;
        TickerText sprite;
        private float timeLeft;
        private boolean firstRun;

        public FadeTask(TickerText paramTickerText)
        {
            this.sprite = paramTickerText;
            this.timeLeft = TweenedSprite.this.tweenSpeed;
            this.firstRun = true;
        }

        public final void run()
        {
            // first half: drift the text upwards; second half: fade it out
            if (this.timeLeft >= TweenedSprite.this.tweenSpeed / 2.0F)
            {
                TickerText localTickerText = this.sprite;
                float f3 = this.sprite.x + this.startX;
                float f4 = this.sprite.y + this.startY;
                localTickerText.x = f3;
                localTickerText.y = f4;
                localTickerText.positionDirty = true;
                localTickerText.boundsDirty = true;
            }
            else
            {
                // Runs once, at the midpoint. It releases busy and starts the next queued message
                // while this one fades.
                if (this.firstRun)
                {
                    this.firstRun = false;
                    TweenedSprite.this.busy = false;
                    TweenedSprite.this.showNextMessage();
                }
                // Brightness and alpha fall together from 1 at the midpoint toward 0. At the
                // default speed, timeLeft 0.6 gives 0.5.
                float f6 = this.timeLeft * 2.0F / TweenedSprite.this.tweenSpeed;
                this.sprite.red = f6;
                this.sprite.green = f6;
                this.sprite.blue = f6;
                this.sprite.alpha = f6;
            }
            this.timeLeft -= 0.02F;
            if (this.timeLeft <= 0.0F)
            {
                cancel();
                // The finishing step is handed to the table's task queue instead of running on the
                // timer thread.
                TweenedSprite.this.table.tasks.post(new FadeFinishTask(this));
            }
        }
    }
}
