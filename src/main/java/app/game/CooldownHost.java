/*
 * A touchable button sprite. Pressing plays the click sound and shows grid frame 1. Releasing
 * shows frame 0 again and, if the release lands inside its bounds, runs the attached action. With
 * lockAfterTap set, a firing tap sets locked and schedules a CooldownTask on AppContext.timer 1000
 * ms later. While locked, every touch is ignored and returns false.
 */
package app.game;

public class CooldownHost
  extends Sprite
{
  protected TableAction listener;
  public boolean locked = false;
  public boolean lockAfterTap = true;
  
  public CooldownHost(float paramFloat1, float paramFloat2, CardGrid paramGrid)
  {
    super(paramFloat1, paramFloat2, paramGrid);
    setZIndex(5);
  }
  
  public final void setListener(TableAction paramBackListener)
  {
    this.listener = paramBackListener;
  }
  
  @Override
  public boolean onTouch(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2)
  {
    if (this.locked) {
      return false;
    }
    switch (paramTouchEvent.getAction())
    {
    case 0: 
    {
      GameSounds.clickSound.play();
      CardGrid localGrid = getGrid();
      // Frame index maps to cell column i % columns and row i / columns, so with 4 columns frame 1
      // is cell (1, 0); a single-frame grid is left unchanged.
      if (1 < localGrid.frameCount)
      {
        int i = 1;
        int j = localGrid.columns;
        int k = 1 / j;
        localGrid.setCell(i % j, k);
      }
      break;
    }
    case 1: 
    {
      CardGrid localGrid = getGrid();
      if (0 < localGrid.frameCount)
      {
        int i = 0;
        int j = localGrid.columns;
        int k = 0 / j;
        localGrid.setCell(i % j, k);
      }
      // Fire the listener only when the release happens inside this sprite
      if ((this.listener != null) && (MessageUtil.isPointInRect(paramFloat1, paramFloat2, 0.0F, 0.0F, this.width, this.height)))
      {
        this.listener.perform();
        if (this.lockAfterTap)
        {
          this.locked = true;
          AppContext.timer.schedule(new CooldownTask(this), 1000L);
        }
      }
      break;
    }
    }
    return true;
  }
}
