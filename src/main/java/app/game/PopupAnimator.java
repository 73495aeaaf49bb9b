/*
 * Shows a pointing-hand hint on a scene: a hand sprite slides to a target point, then a circle
 * grows around it. startAnimation places the hand, queues a FadeRunnable on the game scene and
 * runs a FadeTask every 20 ms on the shared timer, which moves the hand for about a second and
 * then grows the glow for about 1.5 seconds. The busy flag is shared: the task hides both sprites
 * and cancels itself once busy is false, which cancelTimeout also forces.
 */
package app.game;

import java.util.TimerTask;

public final class PopupAnimator {
	public static boolean enabled;
	public static final int LEFT_OFFSET = AppContext.cameraWidth - 50;
	public static final int CENTER_X = AppContext.cameraWidth / 2;
	public static final int RIGHT_X = (AppContext.cameraWidth / 2) + 100;
	public static final int CENTER_Y = AppContext.cameraWidth / 2;
	public static final int MID_Y = AppContext.cameraWidth / 2;
	
	protected Sprite sprite;
	protected Sprite glow;
	protected BaseScene scene;
	protected boolean busy;
	protected FadeTask fadeTask;
	protected TimerTask timeoutTask;

	public final int halfWidth = AppContext.cameraWidth / 2;
	/**
	 * Used in startAnimation as the hand's starting y, not as a time.
	 */
	public final int duration = 190;
	
	/**
	 * Both sprites share z-index 400 and start hidden; the hand is fixed at 40 by 40.
	 */
	public PopupAnimator() {
		this.sprite = new Sprite(0.0F, 0.0F, AppContext.getHandClickRegion());
		this.glow = new Sprite(0.0F, 0.0F, AppContext.getCircleRegion());
		this.sprite.width = 40.0F;
		this.sprite.height = 40.0F;
		this.sprite.updateBounds();
		this.sprite.setZIndex(400);
		this.glow.setZIndex(400);
		this.sprite.setVisible(false);
		this.glow.setVisible(false);
	}

	public final void attach(Scene scene) {
		this.scene = scene;
		scene.addChild(this.glow);
		scene.addChild(this.sprite);
	}

	public final void scheduleFade() {
		// attach must run first, because the scene is set only there.
		BaseScene scene = this.scene;
		PopupAttachTask task = new PopupAttachTask(this);
		scene.tasks.add(task);
	}

	public final synchronized void startTimeout(int direction, int mode) {
		// Cancelling the earlier timeout also clears busy, and only one TimeoutTask stays pending,
		// firing after 8 seconds.
		this.cancelTimeout();
		this.timeoutTask = new TimeoutTask(this, direction, mode);
		AppContext.timer.schedule(this.timeoutTask, 8000L);
	}

	public final synchronized void cancelTimeout() {
		if (this.timeoutTask != null) {
			this.timeoutTask.cancel();
			this.timeoutTask = null;
		}
		
		this.busy = false;
	}

	protected final void startAnimation(int key, int newX, int newY) {
		// Nothing happens while the static enabled flag is off.
		if (!enabled) return;

		this.busy = true;
		Sprite sprite = this.sprite;
		// The hand starts at x = key, y = 190, and FadeTask's constructor reads this position to
		// get the travel, so it has to be set first.
		sprite.x = key;
		sprite.y = (float) duration;
		sprite.positionDirty = true;
		sprite.boundsDirty = true;
		this.sprite.setVisible(true);
		EventBus eventBus = AppContext.gameScene;
		FadeRunnable r = new FadeRunnable(this);
		eventBus.taskQueue.add(r);
		synchronized (this) {
			this.fadeTask = new PopupAnimator.FadeTask(newX, newY);
			// The 20 ms period matches the 0.02 step that FadeTask.run subtracts or adds on each
			// tick.
			AppContext.timer.scheduleAtFixedRate(this.fadeTask, 0L, 20L);
		}
	}

// Slides the hand sprite to the target, then grows the circle around it.
public final class FadeTask extends TimerTask {
	/**
	 * At 0.02 per tick the move takes 50 ticks and the glow about 75.
	 */
	private float moveDuration = 1.0F;
	private float growDuration = 1.5F;
	private float moveRemaining = 1.0F;
	private float growElapsed = 0.0F;
	float targetX;
	float targetY;
	float deltaX;
	float deltaY;
	
	public FadeTask(float targetX, float targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
		this.deltaX = (targetX - PopupAnimator.this.sprite.x);
		this.deltaY = (targetY - PopupAnimator.this.sprite.y);
	}

	@Override
	public final void run() {
		if (this.moveRemaining > 0.0F) {
			this.moveRemaining -= 0.02F;
			if (this.moveRemaining < 0.0F) this.moveRemaining = 0.0F;
			Sprite sprite = PopupAnimator.this.sprite;
			// Linear path: with moveRemaining at 0.5 the hand is halfway, and the clamp above
			// lands it exactly on the target.
			float newX = this.targetX - this.deltaX * this.moveRemaining / this.moveDuration;
			float newY = this.targetY - this.deltaY * this.moveRemaining / this.moveDuration;
			sprite.x = newX;
			sprite.y = newY;
			sprite.positionDirty = true;
			sprite.boundsDirty = true;
			if (this.moveRemaining <= 0.0F) {
				Sprite glow = PopupAnimator.this.glow;
				// The glow starts at zero size and is shown only once the hand arrives.
				glow.width = 0.0F;
				glow.height = 0.0F;
				glow.updateBounds();
				PopupAnimator.this.glow.setVisible(true);
			}
			if (!PopupAnimator.this.busy) this.hideSprites();
			return;
		}

		this.growElapsed += 0.02F;
		Sprite glow = PopupAnimator.this.glow;
		// The glow grows linearly to 100 by 100, so after 0.75 it is 50 wide.
		float newWidth = this.growElapsed / this.growDuration * 100.0F;
		float newHeight = this.growElapsed / this.growDuration * 100.0F;
		glow.width = newWidth;
		glow.height = newHeight;
		glow.updateBounds();
		Sprite glowField = PopupAnimator.this.glow;
		// Centers the glow on the hand shifted by 3, so a 50-wide glow sits at the hand's x minus
		// 22.
		float newX = PopupAnimator.this.sprite.x - PopupAnimator.this.glow.width / 2.0F + 3.0F;
		float newY = PopupAnimator.this.sprite.y - PopupAnimator.this.glow.height / 2.0F + 3.0F;
		glowField.x = newX;
		glowField.y = newY;
		glowField.positionDirty = true;
		glowField.boundsDirty = true;
		if (this.growElapsed >= this.growDuration) PopupAnimator.this.busy = false;
		if (!PopupAnimator.this.busy) this.hideSprites();
	}

	/**
	 * Cancels whatever task the outer field holds and hides both sprites; only a new
	 * startAnimation shows them again.
	 */
	private void hideSprites() {
		if (PopupAnimator.this.fadeTask != null) {
			PopupAnimator.this.fadeTask.cancel();
			PopupAnimator.this.fadeTask = null;
		}
			
		PopupAnimator.this.sprite.setVisible(false);
		PopupAnimator.this.glow.setVisible(false);
	}
}
}
