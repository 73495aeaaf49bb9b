/*
 * Confirms the chat popup: it passes the typed text to its onTextSelectedListener and closes the
 * popup, but only when the text is non-empty.
 */
package app.game;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {

	final ChatPopupWindow dialog;
	
	DialogConfirmClickListener(ChatPopupWindow dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {

		String result = dialog.chatInput.getText().toString();
		if (result != null & result.length() > 0) {
			dialog.onTextSelectedListener.onTextSelected(result);
			dialog.dismiss();
		}
	}
}
