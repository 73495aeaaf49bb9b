package app.game;

import android.app.Activity;

import chanphom.bkool.danhbai2015.R;

/**
 * Betting panel: places bets and handles forfeiting.
 */
public class BettingScene extends BaseSeat {

  public static int maxBet = 20;

  public static int minBet = 100;
  /**
   * Betting allowed flag.
   */
  public boolean canBet = true;
  /**
   * Current stake value.
   */
  public int currentBet;

  /**
   * Bind betting panel to its host.
   * 
   * @param host game host
   */
  public BettingScene(GameHost host) {
    super(host);
  }



  /**
   * Khôi phục lại trạng thái chờ cho việc cược.
   */
  @Override
public void reset() {
    super.reset();
    canBet = true;
    currentBet = 0;
  }

  /**
   * Đặt cược: trừ tiền, hiện thông báo và hiện chồng chip.
   */
  public final void placeBet(int stake) {
    currentBet = stake;
    addChips(-stake);
    final String message = ((Activity) AppContext.gameActivity).getResources().getString(
        R.string.alert_bet) + "\n-" + String.format("%,d", stake) + " $";
    super.enqueueMessage(message);

    super.showNextMessage();
    chipPile.setValue(stake);
    final ChipPile xengpop = chipPile;
    // Đưa chồng chip về vị trí gốc
    xengpop.rootNode.x = xengpop.posX;

    xengpop.rootNode.y = xengpop.posY;
    xengpop.rootNode.visible = true;
    xengpop.rootNode.positionDirty = true;
    xengpop.rootNode.setVisible(true);
    xengpop.animating = true;
  }

  /**
   * Khi người chơi bỏ cuộc.
   */
  public void forfeit() {
    canBet = false;
    final String message = ((Activity) AppContext.gameActivity).getResources().getString(
        R.string.common_forfeit);
    showMessage(message);
    super.enqueueMessage(message);
    super.showNextMessage();
  }

}
