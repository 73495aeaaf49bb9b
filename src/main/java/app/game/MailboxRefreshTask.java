/*
 * Runnable that calls PacketFactory.sendLogout when run; it takes the mailbox activity but sends
 * nothing from it.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

public final class MailboxRefreshTask implements Runnable {
    final MailboxActivity activity;

    public MailboxRefreshTask(MailboxActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        PacketFactory.sendLogout();
    }
}
