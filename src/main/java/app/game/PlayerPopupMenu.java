/*
 * Context menu for a player with two actions, ViewDetail then SendMail; getActions builds a new
 * list in that order on each call.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerPopupMenu extends ContextMenuDialog {

   public PlayerPopupMenu(BaseActivity ac) {
      super(ac);
   }

   @Override
   protected List<ContextMenuDialog.ContextAction> getActions() {
      List<ContextMenuDialog.ContextAction> al = new ArrayList<>();
      al.add(ContextMenuDialog.ContextAction.ViewDetail);
      al.add(ContextMenuDialog.ContextAction.SendMail);
      return al;
   }
}
