/*
 * Decodes table packets after the base handler has seen them, and only while waitingForReply is
 * set. Each known type reads its fields from the body in a fixed order and passes them to the
 * matching method of screen cast to TableEventHandler. Card bytes become HandValue objects through
 * fromIndex. Types not listed fall through the switch and are ignored.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;

/**
 * Session-level handler for table protocol packets.
 * Decodes each opcode and forwards to the active TableEventHandler.
 */
public final class TablePacketHandler extends TableHandler
{
	public TablePacketHandler(ChanTableActivity ctx) {
		super(ctx);
	}

	@Override
	public final void onMessage(IncomingPacket msg)
	{
		super.onMessage(msg);
		if (!waitingForReply) return;

		Packet p = (Packet) msg.getPacket();
		switch (msg.getType())
		{
			case 41: // collectAll
				((TableEventHandler) screen).collectAll();
				break;

			case 82: // dealTo
			{
				byte seatIdx = p.body.readByte();
				HandValue pos = HandValue.fromIndex(p.body.readByte());
				byte cardIdx = p.body.readByte();
				((TableEventHandler) screen).dealTo(seatIdx, pos, cardIdx);
				break;
			}

			// After the seat and hole card, every remaining byte is a card inserted in sorted
			// order. Four bytes left means four cards, so this list must end the body.
			case 26: // dealToSeat
			{
				byte seatIdx = p.body.readByte();
				HandValue holeCard = HandValue.fromIndex(p.body.readByte());
				HandTypeList cards = new HandTypeList();
				while (p.body.hasRemaining())
				{
					cards.insertSorted(HandValue.fromIndex(p.body.readByte()));
				}
				((TableEventHandler) screen).dealToSeat(seatIdx, holeCard, cards);
				break;
			}

			// Three count-prefixed card lists follow the seat byte, and only the second is kept
			// sorted. A trailing byte, if present, is the extra card, otherwise extra is null.
			// Counts of 2, 3 and 0 consume 1+1+2+1+3+1 = 9 bytes before that check.
			case 40: // dealFiveCards
			{
				byte seatIdx = p.body.readByte();
				HandTypeList faceDown = new HandTypeList();
				HandTypeList faceNumbers = new HandTypeList();
				HandTypeList faceUp = new HandTypeList();

				int count = (int) p.body.readByte();
				for (int i = 0; i < count; i++)
				{
					HandValue c = HandValue.fromIndex(p.body.readByte());
					faceDown.add(c);
				}

				count = (int) p.body.readByte();
				for (int i = 0; i < count; i++)
				{
					HandValue c = HandValue.fromIndex(p.body.readByte());
					faceNumbers.insertSorted(c);
				}

				count = (int) p.body.readByte();
				for (int i = 0; i < count; i++)
				{
					HandValue c = HandValue.fromIndex(p.body.readByte());
					faceUp.add(c);
				}

				HandValue extra = p.body.hasRemaining() ?
						HandValue.fromIndex(p.body.readByte()) : null;

				((TableEventHandler) screen).dealFiveCards(seatIdx, faceDown, faceNumbers, faceUp, extra);
				break;
			}

			case 29: // placeChips
			{
				// One byte is decoded through HandValue to supply both rank and suit arguments.
				HandValue seat = HandValue.fromIndex(p.body.readByte());
				byte amount = p.body.readByte();
				((TableEventHandler) screen).placeChips(seat.rank, seat.suit, amount);
				break;
			}

			// Chip index comes before seat here, while hideChip below reads the seat first.
			case 120: // moveChip
			{
				byte chipIdx = p.body.readByte();
				byte seatIdx = p.body.readByte();
				((TableEventHandler) screen).moveChip(chipIdx, seatIdx);
				break;
			}

			// Same layout as placeChips: one byte decoded through HandValue gives rank and suit,
			// then an amount byte follows.
			case 50: // removeChips
			{
				HandValue seat = HandValue.fromIndex(p.body.readByte());
				byte amount = p.body.readByte();
				((TableEventHandler) screen).removeChips(seat.rank, seat.suit, amount);
				break;
			}

			case 81: // hideChip
			{
				byte seatIdx = p.body.readByte();
				byte chipIdx = p.body.readByte();
				((TableEventHandler) screen).hideChip(seatIdx, chipIdx);
				break;
			}

			case 36: // discardCard
			{
				HandValue card = HandValue.fromIndex(p.body.readByte());
				((TableEventHandler) screen).discardCard(card);
				break;
			}

			case 33: // takeCard
			{
				HandValue card = HandValue.fromIndex(p.body.readByte());
				((TableEventHandler) screen).takeCard(card);
				break;
			}

			// A seat byte is followed by a full int for direction.
			case -2: // updatePosition
			{
				byte seatIdx = p.body.readByte();
				int direction = p.body.readInt();
				((TableEventHandler) screen).updatePosition(seatIdx, direction);
				break;
			}

			// Each flag is true only for byte 1, and exactly four bet chip bytes follow.
			case -99: // setAllowedActions
			{
				boolean canLodeO = p.body.readByte() == 1;
				boolean canLodeBa = p.body.readByte() == 1;
				int[] betChips = new int[4];
				for (int i = 0; i < 4; i++)
					betChips[i] = p.body.readByte();
				((TableEventHandler) screen)
						.setAllowedActions(canLodeO, canLodeBa, betChips);
				break;
			}

			case 119: // clearTable
				((TableEventHandler) screen).clearTable();
				break;

			// Six single result bytes come first, then a count byte and that many prize bytes. A
			// count of 0 gives an empty array.
			case 122: // showWinningNumbers
			{
				byte lodeMb = p.body.readByte();
				byte lodeMn = p.body.readByte();
				byte lodeMt = p.body.readByte();
				byte lodeXl = p.body.readByte();
				byte fifthResult = p.body.readByte();
				byte sixthResult = p.body.readByte();

				int prizeCount = p.body.readByte();
				int[] prizes = new int[prizeCount];
				for (int i = 0; i < prizeCount; i++)
					prizes[i] = p.body.readByte();

				((TableEventHandler) screen).showWinningNumbers(lodeMb, lodeMn, lodeMt, lodeXl, fifthResult, sixthResult, prizes);
				break;
			}
		}
	}
}
