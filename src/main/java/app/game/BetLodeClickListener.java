/*
 * Checks the numbers chosen for a lode bet and, when they pass, opens a bet-amount dialog whose
 * confirmation goes to BetLodeConfirmListener. The checks run in this order: at least one number,
 * at most ten, a balance of at least 500, enough balance for 500 per number unless the bet is a
 * Xien kind, and then the exact count each Xien kind needs. The first check that fails sets the
 * activity's label, which is shown in a MessageDialog on the UI thread.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.BetLodeActivity;

public final class BetLodeClickListener implements View.OnClickListener {

	final BetLodeActivity activity;

	public BetLodeClickListener(BetLodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean valid = false;
		// Cleared first so each tap starts without a label left over from an earlier tap.
		activity.label = null;
		if (BetLodeActivity.selectedNumbers.size() == 0) {
			activity.label = "Bạn chưa chọn số nào.Mời bạn chọn lại!";
			valid = false;
		} else if (BetLodeActivity.selectedNumbers.size() > 10) {
			activity.label = String.format("Bạn chỉ được chọn tối đa %d con cho 1 lượt đặt!", 10);
			valid = false;
		} else {
			int m = GameSession.getInstance().getUser().getMoney();
			if (m < 500) {
				activity.label = String.format("Bạn phải có tối thiểu %d$ để đặt cược!", 500);
				valid = false;
			} else {
				// Counts how many numbers the balance covers at 500 each. For example, 1,700 gives
				// 3, so four plain numbers fail here, while Xien2, Xien3 and Xien4 skip this
				// check.
				int mc = m / 500;
				if (mc < BetLodeActivity.selectedNumbers.size() && activity.lodeType != BetType.Xien2
						&& activity.lodeType != BetType.Xien3
						&& activity.lodeType != BetType.Xien4) {
					activity.label = String.format("Bạn chỉ có thể đặt tối đa %d con với số tiền hiện có.\n Mời bạn đặt lại!", mc);
					valid = false;
				} else {
					valid = true;
					// Xien bets need exactly as many numbers as their kind
					switch (BetLodeActivity.lodeTypeMap()[activity.lodeType.ordinal()]) {
					case 2:
						if (BetLodeActivity.selectedNumbers.size() != 2) {
							activity.label = "Bạn đánh Lô Xiên 2. Bạn phải chọn 2 con.";
							valid = false;
						}
						break;
					case 3:
						if (BetLodeActivity.selectedNumbers.size() != 3) {
							activity.label = "Bạn đánh Lô Xiên 3. Bạn phải chọn 3 con.";
							valid = false;
						}
						break;
					case 4:
						if (BetLodeActivity.selectedNumbers.size() != 4) {
							activity.label = "Bạn đánh Lô Xiên 4. Bạn phải chọn 4 con.";
							valid = false;
						}
						break;
					default:
						break;
					}
					if (valid) {
						// The selection is copied into the activity's numbers array only after
						// every check has passed.
						activity.numbers = new String[BetLodeActivity.selectedNumbers.size()];
						for (int i = 0; i < BetLodeActivity.selectedNumbers.size(); i++) {
							activity.numbers[i] = BetLodeActivity.selectedNumbers.get(i);
						}
					}
				}
			}
		}
		if (valid == false) {
			activity.runOnUiThread(new MessageDialog(activity, BetLodeActivity.getLabel(activity)));
			return;
		}

		// Xien kinds (map values 2 to 4) pass a count of 1 to the dialog. Any other kind passes
		// the number of selections, for example 3 for three chosen numbers.
		int count = 1;
		
		switch (BetLodeActivity.lodeTypeMap()[activity.lodeType.ordinal()]) {
		case 2:
		case 3:
		case 4:
			count = 1;
			break;
		default:
			count = BetLodeActivity.selectedNumbers.size();
		}
		
		activity.betInfo = new BetMoneyDialog2(activity, count, activity.maxBetMoney);
		// The listener is attached before show(), so a confirmation made in the dialog reaches
		// BetLodeConfirmListener.
		activity.betInfo.listener = new BetLodeConfirmListener(activity);
		activity.betInfo.show();
	}
}
