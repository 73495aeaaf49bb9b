/*
 * Passes each table packet to the base TableHandler first, then, only while waitingForReply is
 * set, decodes it and calls one method on the screen as a TableEventCallback. Payloads are read
 * from a byte reader as single bytes, as card indices that Card.fromIndex turns into cards, or as
 * ints.
 */
package app.game;

import talmelin.gamehd.XitoTableActivity;

public final class TableMessageHandler extends TableHandler
{
  public TableMessageHandler(XitoTableActivity activity)
  {
    super(activity);
  }
  
  @Override
  public final void onMessage(IncomingPacket packet)
  {
    super.onMessage(packet);
    if (!this.waitingForReply) {
      return;
    }
    Packet data = (Packet)packet.getPacket();
    switch (packet.getType())
    {
    // Type -2 carries a single byte for the turn.
    case -2: 
      ((TableEventCallback)this.screen).onTurnChanged(data.reader.readByte());
      break;
    case 26: 
    {
      PokerHand hand = new PokerHand();
      // Type 26 is one card index per byte up to the end of the packet; an empty payload gives an
      // empty hand. addCard keeps the order that isStraight needs.
      while (data.reader.hasMoreData()) {
        hand.addCard(Card.fromIndex(data.reader.readByte()));
      }
      ((TableEventCallback)this.screen).onMessage(hand);
      return;
    }
    // Java evaluates arguments left to right, so the first byte read is the first argument and the
    // second byte is the card index, in packet order.
    case 29: 
      ((TableEventCallback)this.screen).onHandUpdated(data.reader.readByte(), Card.fromIndex(data.reader.readByte()));
      return;
    case 31: 
    {
      CardList cardList = new CardList();
      // Type 31 is a run of pairs, each a score byte followed by a card index byte; each card
      // keeps its score.
      while (data.reader.hasMoreData())
      {
        byte score = data.reader.readByte();
        Card card = Card.fromIndex(data.reader.readByte());
        card.score = score;
        cardList.add(card);
      }
      ((TableEventCallback)this.screen).onPlayerUpdated(cardList);
      return;
    }
    case 36: 
    {
      CardList cardList = new CardList();
      // Type 36 is the same pair list preceded by a seat byte.
      byte seat = data.reader.readByte();
      while (data.reader.hasMoreData())
      {
        byte score = data.reader.readByte();
        Card card = Card.fromIndex(data.reader.readByte());
        card.score = score;
        cardList.add(card);
      }
      ((TableEventCallback)this.screen).onSeatUpdated(seat, cardList);
      return;
    }
    case 119: 
      ((TableEventCallback)this.screen).onReset();
      return;
    // Types 120 and 122 each carry one int.
    case 120: 
      ((TableEventCallback)this.screen).onStateChanged(data.reader.readInt());
      return;
    case 122: 
      ((TableEventCallback)this.screen).onScoreChanged(data.reader.readInt());
      return;
    // Other types get only the base handling.
    default:
      break;
    }
  }
}
