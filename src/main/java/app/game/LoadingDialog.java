package app.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog shown while a request is out. It keeps the activity it belongs to, so a
 * timeout can post the way back to the login screen on that activity's UI thread.
 */
public class LoadingDialog extends ProgressDialog {
	public final Activity activity;

	public LoadingDialog(Context context, boolean indeterminate) {
		super(context);
		this.activity = (Activity) context;
		setIndeterminate(indeterminate);
	}

	/** Shows the dialog again for a new wait. */
	static void update(LoadingDialog dialog) {
		if (!dialog.isShowing())
			dialog.show();
	}

	/** Connects again and keeps waiting. */
	static void retry(LoadingDialog dialog) {
		GameSession.getInstance().reconnect();
		update(dialog);
	}
}
