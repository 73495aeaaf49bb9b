/*
 * Stores the result as the mailbox's mails, wraps them in a new MailboxAdapter with the flag
 * false, and sets that adapter on the mail list view. Each step reads back the value the step
 * before it set, so the order matters.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

import java.util.ArrayList;
import java.util.List;

public final class MailboxListRefreshOnceTask implements Runnable {

  final MailboxActivity activity;
  private final List result;

  public MailboxListRefreshOnceTask (final MailboxActivity activity, final ArrayList result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run () {
    MailboxActivity.setMails (activity, this.result);
    MailboxActivity.setAdapter (activity,
        new MailboxAdapter (activity, MailboxActivity.getMails (activity), false));
    MailboxActivity.getMailList (activity).setAdapter (MailboxActivity.getAdapter (activity));
  }
}
