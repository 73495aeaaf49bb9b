/*
 * Reads table packets after the base TableHandler has handled them. While waitingForReply is set,
 * it decodes the body by packet type and forwards the result to the screen, cast to PacketWriter.
 * Each case reads bytes in a fixed order; card bytes become Card objects through Card.fromIndex,
 * and list-shaped bodies are read until no bytes remain. Packet types not listed are ignored.
 */
package app.game;

import talmelin.gamehd.PhomTableActivity;

public final class PhomTableHandler extends TableHandler
{

    public PhomTableHandler(PhomTableActivity pphomTableActivity)
    {
        super(pphomTableActivity);
    }

    @Override
    public final void onMessage(IncomingPacket incomingpacket)
    {
        // The base handler runs first for every packet, so shared table handling happens even when
        // no case here applies.
        super.onMessage(incomingpacket);
        if (waitingForReply)
        {
            Packet packet = (Packet)incomingpacket.getPacket();
            switch (incomingpacket.getType())
            {
            default:
                return;

            // Body layout: the punished seat byte, then the amount as an int.
            case -2:
                ((PacketWriter)screen).onPunish(packet.body.readByte(), packet.body.readInt());
                return;

            // Body: a seat byte, then zero or more card bytes up to the end; for example, bytes 2,
            // 5, 17 give seat 2 and two cards.
            case 26:
                CombinationSearch cards = new CombinationSearch();
                byte slot = packet.body.readByte();
                for (; packet.body.hasRemaining(); cards.addCard(Card.fromIndex(packet.body.readByte()))) { }
                ((PacketWriter)screen).onPlayerCardsDiscard(slot, cards);
                return;

            // Body: one card byte; only its row and column are passed on.
            case 29:
                Card cell = Card.fromIndex(packet.body.readByte());
                ((PacketWriter)screen).onPlayCard(cell.row, cell.col);
                return;

            case 31:
                Card otherCell = Card.fromIndex(packet.body.readByte());
                ((PacketWriter)screen).onDiscardCard(otherCell.row, otherCell.col);
                return;

            case 33:
                ((PacketWriter)screen).onDrawCard();
                return;

            // Body: repeated pairs of a card byte and a flags byte for that card, read to the end.
            case 35:
                CombinationSearch flaggedCells = new CombinationSearch();
                while (packet.body.hasRemaining()) 
                {
                    Card flaggedCell = Card.fromIndex(packet.body.readByte());
                    flaggedCell.flags = packet.body.readByte();
                    flaggedCells.add(flaggedCell);
                }
                ((PacketWriter)screen).onShowPhom(flaggedCells);
                return;

            // Same layout as type 26, but the cards go to onPlayerCardsSet.
            case 36:
                CombinationSearch moreCards = new CombinationSearch();
                byte slotIndex = packet.body.readByte();
                for (; packet.body.hasRemaining(); moreCards.addCard(Card.fromIndex(packet.body.readByte()))) { }
                ((PacketWriter)screen).onPlayerCardsSet(slotIndex, moreCards);
                return;

            // Body: a card byte, then two more bytes that are passed on unchanged.
            case 38:
                Card regionCell = Card.fromIndex(packet.body.readByte());
                byte first = packet.body.readByte();
                byte second = packet.body.readByte();
                ((PacketWriter)screen).onPlayerCardsDrop(regionCell.row, regionCell.col, first, second);
                return;

            // Body: two leading value bytes, then card-and-flags pairs to the end.
            case 41:
                byte firstValue = packet.body.readByte();
                byte secondValue = packet.body.readByte();
                CombinationSearch pairedCells = new CombinationSearch();
                while (packet.body.hasRemaining()) 
                {
                    Card pairedCell = Card.fromIndex(packet.body.readByte());
                    pairedCell.flags = packet.body.readByte();
                    pairedCells.addCard(pairedCell);
                }
                ((PacketWriter)screen).onPlayerResult(firstValue, secondValue, pairedCells);
                return;

            // No body is read; row and column -1 go to the discard callback.
            case 50:
                ((PacketWriter)screen).onDiscardCard((byte)-1, (byte)-1);
                return;
            }
        }
    }
}
