/*
 * Handles Xam table packets after the base table handler, and only while waitingForReply is set
 * once super has run. Hands and flags are parsed from the body and passed to the host cast as
 * TableView.
 */
package app.game;

import talmelin.gamehd.XamTableActivity;

public final class XamPacketHandler extends TableHandler {

  public XamPacketHandler (final XamTableActivity activity) {
    super (activity);
  }

  @Override
  public final void onMessage (final IncomingPacket event) {
    super.onMessage (event);

    if (! waitingForReply) {
      return;
    }
    final int type = event.getType ();
    final Packet packet = (Packet) event.getPacket ();
    switch (type) {
      case 26 : {
        final XamHand hand = new XamHand ();
        final byte uid = packet.body.readByte ();
        // After the uid byte, each remaining byte is one card index until the body is empty; an
        // empty remainder gives an empty hand.
        while (packet.body.hasMore ()) {
          hand.addCard (Card.fromIndex (packet.body.readByte ()));
        }
        ((TableView) host).setPlayer (uid, hand);
        break;
      }
      case 29 : {
        final XamHand hand = new XamHand ();
        while (packet.body.hasMore ()) {
          hand.addCard (Card.fromIndex (packet.body.readByte ()));
        }
        ((TableView) host).addPlayer (hand);
        break;
      }
      case 36 : {
        ((TableView) host).sendPacket (packet);
        break;
      }
      case -39 : {
        final byte index = packet.body.readByte ();
        // Ready only when the byte equals 1; any other value reports not ready.
        final boolean ready = packet.body.readByte () == 1;
        ((TableView) host).setReady (index, ready);
        break;
      }
      case -2 : {
        final byte index = packet.body.readByte ();
        final int  score = packet.body.readInt ();
        ((TableView) host).setScore (index, score);
      }
      default :
        break;
    }
  }
}
