/*
 * On any result other than MODE_INFORMATION, reads the code typed into the fragment's input dialog
 * and sends it as command -87 with the current time stamp.
 */
package app.game;

import archer.client.fragments.FreegoldListFragment;

public final class FreegoldConfirmListener implements DialogHelper.ResultCallback {

   final FreegoldListFragment fragment;


   public FreegoldConfirmListener(FreegoldListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(int result) {
      if(result != DialogHelper.MODE_INFORMATION) {
         String code = FreegoldListFragment.getInputDialog(this.fragment).getValue();
         // An empty code sends nothing.
         if(!StringUtil.isEmpty(code)) {
            Packet pk = new Packet();
            pk.write(code);
            OutgoingMessage msg = new OutgoingMessage();
            msg.payload = pk;
            msg.command = -87;
            msg.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(msg);
         }
      }

   }
}
