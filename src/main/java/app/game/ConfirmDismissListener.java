/*
 * On click, sends reply code 2 to the mail dialog's listener and then closes the dialog.
 */
package app.game;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {

    final MailDetailDialog dialog;

    ConfirmDismissListener(MailDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The listener is told before dismiss, so it still sees an open dialog.
        dialog.listener.onReply(2);
        dialog.dismiss();
    }
}
