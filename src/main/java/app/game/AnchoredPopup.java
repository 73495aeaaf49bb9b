/*
 * Shows a popup window next to a screen point and closes it again after four seconds.
 * computeAlignment must run before showAt: it picks the side of the point the popup opens toward,
 * based on where the point lies on the display. showAt then uses that choice, together with
 * popupWidth and popupHeight, to get the popup's top-left corner. Finally showAt starts a
 * PopupDismissTimer whose finish calls dismiss, and dismiss cancels that timer.
 */
package app.game;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import talmelin.gamehd.GameTableActivity;

public class AnchoredPopup extends PopupWindow
{
  private final int displayDurationMs = 4000;
  private final int offsetPx = 100;
  /**
   * Set by showAt and cancelled by dismiss, so a popup closed early is not dismissed again when
   * the timer runs out.
   */
  private CountDownTimer dismissTimer;
  protected int anchorX;
  protected int anchorY;
  protected Context context;
  protected HorizontalAlign horizontalAlign;
  protected int popupHeight;
  protected int popupWidth;
  protected VerticalAlign verticalAlign;

  public AnchoredPopup(GameTableActivity paramGameTableActivity, int paramInt1, int paramInt2)
  {
    super(paramGameTableActivity);
    this.context = paramGameTableActivity;
    this.anchorX = paramInt1;
    this.anchorY = paramInt2;
    setOutsideTouchable(true);
  }

  // Chooses the side of the anchor the popup opens on, from the anchor's position on screen.
  protected final void computeAlignment()
  {
    WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
    int i = windowManager.getDefaultDisplay().getWidth();
    int j = windowManager.getDefaultDisplay().getHeight();
    // Example on an 800 px wide display: anchorX 300 gives 605 < 800, so LEFT; anchorX 500 gives
    // 995 > 800, so RIGHT; only anchors within about 2.5 px of the centre get CENTER.
    if (5 + 2 * this.anchorX < i)
      this.horizontalAlign = HorizontalAlign.LEFT;
    else if (-5 + 2 * this.anchorX > i)
      this.horizontalAlign = HorizontalAlign.RIGHT;
    else
      this.horizontalAlign = HorizontalAlign.CENTER;
    // Anchors in the upper half get TOP; the exact middle row and anything below get BOTTOM.
    if (2 * this.anchorY < j)
    {
      this.verticalAlign = VerticalAlign.TOP;
      return;
    }
    this.verticalAlign = VerticalAlign.BOTTOM;
  }

  public void dismiss()
  {
    super.dismiss();
    if (this.dismissTimer != null)
      this.dismissTimer.cancel();
  }

  protected void onBeforeShow()
  {
  }

  protected void onHidden()
  {
  }

  public void showAt(ViewGroup contentView)
  {
    int i;
    int j;
    // Switching on a null horizontalAlign, as happens if computeAlignment has not run, throws a
    // NullPointerException here.
    switch (this.horizontalAlign)
    {
    case LEFT:
      // LEFT: the popup starts at the anchor, extends to the right and is centred vertically on
      // it.
      j = this.anchorY - this.popupHeight / 2;
      i = this.anchorX;
      break;
    case RIGHT:
      // RIGHT: the popup's right edge sits on the anchor, so it extends to the left.
      i = this.anchorX - this.popupWidth;
      j = this.anchorY - this.popupHeight / 2;
      break;
    default:
      // CENTER: the popup sits above the anchor for BOTTOM and below it for TOP, centred
      // horizontally in both cases.
      if (this.verticalAlign == VerticalAlign.BOTTOM)
      {
        i = this.anchorX - this.popupWidth / 2;
        j = this.anchorY - this.popupHeight;
        break;
      }
      i = this.anchorX - this.popupWidth / 2;
      j = this.anchorY;
      break;
    }
    showAtLocation(contentView, 0, i, j);
    this.dismissTimer = new PopupDismissTimer(this);
    this.dismissTimer.start();
  }

  public enum HorizontalAlign
  {
    LEFT,
    CENTER,
    RIGHT
  }

  public enum VerticalAlign
  {
    TOP,
    BOTTOM
  }
}
