package app.game;

import java.util.TimerTask;

public class Player extends Sprite {

    /**
     * Moves the player towards a target position over time.
     */
    public final class Mover extends TimerTask {

	        /**
	         * Remaining and total move time, in seconds.
	         */
	        private float remainingTime, totalTime;

        /**
         * Target position.
         */
        float targetX, targetY;

        /**
         * Distance to cover on X and Y.
         */
        float deltaX, deltaY;

        /**
         * Created mover with target position.
         * @param destX target to locate
         * @param destY target to locate
         */
        public Mover(float destX, float destY) {
            remainingTime = totalTime = 0.3F;
            targetX = destX;
            targetY = destY;
            
            // Khoảng cách cần di chuyển
            deltaX = destX - x;
            deltaY = destY - y;
            
        }
        
        /**
         * One step of the move.
         */
        @Override
        public final void run() {
            // decrement
            remainingTime -= 0.02F;
            if (remainingTime < 0) {
                remainingTime = 0;
            }
            x =
                targetX - deltaX * remainingTime / totalTime;
            y =
                targetY - deltaY * remainingTime / totalTime;
            visible = true;
            positionDirty = true;
            if (remainingTime <= 0) {
                this.cancel();
                synchronized (Player.this) {
                    if (mover == this) {
                        mover = null;
                    }
                }
            }

        } // end run
        
    }
    
    /**
     * Steps the frame of the player between 0 and 5.
     */
    public final class Stepper extends TimerTask {

        /**
         * Current frame and step direction.
         */
        int frame, step;

        /**
         * @param phase 0 counts up from frame 0, anything else counts down from frame 5
         */
        public Stepper(int phase) {
            if (phase == 0) {
                frame = 0;
                step = 1;
            } else {
                frame = 5;
                step = -1;
            }

        }

        /**
         * task to repeat
         */
        @Override
        public final void run() {
            
            // move grid position
            CardGrid grid = Player.this.getGrid();
            if (frame < grid.frameCount) {
                int columns = grid.columns;
                grid.setCell(frame % columns, frame / columns);
            }
            frame += step;
            if (frame > 5 || frame < 0) {
                this.cancel();
                Player.this.refresh();
            }
        }
    }
    
    /**
     * Position coordinate of player on the game board.
     */
    public byte row = 0, column = 1;

    /**
     * Playing state.
     */
    public int state = 1;

    public int index;

    /**
     * Back card sprite.
     */
    protected Sprite backCard;

    /**
     * Front card sprite.
     */
    protected Sprite frontCard;

    /**
     * Current move animation.
     */
    public Mover mover;

    /**
     * Animation mode; 1 uses a single sprite without card sprites.
     */
    public static int animationMode = 0;

    public Player(byte col, byte rw, float x, float y) {
        super(x, y, animationMode == 0 ? AppContext.getCardBgRegion() : AppContext
            .getCardDeckRegion());
        if (animationMode != 1) {
            // Tạo 2 actor
            
            frontCard = new Sprite(0, 0, AppContext.getCardNumberRegion());

            backCard = new Sprite(0, 0, AppContext.getCardTypeRegion());
            Stage scene = AppContext.gameScene;
            // Gắn 2 thẻ vào player qua vòng cập nhật của scene
            Refresher renderThread = new Refresher (this);
            scene.taskQueue.add(renderThread);
            final Sprite element = frontCard;
            element.x = 4;
            element.y = 0;
            element.visible = true;
            element.positionDirty = true;
            final Sprite actor_2 = backCard;
            actor_2.x = -3;
            actor_2.y = 24;
            actor_2.visible = true;
            actor_2.positionDirty = true;
        }
        column = col;
        row = rw;
        // Chuẩn bị dữ liệu
        refresh();
    }

    /**
     * Sets column and row and redraws.
     */
    public final void setCoords(byte col, byte rw) {
        column = col;
        row = rw;
        refresh();
    }

    /**
     * Resets the state to 0 and redraws.
     */
    public final void resetState() {
        
        state = 0;
        refresh();
    }

    /**
     * Sets the state and redraws.
     */
    public final void setState(int phase) {
        this.state = phase;
        this.refresh();
        
    }

    /**
     * Flips the state, animated unless in mode 1.
     */
    public final void animate() {

        if (animationMode == 1) {

            this.state = 1 - this.state;
            this.refresh();
        }
        else {

            Stepper stepper = new Stepper(this.state);
            state = 1 - state;
            AppContext.timer.scheduleAtFixedRate(stepper, 0, 20);
        }
    }

    /**
     * Moves the player to (x,y).
     */
    public final void moveTo(float x, float y) {
        // quit if other scheduled task
        this.cancelMove();
        synchronized (this) {
            mover = new Mover(x, y);
            AppContext.timer.scheduleAtFixedRate(mover, 20, 20);
        }
        
    }

    public final synchronized void cancelMove() {
        if (mover != null) {
            mover.cancel();
            mover = null;
        }
    }

    /**
     * Updates the displayed frames from state, column and row.
     */
    protected final synchronized void refresh() {
        if (Player.animationMode == 1) {
            if (this.state == 0) {
                this.getGrid().setCell(2, 4);
            }
            else {
                this.getGrid().setCell(this.column - 1, this.row);
            }
        }
        else {
            if (this.state == 0) {
                CardGrid grid = this.getGrid();
                if (grid.frameCount > 0) {
                    int columns = grid.columns;
                    grid.setCell(0 % columns, 0 / columns);
                }
                // ẩn 2 thẻ
                this.frontCard.setVisible(false);
                this.backCard.setVisible(false);
            }
            else {
                CardGrid grid = this.getGrid();
                if (5 < grid.frameCount) {
                    int columns = grid.columns;
                    grid.setCell(5 % columns, 5 / columns);
                }
                int face = this.row == 1 || this.row == 2 ? 1 : 0;

                if (this.column == 1) {
                    this.frontCard.getGrid().setCell(12, face);
                }
                else {
                    this.frontCard.getGrid().setCell(this.column - 2, face);
                }
                CardGrid backGrid = this.backCard.getGrid();
                if (this.row < backGrid.frameCount) {
                    int columns = backGrid.columns;
                    backGrid.setCell(this.row % columns, this.row / columns);
                }
                // hiện 2 thẻ
                this.frontCard.setVisible(true);
                this.backCard.setVisible(true);
            }
        }
    }
    
}
