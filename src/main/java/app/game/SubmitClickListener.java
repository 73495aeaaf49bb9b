/*
 * Splits the typed text into numbers and checks their count, their format and whether the user's
 * money covers 500 for each. Any error is shown in a MessageDialog on the UI thread. Otherwise the
 * numbers and text are stored on the activity and BetMoneyDialog2 opens with a BetLodeCallback.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.BetLode3cangActivity;

/**
 * Checks the 3-cang numbers typed in (three digits each, separated by spaces, commas or dashes)
 * with the same rules as BetLodeClickListener, then opens the bet-money dialog.
 */
public final class SubmitClickListener implements View.OnClickListener {
	final BetLode3cangActivity activity;

	public SubmitClickListener(BetLode3cangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.betNumbersInput.getText().toString().trim();
		// Empty text gives no numbers rather than one empty token, and a run of separators counts
		// as one split.
		String[] numbers = text.length() == 0 ? new String[0] : text.split("[\\s,;.-]+");
		String error = null;
		if (numbers.length == 0) {
			error = "Bạn chưa nhập số nào. Mời bạn nhập lại!";
		} else if (numbers.length > 10) {
			error = String.format("Bạn chỉ được chọn tối đa %d con cho 1 lượt đặt!", 10);
		} else {
			// Every token is checked, so when several are bad the message names the last one.
			for (String number : numbers)
				if (!number.matches("\\d{3}"))
					error = String.format("Số %s không hợp lệ. Mỗi số gồm 3 chữ số.", number);
			int money = GameSession.getInstance().getUser().getMoney();
			// Each number needs 500. With 1,700 money, 1700 / 500 is 3, so four numbers are
			// refused.
			if (error == null && money < 500)
				error = String.format("Bạn phải có tối thiểu %d$ để đặt cược!", 500);
			else if (error == null && money / 500 < numbers.length)
				error = String.format("Bạn chỉ có thể đặt tối đa %d con với số tiền hiện có.\n Mời bạn đặt lại!", money / 500);
		}
		if (error != null) {
			activity.runOnUiThread(new MessageDialog(activity, error));
			return;
		}
		activity.numbers = numbers;
		activity.selectedText = text;
		// The dialog gets the count of numbers and the activity's maxBetMoney, and its listener is
		// set before it is shown.
		activity.betPanel = new BetMoneyDialog2(activity, numbers.length, activity.maxBetMoney);
		activity.betPanel.listener = new BetLodeCallback(activity);
		activity.betPanel.show();
	}
}
