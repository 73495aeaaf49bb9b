package app.game;

public class CooldownHost
  extends Sprite
{
  protected TableAction listener;
  public boolean locked = false;
  public boolean lockAfterTap = true;
  
  public CooldownHost(float paramFloat1, float paramFloat2, Grid paramGrid)
  {
    super(paramFloat1, paramFloat2, paramGrid);
    setLayer(5);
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
      Grid localGrid = getGrid();
      if (1 < localGrid.count)
      {
        int i = 1;
        int j = localGrid.columns;
        int k = 1 / j;
        localGrid.select(i % j, k);
      }
      break;
    }
    case 1: 
    {
      Grid localGrid = getGrid();
      if (0 < localGrid.count)
      {
        int i = 0;
        int j = localGrid.columns;
        int k = 0 / j;
        localGrid.select(i % j, k);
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
