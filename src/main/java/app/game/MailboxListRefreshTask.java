/*
 * Stores the result as the mailbox's mails, wraps them in a new MailboxAdapter with the flag true,
 * and installs that adapter on the mail list view by reading back each value just set.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

import java.util.ArrayList;
import java.util.List;

public final class MailboxListRefreshTask implements Runnable {

  final MailboxActivity activity;
  private final List result;

  public MailboxListRefreshTask (final MailboxActivity activity, final ArrayList result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run () {
    MailboxActivity.setMails (activity, this.result);
    MailboxActivity.setAdapter (activity,
      new MailboxAdapter (activity, MailboxActivity.getMails (activity), true));
    MailboxActivity.getMailList (activity).setAdapter (MailboxActivity.getAdapter (activity));
  }
}
