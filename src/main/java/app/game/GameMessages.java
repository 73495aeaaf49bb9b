/*
 * Static helpers that show short toasts, skipped whenever MessageUtil reports another app on top.
 * showErrorMessage turns a numeric join error code into a string resource and passes the text to
 * showMessage.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class GameMessages {

	public static void showMessage(Context context, String message){
		
		if (MessageUtil.isOtherAppOnTop(context)) {
			return;
		}
		
		// An Activity gets the toast posted through runOnUiThread, so callers on other threads are
		// fine; any other context shows it on the calling thread.
		if (context instanceof Activity){
			Activity activity = (Activity)context;
			activity.runOnUiThread(new ToastRunnable(context, message));
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showErrorMessage(BaseActivity activity, int errorCode){
		String message = "";
		// Unlisted codes, such as 3, leave message empty, and that empty text is still passed on.
		switch(errorCode){
			case 1:
				message = activity.getResources().getString(R.string.msg_table_is_full);
				break;
			case 2:
				message = activity.getResources().getString(R.string.msg_player_has_not_enough_money);
				break;
			case 4:
				message = activity.getResources().getString(R.string.msg_table_password_is_not_correct);
				break;
			case 5:
				// The required amount is fixed here and inserted into the format string as 100000.
				int betDaiGia = 100000;
					
				message = String.format(activity.getResources().
						getString(R.string.msg_do_not_have_enough_money_to_join_daigia_room), betDaiGia);
				break;
			case 6:
				int vipBet = 200000;
				
				message = String.format(activity.getResources().getString(R.string.msg_do_not_have_enough_money_to_join_vip_room), vipBet);
				break;
			case 7:
				message = activity.getResources().getString(R.string.msg_do_not_have_vip_card_to_join_vip_room);
				break;
		}
		showMessage(activity, message);
	}
}
