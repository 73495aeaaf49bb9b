/*
 * Sets up a table screen with six seat buttons, a chip pile at the table centre and a GameScreen
 * touch handler. Solo rooms build and register only seats 0 and 3. ChipReturnTask slides the chip
 * piles of the active seats to the centre, shows the total on the centre pile and then runs
 * pendingCallback once. setTableMoney also copies the value into GameScreen's static step.
 */
package app.game;

import android.os.Handler;

import talmelin.gamehd.GameTableActivity;

import java.util.TimerTask;

/**
 * Base table with six seat buttons, a center chip counter and a touch handler covering the table.
 */

public abstract class BaseTableScreen extends BaseGameTable implements IntResultListener {
	/**
	 * Half the camera width minus 50; with a width of 800 this is 350. The centre pile and
	 * ChipReturnTask both use it, together with y = 260.
	 */
	public static final int centerX 		= AppContext.cameraWidth / 2 - 50;
	public GameScreen touchHandler;
	/**
	 * Run once with a null message when a ChipReturnTask finishes, then cleared, so it must be set
	 * before that task ends.
	 */
	protected Handler.Callback pendingCallback = null;
	public Handler.Callback callback = null;
	public ChipPile centerChip;

	@Override
	public final TweenedSprite getPlayer(int index) {
		return getSeatAt(index);
	}

	public BaseTableScreen(GameTableActivity app) {
		super(app);
		Player.animationMode = 0;
		centerChip=new ChipPile();
		centerChip.posX=centerX;
		centerChip.posY=260f;
		this.addChild(centerChip.rootNode);
		touchHandler = new GameScreen(this,this);
		touchHandler.attachTo(this);
	}

	@Override
	public final void setTableMoney(int state) {
		super.setTableMoney(state);
		// GameScreen snaps the slider to a static step, so the table money is copied there on
		// every change.
		GameScreen.step = state;
	}

	@Override
	public void onIndexSelected(int index) {

	}

	/**
	 * Moves the chip counters of the seats to the center and then shows the total there.
	 */
	public final class ChipReturnTask extends TimerTask {
		float[] startX,startY;
		int value;
		/**
		 * Each run subtracts 0.02, so a full return takes 30 runs of the timer.
		 */
		private float duration=0.6f;
		private float remaining;

		public ChipReturnTask(int value) {
			this.value = value;
			this.remaining=duration;
			startX=new float[6];
			startY=new float[6];
			for(int i=0;i<6;i++){
				// Only seats that exist, are not in state 2 and have an animating pile move. Other
				// entries stay 0, and run applies the same test.
				if(getSeatAt(i)!=null && getSeatAt(i).state!=2 && getSeatAt(i).chipPile.animating){
					// Offset from the seat pile to the centre. With posX 100 and centerX 350 this
					// is 250; with 0.3 of 0.6 left, x = 350 - 125 = 225, and at 0 it is 350.
					startX[i]=centerX-getSeatAt(i).chipPile.posX;
					startY[i]=260f-getSeatAt(i).chipPile.posY;
				}
			}
		}

		@Override
		public final void run() {
			remaining-=0.02f;
			// The clamp makes the last step land exactly on the centre.
			if(remaining<0) remaining=0;
			for(int i=0;i<6;i++){
				if(getSeatAt(i)!=null && getSeatAt(i).state!=2 && getSeatAt(i).chipPile.animating){
					SceneNode node = getSeatAt(i).chipPile.rootNode;
					float x	= centerX-(startX[i]*remaining/duration);
					float y	= 260f-(startY[i]*remaining/duration);
					node.x=x; node.y=y; node.positionDirty=true; node.boundsDirty=true;
				}
			}
			// The task cancels itself and then swaps each seat pile (hidden and zeroed) for the
			// centre pile showing the total.
			if(remaining<=0){
				this.cancel();
				for(int i=0;i<6;i++){
					if(getSeatAt(i)!=null && getSeatAt(i).state!=2 && getSeatAt(i).chipPile.animating){
						ChipPile counter = getSeatAt(i).chipPile;
						counter.rootNode.setVisible(false); counter.animating=false; getSeatAt(i).chipPile.setValue(0);
					}
				}
				centerChip.setValue(value);
				centerChip.rootNode.x=centerChip.posX; centerChip.rootNode.y=centerChip.posY; centerChip.rootNode.positionDirty=true; centerChip.rootNode.boundsDirty=true;
				centerChip.rootNode.setVisible(true);
				centerChip.animating=true;

				if(pendingCallback!=null){
					pendingCallback.handleMessage(null);
					pendingCallback=null;
				}
				return;
			}
		}
	}

	/**
	 * Slots can be empty, which is why callers check for null before using the seat.
	 */
	public BaseSeat getSeatAt(int idx) {
		return (BaseSeat) gameState.slotAt(idx);
	}

	@Override
	protected final void initViews() {
		seats = new Sprite[6];

		if(app == RoomType.SOLO) {
			// solo tables only use seats 0 and 3
			for(int i=0;i<2;i++){
				seats[i*3]=MenuLayoutFactory.createIconButton(this, BaseSeat.getSeatX(i*3)-35, BaseSeat.getSeatY(i*3)-35);
				this.addChild(seats[i*3]);
			}
		} else {
			for (int i=0;i<6;i++) {
				seats[i] = MenuLayoutFactory.createIconButton(this, BaseSeat.getSeatX(i)-35, BaseSeat.getSeatY(i)-35);
				this.addChild(seats[i]);
				this.registerTouchArea((Scene.TouchArea) seats[i]);
			}
		}
	}

	@Override
	protected final void onTableReady() {
		// For solo rooms, touch areas for the two seats are registered only here, after the table
		// is ready.
		if(app == RoomType.SOLO) {
			for(int i=0;i<2;i++){
				this.registerTouchArea((Scene.TouchArea) seats[i*3]);
			}
		} else {
			for (int i=0;i<6;i++) {
				this.registerTouchArea((Scene.TouchArea) seats[i]);
			}
		}
	}
}
