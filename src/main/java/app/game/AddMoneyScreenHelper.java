package app.game;

import java.util.ArrayList;

import talmelin.gamehd.AddMoneyActivity;

/**
 * Replies for the recharge screen:
 * -52 [str phone, str telco, str syntax, byte n, n x byte carrier (SMS off), byte m, m x byte
 * carrier (card off), byte k, k x (int id, str title, str description, str number, str text)];
 * a card top-up (-54) is answered as the table's handler reads it too: -55 [int amount added],
 * -56 [byte ActivationStatus ordinal], -57 (service busy), or -54 [int minutes] while top-ups are
 * barred (banned); -9 [int verified amount]; -10 [bool purchase allowed].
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
            case -55:
                view.onAmountAdded(in.readInt());
                break;
            case -56:
                view.onActivationError(ActivationInfo.ActivationStatus.values()[in.readByte()]);
                break;
            case -57:
                view.onServiceUnavailable();
                break;
            case -54:
                view.onBanned(in.readInt());
                break;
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
