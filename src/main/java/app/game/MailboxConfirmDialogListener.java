/*
 * Handles the reply buttons of a mail detail dialog opened by MailboxConfirmTask. Types 0 and 1
 * open a mail dialog for the item's title and name, with or without the message. Type 2 sends a
 * type 112 packet holding the selected title, then removes the selected mail and refreshes the
 * list. These three types dismiss the dialog, and any other type does nothing.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

public final class MailboxConfirmDialogListener implements MailDetailDialog.ReplyListener {

  final MailboxConfirmTask owner;

  private final MailDetailDialog dialog;
  private final DelimitedStringList item;
  private final String message;

  MailboxConfirmDialogListener (final MailboxConfirmTask owner, final MailDetailDialog dialog,
                                final DelimitedStringList item, final String message) {
    this.owner = owner;

    this.dialog = dialog;
    this.item = item;
    this.message = message;
  }

  @Override
  public final void onReply (final int type) {
    switch (type) {
      case 0 : {
        MailboxActivity.showMailDialog (owner.activity, this.item.title, this.item.name,
            this.message);
        dialog.dismiss ();
        break;
      }
      case 1 : {
        MailboxActivity.showMailDialog (owner.activity, this.item.title, this.item.name, null);
        dialog.dismiss ();
        break;
      }
      case 2 : {
        // The packet carries the id of the mail selected in the list.
        final String s = MailboxActivity.getSelectedTitle (owner.activity);
        Packet p = new Packet ();
        p.writeString (s);
        OutgoingMessage event = new OutgoingMessage ();
        event.packet = p;
        event.type = 112;
        event.time = System.currentTimeMillis ();
        GameSession session = GameSession.getInstance ();
        session.send (event);

        // Removal uses the activity's selected position, so that position must still point at this
        // mail; the adapter is notified next so the list drops the row.
        MailboxActivity.getMails (owner.activity).remove (
            MailboxActivity.getSelectedPosition (owner.activity));
        MailboxActivity.getAdapter (owner.activity).notifyDataSetChanged ();
        dialog.dismiss ();
        break;
      }
    }
  }
}
