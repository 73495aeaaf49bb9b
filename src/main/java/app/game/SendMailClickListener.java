/*
 * Checks the mail dialog's fields and sends them to the server as a type 107 packet. Only then
 * does it close the dialog.
 */
package app.game;

import android.view.View;

import chanphom.bkool.danhbai2015.R;

final class SendMailClickListener implements View.OnClickListener {
    final NewEmailDialog dialog;

    SendMailClickListener(NewEmailDialog newEmailDialog) {
        dialog = newEmailDialog;
    }

    @Override
    public final void onClick(View v) {
        // Fields are checked in the order receiver, title, content. The first empty one shows its
        // own error and stops the send, and the dialog stays open for editing.
        if(dialog.receiverEdit.getText() == null || dialog.receiverEdit.getText().length() == 0) {
            GameMessages.showMessage(dialog.context6,
                    dialog.context6.getResources().getString(R.string.mail_empty_receiver_error));
            return;
        }

        if(dialog.titleEdit.getText() == null || dialog.titleEdit.getText().length() == 0) {
            GameMessages.showMessage(dialog.context6,
                    dialog.context6.getResources().getString(R.string.mail_empty_title_error));
            return;
        }

        if(dialog.contentEdit.getText() == null || dialog.contentEdit.getText().length() == 0) {
            GameMessages.showMessage(dialog.context6,
                    dialog.context6.getResources().getString(R.string.mail_empty_content_error));
            return;
        }

        // Read only after all three checks pass, so none of these strings is empty.
        String title = dialog.titleEdit.getText().toString();
        String content = dialog.contentEdit.getText().toString();
        String receiver = dialog.receiverEdit.getText().toString();

        // The packet order is title, content, receiver, which differs from the check order; the
        // reader of type 107 depends on this order.
        Packet output = new Packet();
        output.writeString(title);
        output.writeString(content);
        output.writeString(receiver);
        OutgoingMessage envelope = new OutgoingMessage();
        envelope.body = output;
        envelope.type = 107;
        envelope.time = System.currentTimeMillis();
        GameSession.getInstance().send( envelope);

        // Closed only after the send is queued; an early return above leaves the dialog open.
        dialog.dismiss();
    }
}
