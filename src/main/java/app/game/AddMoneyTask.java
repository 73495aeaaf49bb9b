package app.game;

import chanphom.bkool.danhbai2015.R;
import talmelin.gamehd.GameTableActivity;

/** A card top-up went through: closes the top-up dialog, credits the wallet as the top-up screen
 * does (AddMoneyActivity.onAmountAdded), so that the own seat shows it, and shows the amount added. */
public final class AddMoneyTask implements Runnable {
    final GameTableActivity activity;
    private final int total;

    public AddMoneyTask(GameTableActivity activity, int total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final void run() {
        GameTableActivity.clearNapCardDialog(activity);
        GameSession.getInstance().account.getWallet().addMoney(total);
        TweenedSprite own = activity.table.gameState.currentSlot();
        if (own != null) own.addChips(0);   // the seat's label shows the wallet
        new ShowDialogRunnable(activity, String.format(activity.getResources().getString(R.string.msg_add_money), total)).run();
    }
}
