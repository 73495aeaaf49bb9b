package app.game;

import talmelin.gamehd.MainActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Handles recommendation results, generic dispatch, player actions and password-change replies.
 * Each case must read fields in the order the packet carries them.
 */
public final class RecommendationPacketHandler extends GameMessageHandler {
  public RecommendationPacketHandler(final MainActivity screen) {
    super(screen);
  }
  
  /**
   * Runs the base refresh first, then reports a timeout to the screen.
   */
  @Override
  protected final void onRefresh() {
    super.onRefresh();
    ((PlayerActionListener)this.screen).onTimeout();
  }
  
  @Override
  public final void onMessage(IncomingPacket message) {
    super.onMessage(message);
    
    int command = message.getCommand();
    Packet message2 = (Packet)message.getPacket();
    
    switch(command) {
    case -87:
      // status byte: 0 reward granted (followed by the amount), 1 not a primary account,
      // 2 already received, 3 too late (followed by a byte), 4 no such user,
      // 5 own code, 6 limit exceeded
      byte b0;
      // An unlisted status falls through to the break and shows nothing.
      if ((b0 = message2.attributes.readByte()) == 5) {
        String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_yourself);
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      } else if (b0 == 1) {
        String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_friend_not_primary);
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      } else if (b0 == 2) {
        String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_friend_already_receive);
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      } else if (b0 == 4) {
        String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_friend_not_exist);
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      } else if (b0 == 3) {
        // The extra byte is passed twice, so the format string may use it at two placeholders.
        byte b1 = message2.attributes.readByte();
        String s = String.format(((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_friend_late), Byte.valueOf(b1), Byte.valueOf(b1));
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      } else if (b0 == 6) {
    	  String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_friend_exceed_limit);
          ((PlayerActionListener)this.screen).showInfo(s);
          return;
      } else if (b0 == 0) {
        // The reward amount is read as an int only after status 0.
        int i = message2.attributes.readInt();
        // The reward is the account's, as the rate-app bonus (-35) is: the money shown follows it.
        GameSession.getInstance().accountInfo.getWallet().addMoney(i);
        onRefresh();
        String s = String.format(((PlayerActionListener)this.screen).getResources().getString(R.string.recommendation_valid), Integer.valueOf(i));
        ((PlayerActionListener)this.screen).showInfo(s);
        return;
      }
      break;
    case 97:
      // Type 97 is routed by MessageUtil rather than handled here.
      MessageUtil.dispatchByType(message2, (PlayerActionListener)this.screen);
      break;
    case -46:
      // Two bytes always come first. The int and the status byte are optional, so a shorter packet
      // leaves i1 at 0 and verifyState unchanged.
      byte b2 = message2.attributes.readByte();
      byte b3 = message2.attributes.readByte();
      int i1 = 0;
      if (message2.attributes.hasMore()) {
        i1 = message2.attributes.readInt();
      }
      // The status byte is only read after the optional int, so it can be present only when the
      // int is.
      if (message2.attributes.hasMore()) GameSession.getInstance().verifyState = message2.attributes.readByte();
      ((PlayerActionListener)this.screen).onPlayerAction(b2, b3, i1);
      return;
    case -76: {
      String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.update_password_success);
      ((PlayerActionListener)this.screen).showInfo(s);
      return;
    }
    case -75: {
      String s = ((PlayerActionListener)this.screen).getResources().getString(R.string.update_password_failed);
      ((PlayerActionListener)this.screen).showInfo(s);
      return;
    }
    }
  }
}
