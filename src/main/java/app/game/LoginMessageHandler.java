/*
 * Routes server events on the login screen to its activity. Each override lets the base handler
 * run first and then calls one activity method. The login result is instead parsed field by field
 * into the shared GameSession singleton, and the activity is then sent either to settings or to
 * seat setup.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.BaseLoginActivity;

public final class LoginMessageHandler extends MessageHandler {

    public LoginMessageHandler (final BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnected (final IncomingPacket incomingPacket) {
        super.onConnected(incomingPacket);
        this.activity.refreshBoard();
    }

    @Override
    public final void onDisconnected (final IncomingPacket incomingPacket) {
        super.onDisconnected(incomingPacket);
        this.activity.showResult();
    }

    @Override
    public final void onMessage (final IncomingPacket incomingPacket) {
        super.onMessage(incomingPacket);
        // Only type -63 is acted on here; it carries one string that is passed to sendChat, and
        // every other type gets just the base handling.
        final int type = (int) incomingPacket.getType();
        final Packet packet = (Packet) incomingPacket.getPacket();
        switch (type) {
            case -63: {
                String string = PacketReader.readString(packet.reader);
                this.activity.sendChat(string);
                break;
            }
        }
    }

    @Override
    protected final void onTimeout (final IncomingPacket incomingPacket) {
        super.onTimeout(incomingPacket);
        this.activity.startRound();
    }

    @Override
    protected final void onError (final IncomingPacket incomingPacket) {
        super.onError(incomingPacket);
        String errorMessage = PacketReader.readString(((Packet) incomingPacket.getPacket()).reader);
        this.activity.showError(errorMessage);
    }

    /**
     * Reads the login reply in one fixed order, and each read moves the shared reader forward, so
     * a field that is skipped or reordered shifts every field after it. Unlike the other
     * overrides, it does not call the superclass handler.
     */
    @Override
    public final void onLoginResult (final IncomingPacket incomingPacket) {
        final Packet packetReader = (Packet) incomingPacket.getPacket();
        boolean b = false;
        final byte b2 = packetReader.reader.readByte();
        // Any first byte except -1 enables features. For example, 0 enables them while n below
        // stays 0; only 1 sets n to 1.
        b = (b2 != -1);
        GameSession.getInstance().featuresEnabled = (GameConfig.alwaysShowPayment || b || MessageUtil.getCarrier((Context) this.activity) != null);

        final int n = b2 == 1 ? 1 : 0;
        final byte seatState = packetReader.reader.readByte();
        // The same byte is kept as the session's bonus type and is later passed to setSeatState.
        GameSession.getInstance().bonusType = seatState;

        // The old balance is taken off and the int read next is added: the balance becomes it.
        final int amount = -GameSession.getInstance().getPlayer().getBalance();
        GameSession.getInstance().getPlayer().addMoney(amount);

        final int bonus = packetReader.reader.readInt();
        GameSession.getInstance().getPlayer().addMoney(bonus);
        final byte b5 = packetReader.reader.readByte();
        final boolean vipIp = b5 == 1; //VIP info

        GameSession.getInstance().isVip = vipIp;
        final String name = PacketReader.readString(packetReader.reader); //player name
        GameSession.getInstance().getPlayer().setName(name);
        // the next string is read and discarded
        PacketReader.readString(packetReader.reader);
        final boolean booleanSeat = packetReader.reader.readBoolean();
        // The seat byte is present only when this flag is true, so otherwise playerSeat keeps
        // whatever value it had before.
        if (booleanSeat) {
                    final byte b7 = packetReader.reader.readByte();
                    GameSession.getInstance().playerSeat = b7;
        }

        int n2 = 0;
        final byte b9 = packetReader.reader.readByte();
        final boolean b8 = b9 == 1;

        n2 = (b8 ? 1 : 0);
        // When the flag byte is 1, three more bytes follow and are stored together; any other
        // value means they are absent.
        if (b8) {
            final byte b13 = packetReader.reader.readByte();
            final byte b14 = packetReader.reader.readByte();
            final byte b15 = packetReader.reader.readByte();
            GameSession.getInstance().setBytes(new byte[]{b13, b14, b15});
        }

        final PacketReader readerByte = packetReader.reader;
        // A fresh holder replaces the session's states once parsing ends, so values from an
        // earlier login are not merged in.
        final StateHolder holder = new StateHolder();
        holder.timestamp = 0L;
        // variable-length value: 7 bits per byte, high bit set while more bytes follow
        for (int n3 = 0; n3 < 10; n3++) {
            final byte readByte = readerByte.readByte();
            holder.timestamp |= (readByte & 0x7fL) << n3 * 7;
            if ((readByte & 0x80) != 0x80) {
                break;
            }
        }
        GameSession.getInstance().states = holder;

        // A flag byte of 1 opens settings instead of seat setup; the two calls never both run.
        if (n2 != 0) {
            this.activity.openSettings();
        }
        else {
            this.activity.setSeatState(n != 0, seatState);
        }
    }

    @Override
    public final void onSessionEnd (final IncomingPacket incomingPacket) {
        super.onSessionEnd(incomingPacket);
        this.activity.endRound();
    }

    @Override
    protected final void onSync (final IncomingPacket incomingPacket) {
        super.onSync(incomingPacket);
        this.activity.leaveTable();
    }

    @Override
    public final void onRefresh (final IncomingPacket incomingPacket) {
        super.onRefresh(incomingPacket);
        this.activity.onTimeout();
    }

    @Override
    public final void onKicked (final IncomingPacket incomingPacket) {
        super.onKicked(incomingPacket);
        this.activity.clearBoard();
    }

    private GameActionCallback activity;
}
