package app.game;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import talmelin.gamehd.MainActivity;

/**
 * When the news popup closes, remembers for today whether it should open again
 * ("showPopupEvent" = "dd-MM-yyyy;1|0", from the dialog's do-not-show box).
 */
public final class PopupEventDismissListener implements DialogInterface.OnDismissListener {
	final MainActivity activity;

	public PopupEventDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		activity.getSharedPreferences("ArcherPrefsFile", 0).edit()
				.putString("showPopupEvent", today + ";" + (EventDialog.showOnStart ? 1 : 0)).commit();
	}
}
