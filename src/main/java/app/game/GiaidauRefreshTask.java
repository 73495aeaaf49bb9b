/*
 * When run, sends command 24 with a single zero byte as payload and the current time stamp; the
 * fragment it holds is not used.
 */
package app.game;

import archer.client.fragments.GiaidauFragment;

public final class GiaidauRefreshTask implements Runnable {

   final GiaidauFragment fragment;

   public GiaidauRefreshTask(GiaidauFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      Packet pk = new Packet();
      pk.write((byte)0);
      OutgoingMessage msg = new OutgoingMessage();
      msg.payload = pk;
      msg.command = 24;
      msg.timestamp = System.currentTimeMillis();
      GameSession.getInstance().send(msg);
   }
}
