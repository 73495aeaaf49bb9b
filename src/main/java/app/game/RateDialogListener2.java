/*
 * Handles the result of a rate dialog. The dialog is dismissed first for every result. A confirm
 * opens the target, and an information result posts a ChoiceSubmitTask that sends the stored
 * choice. Any other result only dismisses the dialog.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.client.fragments.MainItemsFragment;

public final class RateDialogListener2 implements DialogHelper.ResultCallback {
	private final InputDialog dialog;
	private final boolean directUrl;
	private final String target;
	private final int choice;
	final MainItemsFragment fragment2;

	public RateDialogListener2(MainItemsFragment mainItemsFragment,
			InputDialog dialog4, boolean directUrl2, String target2, int choice2) {
		fragment2 = mainItemsFragment;
		dialog = dialog4;
		directUrl = directUrl2;
		target = target2;
		choice = choice2;
	}

	@Override
	public final void onResult(int result) {
		dialog.dismiss();
		if (result == DialogHelper.MODE_CONFIRM) {
			if (directUrl) {
				final Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(target));
				fragment2.startActivity(intent);
			} else {
				Context context = fragment2.getActivity();
				String target3 = target;
				Uri uri;
				if (!target3.contains("market://details?id")) {
					uri = Uri.parse(String.format("market://details?id=%s",
							new Object[] { target3 }));
				} else {
					uri = Uri.parse(target3);
				}
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} else if (result == DialogHelper.MODE_INFORMATION) {
			View layout_rate_choice_ = MainItemsFragment
					.getItemsLayout(fragment2);
			ChoiceSubmitTask task = new ChoiceSubmitTask(this, choice);
			// The layout's context must implement RunnableExecutor or this cast throws; the null
			// check covers only a missing context.
			RunnableExecutor executor = (RunnableExecutor) layout_rate_choice_
					.getContext();
			if (executor != null) {
				executor.post(task);
			}
		}
	}
}
