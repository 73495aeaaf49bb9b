/*
 * Packet handler for the Maubinh table. The base TableHandler handles each message first. Then,
 * only while waitingForReply is set, a few commands are passed on to the MaubinhView screen.
 */
package app.game;

import talmelin.gamehd.MaubinhTableActivity;

public final class MaubinhPacketHandler extends TableHandler
{
	public MaubinhPacketHandler(MaubinhTableActivity paramMaubinhTableActivity)
	{
		super(paramMaubinhTableActivity);
	}

	@Override
	public final void onMessage(IncomingPacket paramIncomingPacket)
	{
		super.onMessage(paramIncomingPacket);
		// With no reply awaited, only the base handling applies.
		if (!this.waitingForReply)
			return;
		Packet localPacket = (Packet) paramIncomingPacket.getPacket();
		switch (paramIncomingPacket.getCommand())
		{
		// Unlisted commands are ignored. Only 36 falls out of the switch to sendPacket.
		default:
			return;
		case 77:
			((MaubinhView) this.screen).onRoundEnd(localPacket);
			return;
		case 26:
			// Reads card indexes until the packet runs out; an empty packet gives an empty hand.
			MaubinhHand localMaubinhHand = new MaubinhHand();
			while (localPacket.attributes.hasMore())
				localMaubinhHand.add(Card.fromIndex((byte) localPacket.attributes.readByte()));
			((MaubinhView) this.screen).onTableMessage(localMaubinhHand);
			return;
		case 85:
			byte b = (byte) localPacket.attributes.readByte();
			((MaubinhView) this.screen).onPlayerLeave(b);
			return;
		// Reads a byte and then an int, in that order.
		case -2:
			((MaubinhView) this.screen).onPlayerPunished(localPacket.attributes.readByte(), localPacket.attributes.readInt());
			return;
		case 36:
		}
		((MaubinhView) this.screen).sendPacket(localPacket);
	}
}
