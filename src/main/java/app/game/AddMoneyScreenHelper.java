package app.game;

import java.util.ArrayList;

import talmelin.gamehd.AddMoneyActivity;

/**
 * Replies for the recharge screen:
 * -52 [str phone, str telco, str syntax, byte n, n x byte carrier (SMS off), byte m, m x byte
 * carrier (card off), byte k, k x (int id, str title, str description, str number, str text)];
 * -54 [byte ActivationStatus ordinal, then int amount on Success] or [byte -1, int minutes] (banned)
 * or [byte -2] (service busy); -9 [int verified amount]; -10 [bool purchase allowed].
 */
public final class AddMoneyScreenHelper extends GameMessageHandler {
    public AddMoneyScreenHelper(AddMoneyActivity activity) {
        super(activity);
    }

    @Override
    public void onMessage(IncomingPacket incoming) {
        final PacketReader in = incoming.getPacket().reader;
        final AddMoneyView view = (AddMoneyView) screen;
        switch (incoming.getType()) {
            case -52: {
                final String phone = PacketReader.readString(in), telco = PacketReader.readString(in);
                final String syntax = PacketReader.readString(in);
                final ArrayList<MobileCarrier> provider = readCarriers(in), deny = readCarriers(in);
                final ArrayList<RechargeOption> extras = new ArrayList<RechargeOption>();
                for (int k = in.readByte(); k > 0; k--) {
                    final int id = in.readInt();
                    final String title = PacketReader.readString(in), description = PacketReader.readString(in);
                    final String number = PacketReader.readString(in), text = PacketReader.readString(in);
                    extras.add(new SmsMessage(id, title, description, number, text, number, text));
                }
                view.onDataLoaded(phone, telco, syntax, provider, deny, extras);
                break;
            }
            case -54: {
                final byte code = in.readByte();
                if (code == -1) {
                    view.onBanned(in.readInt());
                } else if (code == -2) {
                    view.onServiceUnavailable();
                } else if (code == ActivationInfo.ActivationStatus.Success.ordinal()) {
                    view.onAmountAdded(in.readInt());
                } else {
                    view.onActivationError(ActivationInfo.ActivationStatus.values()[code]);
                }
                break;
            }
            case -9:
                view.onVerifyResult(in.readInt());
                break;
            case -10:
                view.setPurchaseEnabled(in.readBoolean());
                break;
            default:
                super.onMessage(incoming);
        }
    }

    private static ArrayList<MobileCarrier> readCarriers(PacketReader in) {
        final ArrayList<MobileCarrier> list = new ArrayList<MobileCarrier>();
        for (int n = in.readByte(); n > 0; n--) {
            list.add(MobileCarrier.values()[in.readByte()]);
        }
        return list;
    }
}
