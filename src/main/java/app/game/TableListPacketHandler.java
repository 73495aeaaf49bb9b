/*
 * Dispatches incoming table-list packets by type after the common handler has seen them. Each case
 * reads body fields in order and forwards them to the screen cast as GameTableView; unmatched
 * types get only the common handling.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

import java.util.ArrayList;

public final class TableListPacketHandler extends CommonActionHandler {

  public TableListPacketHandler (final TableListActivity activity) {
    super (activity);
  }

  @Override
  public final void onMessage (final IncomingPacket event) {
    final int type = event.getType ();
    super.onMessage (event);

    final Packet packet = (Packet) event.getPacket ();
    switch (type) {
      case -4 : {
        // The byte is used directly as an ordinal, so it must lie between 0 and the enum size
        // minus one, or the array index throws.
        final PurchaseResult result = PurchaseResult.values ()[packet.body.readByte ()];
        ((GameTableView) screen).onConfirm (result);
        break;
      }
      case -1 : {
        // The value is negated as it is read: a body value of 500 becomes -500, which addMoney and
        // onChipChange then receive.
        final int chips = - packet.body.readInt ();
        final GameSession session = GameSession.getInstance ();
        // The price comes off the player's money, as in the shop (ShoppingMessageHandler). The
        // current game sees the change only if one exists. The host callback runs either way.
        session.account.getPlayer ().addMoney (chips);
        if (session.currentGame != null) {
          session.currentGame.getHandler ().onChipChange (chips);
        }
        ((GameTableView) screen).onCancel3 ();
        break;
      }
      case -42 : {
        final byte code = packet.body.readByte ();
        // Only a byte of exactly 1 means true; 0, 2 or any other value gives false.
        final boolean increment = packet.body.readByte () == 1;
        ((GameTableView) screen).showStatusFlag (code, increment);
        break;
      }
      case -93 : {
        // Fields are read in body order: a count byte, then the key and delta ints.
        final byte  count = packet.body.readByte ();
        final int   key = packet.body.readInt (),
                    delta = packet.body.readInt ();
        ((GameTableView) screen).onSelect (key, delta);
        break;
      }
      case 60 : {
        final GameSession session = GameSession.getInstance ();
        if (session.currentGame != null) {
          session.currentGame.getScreen ().onRefresh ();
        }
        final byte status = packet.body.readByte ();
        ((GameTableView) screen).showStatus (status);
        break;
      }
      case 22 : {
        final byte seat = packet.body.readByte ();
        final ArrayList <RankEntry2> playerList = new ArrayList <RankEntry2> ();

        // Records of a uid byte, a balance int and a flag byte repeat until hasMore is false; with
        // no records the screen gets an empty list.
        while (packet.body.hasMore ()) {
          final byte  uid = packet.body.readByte ();
          final int   balance = packet.body.readInt ();

          // One flag byte unpacks into four fields: the low bits go to the constructor, the high
          // bit sets active, the middle bits set position and the sign bit sets ready.
          ByteFlags flags = new ByteFlags (packet.body.readByte ());
          RankEntry2 player1 = new RankEntry2 (uid, balance, flags.lowBits);
          player1.active = flags.highBit == 1;
          player1.position = flags.midBits;
          player1.ready = flags.signBit == 1;
          playerList.add (player1);
        }
        ((GameTableView) screen).showPlayers (seat, playerList);
        break;
      }
      case 46 : {
        final byte seat = packet.body.readByte (),
                   count = packet.body.readByte ();
        ((GameTableView) screen).updateSeatValue (seat, count);
        break;
      }
      case 48 : {
        final byte uid = packet.body.readByte ();
        final int id = packet.body.readInt ();

        final ByteFlags flags = new ByteFlags (packet.body.readByte ());
        final byte point = flags.lowBits;

        // The point is the flag byte's low bits, a high bit of 1 marks blackjack, and the middle
        // bits pass through unchanged.
        final boolean isBlackjack = flags.highBit == 1;
        ((GameTableView) screen).updateCards (uid, id, point, flags.midBits, isBlackjack);
        break;
      }
    }
  }

  @Override
  public final TableCallback getRoomHost () {
    return (TableCallback) screen;
  }
}
