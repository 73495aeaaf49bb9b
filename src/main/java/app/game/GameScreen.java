/*
 * Slider panel for picking an integer between minValue and maxValue. topSprite holds the knob
 * (bottomSprite), the value label and four buttons. attachTo adds the panel to a table screen and
 * registers its touch areas, and open resets the value to minValue and shows the panel.
 * onSliderTouch turns a drag on the track into a value. setRange and attachTo must both run before
 * open, since open reads the range and uses panel. Every value passes through setScore, which
 * clamps it and redraws the label.
 */
package app.game;

public final class GameScreen {
    /**
     * Shared by every instance; a value of 0 or less turns off snapping in onSliderTouch.
     */
    public static int step = 10;
    protected int maxValue;
    protected int currentValue;
    protected Scene panel;
    protected int minValue;
    protected IntResultListener host;
    protected TableCallback2 screenListener;
    protected Sprite topSprite;
    protected Sprite bottomSprite;
    protected TextNode scoreLabel;
    protected CooldownHost buttonLarge;
    protected CooldownHost buttonSmall;
    protected CooldownHost buttonLeft;
    protected CooldownHost buttonRight;

    public GameScreen(BaseTableScreen host, BaseTableScreen screenListener) {
        this.host = host;
        this.screenListener = screenListener;
        this.topSprite = new SliderTouchListener(this,
                AppContext.getScrollRegion());

        this.bottomSprite = new Sprite(0.0f, 0.0f, AppContext.getSliderRegion());

        this.scoreLabel = new TextNode(0.0f, 0.0f, AppContext.font32, "0", 10);
        this.buttonLarge = new CooldownHost(400.0f, 60.0f,
                AppContext.getCancelRegion());
        this.buttonLarge.setListener(new StepCallback(this));

        this.buttonSmall = new CooldownHost(100.0f, 60.0f,
                AppContext.getOkRegion());
        this.buttonSmall.setListener(new ResultStepCallback(this));

        this.buttonLeft = new CooldownHost(43.0f, 198.0f, AppContext
                .getMinusRegion());
        this.buttonLeft.setListener(new ProgressAnimator(this));

        this.buttonRight = new CooldownHost(482.0f, 198.0f, AppContext
                .getPlusRegion());
        this.buttonRight.setListener(new SliderUpdater(this));

        // Only topSprite is added to the scene in attachTo, so the knob, label and buttons appear
        // as its children.
        this.topSprite.addChild(this.bottomSprite);
        this.topSprite.addChild(this.scoreLabel);
        this.topSprite.addChild(this.buttonLarge);
        this.topSprite.addChild(this.buttonSmall);
        this.topSprite.addChild(this.buttonLeft);
        this.topSprite.addChild(this.buttonRight);
    }

    public final void setScore(int score) {
        // The value is clamped to minValue first and then to maxValue, so if min is above max the
        // result is maxValue.
        if (score < this.minValue) {
            score = this.minValue;
        }
        if (score > this.maxValue) {
            score = this.maxValue;
        }

        this.currentValue = score;
        // %,d adds grouping separators, so 12500 becomes 12,500 in an English locale.
        this.scoreLabel.setText(String.format("%,d", new Object[] {
                Integer.valueOf(this.currentValue)
        }));

        SceneNode me = this.scoreLabel;
        // The label is centred using its width as read after the new text is set.
        me.x = this.topSprite.width / 2.0f - this.scoreLabel.width / 2.0f;
        me.y = 140.0f;
        me.visible = true;
        me.positionDirty = true;
    }

    public final void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
    }

    // Maps a touch on the slider track (x between 200 and 410) to a value, snapped to step, and moves the knob there.
    static void onSliderTouch(GameScreen screen, float x, float y) {
        // The touch counts for y from 160 to 300 and for x across the track widened by half the
        // knob on each side, so a touch on the knob at either end still counts.
        if (TouchUtil.isInside(x, y, 200.0f - screen.bottomSprite.width / 2.0f, 160.0f,
                410.0f + screen.bottomSprite.width / 2.0f, 300.0f)) {
            if (x < 200.0f) {
                x = 200.0f;
            }
            float clampedX = x > 410.0f ? 410.0f : x;
            // Linear map over the 210-pixel track: with range 0 to 1000 and x = 250, (50/210)*1000
            // truncates to 238, and step 10 snaps it down to 230.
            int value = screen.minValue
                    + (int) ((clampedX - 200.0f) / 210.0f * (screen.maxValue - screen.minValue));
            // Snapping is to multiples of step, not to offsets from minValue: with min 5, a value
            // of 7 snaps to 0, and setScore raises it back to 5.
            screen.setScore(step > 0 ? value - value % step : value);

            SceneNode me = screen.bottomSprite;
            me.x = clampedX - screen.bottomSprite.width / 2.0f;
            me.y = 200.0f;
            me.visible = true;
            me.positionDirty = true;
        }
    }

    public final void attachTo(BaseTableScreen panel) {
        panel.addChild(this.topSprite);
        panel.registerTouchArea((Scene.TableListener) this.topSprite);
        panel.registerTouchArea((Scene.TableListener) this.buttonLarge);
        panel.registerTouchArea((Scene.TableListener) this.buttonSmall);
        panel.registerTouchArea((Scene.TableListener) this.buttonRight);
        panel.registerTouchArea((Scene.TableListener) this.buttonLeft);
        this.panel = panel;

        SceneNode me = this.topSprite;
        me.x = 0.0f;
        me.y = 481.0f;
        me.visible = true;
        me.positionDirty = true;
    }

    public final void hideSprites() {
        SceneNode me = this.topSprite;
        // Same position that attachTo sets; visible stays true.
        me.x = 0.0f;
        me.y = 481.0f;
        me.visible = true;
        me.positionDirty = true;
    }

    public final void open() {
        setScore(this.minValue);

        SceneNode me = this.bottomSprite;
        // x 200 is the start of the track, which matches the value set by setScore(minValue).
        me.x = 200.0f - this.bottomSprite.width / 2.0f;
        me.y = 200.0f;
        me.visible = true;
        me.positionDirty = true;

        this.topSprite.fadeIn(500);

        me = this.topSprite;
        me.x=AppContext.cameraWidth / 2 - this.topSprite.width / 2.0F;
        me.y=(240.0f - this.topSprite.height / 2.0f);

        me.visible = true;
        me.positionDirty = true;

        // The buttons go last again, so the scene asks them before the seats' icons, which the
        // table registers again once it is ready.
        for (apz area : new apz[] {buttonLarge, buttonSmall, buttonRight, buttonLeft}) {
            panel.unregisterTouchArea((BaseScene.TouchArea) area);
            panel.registerTouchArea((BaseScene.TouchArea) area);
        }

        AppContext.gameScene.taskQueue.add(new ScreenRefresher(this));
        this.screenListener.onShow();
    }
}
