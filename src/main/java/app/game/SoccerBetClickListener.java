/*
 * Checks a soccer bet when it is clicked and, if every check passes, asks for confirmation.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.SoccerActivity;

import chanphom.bkool.danhbai2015.R;

public final class SoccerBetClickListener implements View.OnClickListener {
    final SoccerActivity activity;

    public SoccerBetClickListener (final SoccerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick (final View view) {
        SoccerActivity activity = this.activity;
        if (activity.betMoneyInput.getText().length() == 0) {
            GameMessages.showMessage(activity, "Bạn phải nhập tiền cược");
        }
        else if (activity.betMoney > GameSession.getInstance().getPlayer().getBalance()) {
            GameMessages.showMessage(activity, "Không được đặt quá số tiền bạn đang có");
        }
        else if (activity.betMoney < 500) {
            GameMessages.showMessage(activity, String.format("Tiền cược tối thiểu là %d$", 500));
        }
        else if (activity.selectedBets.size() == 0) {
            GameMessages.showMessage(activity, "Bạn phải chọn ít nhất 1 kèo");
        }
        else if (activity.selectedBets.size() > 10) {
            GameMessages.showMessage(activity, "Số Kèo tối đa trong 1 xiên là 10 kèo. Bạn đã chọn quá, xin vui lòng chọn lại!");
        }
        else {
            InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.DialogType.Confirm, "Bạn có chắc chắn muốn đặt cược không?");
            dialog.show();
            dialog.resultCallback = new SoccerReadyListener(activity);
        }
    }
}
