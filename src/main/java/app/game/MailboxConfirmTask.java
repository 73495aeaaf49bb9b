/*
 * Runnable that builds and shows a confirm-type mail detail dialog for an item, passing whether
 * the inbox is selected. It then attaches a MailboxConfirmDialogListener holding this task, the
 * dialog, the item and the message.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

public final class MailboxConfirmTask implements Runnable {

  final MailboxActivity activity;

  private final DelimitedStringList item;
  private final String message;

  public MailboxConfirmTask (final MailboxActivity activity, final DelimitedStringList item,
                             final String message) {
    this.activity = activity;
    this.item = item;
    this.message = message;
  }

  @Override
  public final void run () {
    final MailDetailDialog dialog = new MailDetailDialog (activity, DialogHelper.DialogType.Confirm,
        item, MailboxActivity.isInboxSelected (activity), message);
    dialog.show ();
    dialog.listener = new MailboxConfirmDialogListener (this, dialog, item, message);
  }
}
