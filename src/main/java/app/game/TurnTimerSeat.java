/*
 * Models one seat in a card table scene: the player's name and chips, a sprite container that
 * holds the timer bar, progress bar, level icons and ready icon, and a countdown for the player's
 * turn. buildLayout and buildProgressBar must run before the state, message, level and timer
 * methods, because those use the sprites they create; other code assigns frame, badge and
 * valueLabel. setTable stores the scene and attaches the pieces that have no parent yet.
 * startTimer runs a TimerTick every 200 ms, and the tick, startTimer and stopTimer share the
 * seat's lock.
 */
package app.game;

import java.util.TimerTask;

public abstract class TurnTimerSeat {
   public String playerName = null;
   public boolean isLocalPlayer = false;
   /**
    * Chip count for other players only; the local player's amount lives in the session's current
    * user.
    */
   public int chips = 0;
   public Sprite frame = null;
   public Sprite root = null;
   public Sprite timerBar = null;
   public Sprite progressBar = null;
   public Sprite readyIcon = null;
   /**
    * Five slots that buildLayout fills; setLevel shows the first level%5+1 of them.
    */
   public Sprite[] levelIcons = new Sprite[5];
   public Scene table = null;
   public TextNode badge = null;
   public TextNode valueLabel = null;
   public TextNode messageLabel = null;
   public float centerX;
   public float centerY;
   public int state;
   public int totalBet;
   public Refreshable listener;
   /**
    * The current tick task; a tick that is no longer this one returns at once.
    */
   protected TimerTick timerTask;
   protected boolean warned;
   protected float totalTime;
   /**
    * Seconds left; each tick subtracts 0.2 to match the 200 ms period.
    */
   protected float remainingTime;
   protected CardGrid timerFrames;
   public int level;

   public TurnTimerSeat(String name, int value) {
      // Case-insensitive match against the session user's name; name must not be null.
      this.isLocalPlayer = name.equalsIgnoreCase(GameSession.getInstance().getCurrentUser().getName());
      this.playerName = name;
      if (!this.isLocalPlayer) {
         this.chips = value;
      } else {
         // The local player's balance is kept in the session; bring it to the given value
         value -= GameSession.getInstance().getCurrentUser().getMoney();
         // Example: a session balance of 1000 and a value of 1500 give a delta of 500, so the
         // balance becomes 1500.
         GameSession.getInstance().getCurrentUser().addMoney(value);
      }
   }

   public final void addChips(int amount) {
      // The amount may be positive or negative, and totalBet below changes by it for either kind
      // of player.
      if (this.isLocalPlayer) {
         GameSession.getInstance().getCurrentUser().addMoney(amount);
      } else {
         this.chips += amount;
      }

      if (this.valueLabel != null) {
         String formattedAmount = MessageUtil.formatCompactNumber(
             this.isLocalPlayer ? GameSession.getInstance().getCurrentUser().getMoney() : this.chips
         );
         this.valueLabel.setText(formattedAmount);
         // Centers the label horizontally and keeps it 2 units above the bottom of root, the same
         // place attachBadges uses; root must already exist.
         this.valueLabel.x = this.root.width / 2.0F - this.valueLabel.width / 2.0F;
         this.valueLabel.y = this.root.height - this.valueLabel.height - 2.0F;
         this.valueLabel.positionDirty = true;
         this.valueLabel.boundsDirty = true;
      }

      this.totalBet += amount;
   }

   public void setState(int state) {
      this.state = state;
      // Color components: dimmed for state 2, full otherwise
      if (state == 2) {
         // State 2 also drops alpha to 0.2, so the seat becomes nearly transparent as well as
         // dark.
         this.root.red = 0.2F;
         this.root.green = 0.2F;
         this.root.blue = 0.2F;
         this.root.alpha = 0.2F;
         this.frame.red = 0.2F;
         this.frame.green = 0.2F;
         this.frame.blue = 0.2F;
         this.frame.alpha = 0.2F;
         this.readyIcon.setVisible(false);
      } else if (state == 1) {
         this.root.red = 1.0F;
         this.root.green = 1.0F;
         this.root.blue = 1.0F;
         this.root.alpha = 1.0F;
         this.frame.red = 1.0F;
         this.frame.green = 1.0F;
         this.frame.blue = 1.0F;
         this.frame.alpha = 1.0F;
         this.readyIcon.setVisible(false);
      } else {
         this.root.red = 1.0F;
         this.root.green = 1.0F;
         this.root.blue = 1.0F;
         this.root.alpha = 1.0F;
         this.frame.red = 1.0F;
         this.frame.green = 1.0F;
         this.frame.blue = 1.0F;
         this.frame.alpha = 1.0F;
         this.readyIcon.setVisible(true);
      }

      // Frame 1 unless the state is 2, then frame 0
      if (this.state != 2) {
         CardGrid grid = this.timerBar.getGrid();
         if (1 < grid.frameCount) {
            // Cell index 1 maps to column 1%columns and row 1/columns: with 2 columns that is cell
            // (1,0), with 1 column it is (0,1). The frameCount check skips grids too small for it.
            grid.setCell(1 % grid.columns, 1 / grid.columns);
         }
      } else {
         CardGrid grid = this.timerBar.getGrid();
         if (grid.frameCount > 0) {
            grid.setCell(0 % grid.columns, 0 / grid.columns);
         }
      }
   }

   public final void setLevel(int level) {
      this.level = level;
      // grade picks the icon frame and is capped at 8; grade2 is how many icons show. Level 23
      // gives grade 4 and four icons; level 47 gives grade 8 (9 capped) and three icons.
      int grade = Math.min(level / 5, 8);
      int grade2 = level % 5 + 1;

      for (int i = 0; i < 5; i++) {
         CardGrid grid = this.levelIcons[i].getGrid();
         if (grade < grid.frameCount) {
            grid.setCell(grade % grid.columns, grade / grid.columns);
         }
         if (i < grade2) {
            this.levelIcons[i].setVisible(true);
         } else {
            this.levelIcons[i].setVisible(false);
         }
      }
   }

   public final void showMessage(String text) {
      this.messageLabel.setText(text);
      // 50 is half the 100-unit width that buildLayout gives timerBar, the label's parent, so the
      // text sits centered over it.
      this.messageLabel.x = 50.0F - this.messageLabel.width / 2.0F;
      this.messageLabel.y = -2.0F;
      this.messageLabel.positionDirty = true;
      this.messageLabel.boundsDirty = true;
      this.messageLabel.setVisible(true);
      CardGrid grid = this.timerBar.getGrid();
      // Frame 2 while a message is shown
      if (2 < grid.frameCount) {
         grid.setCell(2 % grid.columns, 2 / grid.columns);
      }
   }

   public final void hideMessage() {
      this.messageLabel.setVisible(false);
      // Restores the state-based frame that showMessage replaced with frame 2.
      if (this.state != 2) {
         CardGrid grid = this.timerBar.getGrid();
         if (1 < grid.frameCount) {
            grid.setCell(1 % grid.columns, 1 / grid.columns);
         }
      } else {
         CardGrid grid = this.timerBar.getGrid();
         if (grid.frameCount > 0) {
            grid.setCell(0 % grid.columns, 0 / grid.columns);
         }
      }
   }

   public final void buildLayout() {
      this.root = MenuLayoutFactory.createContainer();
      // A 100 by 100 square raised 10 units; the centering in showMessage depends on this width.
      this.timerBar = new Sprite(0.0F, -10.0F, AppContext.getPlayerFrameRegion());
      this.timerBar.width = 100.0F;
      this.timerBar.height = 100.0F;
      this.timerBar.updateBounds();
      this.messageLabel = new TextNode(
         0.0F, 600.0F, AppContext.font18, "", 10
      );
      // Red text
      this.messageLabel.red = 1.0F;
      this.messageLabel.green = 0.0F;
      this.messageLabel.blue = 0.0F;
      // Picks the frame for the current state; the default state 0 gives frame 1.
      if (this.state != 2) {
         CardGrid grid = this.timerBar.getGrid();
         if (1 < grid.frameCount) {
            grid.setCell(1 % grid.columns, 1 / grid.columns);
         }
      } else {
         CardGrid grid = this.timerBar.getGrid();
         if (grid.frameCount > 0) {
            grid.setCell(0 % grid.columns, 0 / grid.columns);
         }
      }

      // Add message label as child of timerBar
      this.timerBar.addChild(this.messageLabel);
      this.root.addChild(this.timerBar);

      // Level icons stacked vertically
      for (int i = 0; i < 5; i++) {
         this.levelIcons[i] = new Sprite(
            0.0F, 500.0F, AppContext.getRanksRegion()
         );
         this.root.addChild(this.levelIcons[i]);
         this.levelIcons[i].x = 7.0F;
         // Counted up from the bottom: with icons 20 high, icon 0 sits at height-30 and icon 1 at
         // height-50, so the icons rise in a column.
         this.levelIcons[i].y = this.root.height
            - i * this.levelIcons[i].height - 30.0F;
         this.levelIcons[i].positionDirty = true;
         this.levelIcons[i].boundsDirty = true;
      }

      // readyIcon is drawn on top (z-order 100)
      this.readyIcon = new Sprite(0.0F, 0.0F, AppContext.getTableOwnerRegion());
      this.readyIcon.setZIndex(100);
      this.root.addChild(this.readyIcon);
      this.readyIcon.x = -8.0F;
      this.readyIcon.y = -15.0F;
      this.readyIcon.positionDirty = true;
      this.readyIcon.boundsDirty = true;
   }

   public final void buildProgressBar() {
      // Kept in timerFrames because each tick sets its progress value.
      this.timerFrames = AppContext.getPlayerTimeRegion();
      this.progressBar = new Sprite(2.0F, 0.0F, this.timerFrames);
      this.progressBar.height = 24.0F;
      this.progressBar.updateBounds();
      CardGrid grid = this.progressBar.getGrid();
      // Frame 0 is the starting cell; each tick moves it as time runs out.
      if (grid.frameCount > 0) {
         grid.setCell(0 % grid.columns, 0 / grid.columns);
      }
      // Starts with zero width
      this.progressBar.width = 0.0F;
      this.progressBar.updateBounds();
   }

   public final boolean attachToTable() {
      if (this.table == null) {
         return false;
      } else {
         // Because != binds tighter than ==, this test means root has no parent, so a second call
         // never adds root twice; the checks below work the same way.
         if (this.root != null && this.root.parent != null == false) {
            this.root.x = this.centerX - this.root.width / 2.0F;
            this.root.y = this.centerY - this.root.height / 2.0F;
            this.root.positionDirty = true;
            this.root.boundsDirty = true;
            this.table.addChild(this.root);
         }

         if (this.progressBar != null && this.progressBar.parent != null == false) {
            this.root.addChild(this.progressBar);
         }

         if (this.frame != null && this.frame.parent != null == false) {
            this.frame.x = this.root.width / 2.0F - this.frame.width / 2.0F;
            this.frame.y = this.root.height / 2.0F - this.frame.height / 2.0F;
            this.frame.positionDirty = true;
            this.frame.boundsDirty = true;
            this.root.addChild(this.frame);
         }

         return true;
      }
   }

   public final boolean attachBadges() {
      boolean attached;
      // Runs only while the badge exists and has no parent; valueLabel must then be non-null,
      // because it is placed along with the badge.
      if (this.badge != null && this.badge.parent != null == false) {
         this.badge.x = this.root.width / 2.0F - this.badge.width / 2.0F;
         this.badge.y = 2.0F;
         this.badge.positionDirty = true;
         this.badge.boundsDirty = true;
         this.badge.setZIndex(100);
         this.valueLabel.x = this.root.width / 2.0F - this.valueLabel.width / 2.0F;
         this.valueLabel.y = this.root.height - this.valueLabel.height - 2.0F;
         this.valueLabel.positionDirty = true;
         this.valueLabel.boundsDirty = true;
         this.root.addChild(this.badge);
         this.root.addChild(this.valueLabel);
         attached = true;
      } else {
         attached = false;
      }

      return attached;
   }

   public final void centerAvatar() {
      // The same centering as attachToTable, for when centerX or centerY change after the root is
      // attached.
      this.root.x = this.centerX - this.root.width / 2.0F;
      this.root.y = this.centerY - this.root.height / 2.0F;
      this.root.positionDirty = true;
      this.root.boundsDirty = true;
   }

   public boolean registerListener() {
      if (this.table == null) {
         return false;
      } else {
         // Register a refresher for this seat with the table
         Scene scene = this.table;
         // Each call adds another task to the scene's list; nothing here removes it.
         SeatTouchAreaTask refresher = new SeatTouchAreaTask(this);
         scene.tasks.add(refresher);
         return true;
      }
   }

   public void setTable(Scene scene) {
      this.table = scene;
      // Pieces that already have a parent stay where they are, and only unattached ones go onto
      // this scene; the badge result is ignored.
      this.attachToTable();
      this.attachBadges();
   }

   /** Stops the turn timer and hides the seat's message, for a new table state. */
   public void reset() {
      this.stopTimer();
      this.hideMessage();
   }

   /** Takes the seat off its table and stops its timer, when its player leaves. */
   public void dispose() {
      this.stopTimer();
      // stopTimer sets timerTask to null first, so a tick that is already queued returns before it
      // touches the detached sprites.
      if (this.root != null && this.root.parent != null) {
         this.root.parent.detachChild(this.root);
      }
   }

   public final synchronized void startTimer(float given) {
      this.totalTime = given;
      this.remainingTime = given;
      this.warned = false;
      // Cancelling the previous task and replacing timerTask means only the newest run updates the
      // bar. Example: given 15 lasts about 75 ticks.
      if (this.timerTask != null) this.timerTask.cancel();
      this.timerTask = new TimerTick();
      AppContext.timer.scheduleAtFixedRate(this.timerTask, 200L, 200L);
   }

   public final synchronized void stopTimer() {
      if (this.timerTask != null) {
         this.remainingTime = 0.0F;
         this.timerTask.cancel();
         this.timerTask = null;
         Sprite bar = this.progressBar;
         this.progressBar.width = 0.0F;
         bar.updateBounds();
      }
   }

   public final class TimerTick extends TimerTask {
      @Override
      public final void run() {
         // Takes the same lock as startTimer and stopTimer; a late run of a cancelled task finds a
         // different task, or null, in timerTask and returns.
         synchronized (TurnTimerSeat.this) {
         if (TurnTimerSeat.this.timerTask != this) {
            return;
         }
         // The fraction of time left, scaled to 0..127: 7.5 of 15 seconds gives 63.
         TurnTimerSeat.this.timerFrames.setProgress((int) (TurnTimerSeat.this.remainingTime / TurnTimerSeat.this.totalTime * 127.0F));
         Sprite bar = TurnTimerSeat.this.progressBar;
         // Full width is 93 units, so half the time left gives 46.5.
         TurnTimerSeat.this.progressBar.width = 93.0F * (TurnTimerSeat.this.remainingTime / TurnTimerSeat.this.totalTime);
         bar.updateBounds();
         // Frame index grows from 0 to 3 as time runs out
         CardGrid grid = TurnTimerSeat.this.progressBar.getGrid();
         // With 15 seconds in total: 15 left gives 0, 10 left gives 1, and 4.9 left gives 2
         // (10.1*3/15 = 2.02).
         int frameIndex = (int) ((TurnTimerSeat.this.totalTime - TurnTimerSeat.this.remainingTime) * 3.0F / TurnTimerSeat.this.totalTime);
         if (frameIndex < grid.frameCount) {
            grid.setCell(frameIndex % grid.columns, frameIndex / grid.columns);
         }

         TurnTimerSeat.this.root.updateBounds();
         TurnTimerSeat.this.remainingTime -= 0.2F;
         if (TurnTimerSeat.this.remainingTime <= 0.0F) {
            // stopTimer re-enters the lock this thread already holds, cancels this task and sets
            // timerTask to null, so no later run goes on.
            TurnTimerSeat.this.stopTimer();
         }

         // The warning fires once, on the first tick that leaves 5 seconds or less, even if that
         // tick also stopped the timer; onRefresh runs on the timer thread while the seat's lock
         // is held.
         if (!TurnTimerSeat.this.warned && TurnTimerSeat.this.remainingTime <= 5.0F) {
            TurnTimerSeat.this.warned = true;
            if (TurnTimerSeat.this.listener != null) {
               TurnTimerSeat.this.listener.onRefresh();
            }
         }
         }

      }
   }
}
