/*
 * Describes one way to top up coins (id, title, description and type) and builds the fixed menu of
 * these options.
 */
package app.game;

import java.util.ArrayList;

//using for distribute options nap tien
public class RechargeOption {

    public static enum OptionType {
        Card, Sms, GGIAP, Other
    }

    public int id;
    public String title;
    public String description;
    public OptionType type;

    ;

    /**
     * Being protected, options are created only within this package or by subclasses such as
     * SmsMessage.
     */
    protected RechargeOption(int id, String title, String description, final OptionType type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    ;

    /**
     * Returns a new list of eleven options, ids 0 to 10 in display order: one Other, three Card,
     * two SmsMessage and five GGIAP. The arguments are used only by the two SmsMessage entries.
     */
    public static ArrayList buildOptions(String number1, String number2, String syntax) {

        ArrayList options = new ArrayList();

        // The %s in this description is not formatted here, so a caller must fill it in before
        // showing the text.
        options.add(new RechargeOption(0, "Mời bạn chơi CardHub qua Facebook", "Mời bạn chơi CardHub nhận ngay %sxu thưởng/ 20 lời mời", OptionType.Other));
        options.add(new RechargeOption(1, "Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", OptionType.Card));
        options.add(new RechargeOption(2, "Thẻ Vinaphone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", OptionType.Card));
        options.add(new RechargeOption(3, "Thẻ Viettel [Gấp từ 2.5 đến 5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", OptionType.Card));
        // number1 is used both in the formatted description and as the SMS target, with the syntax
        // shared by both tiers; number2 plays the same roles for the second tier.
        options.add(new SmsMessage(4, "Tin nhắn 10.000VND (10.000 xu)", String.format("Soạn tin nhắn gửi %s",
                number1), number1, syntax, "10.000", "10.000"));
        options.add(new SmsMessage(5, "Tin nhắn 15.000VND (15.000 xu)", String.format("Soạn tin nhắn gửi %s",
                number2), number2, syntax, "15.000", "15.000"));

        options.add(new RechargeOption(6, "Nạp qua Google IAP (1 USD = 40.000 xu)", "", OptionType.GGIAP));
        options.add(new RechargeOption(7, "Nạp qua Google IAP (5 USD = 250.000 xu)", "", OptionType.GGIAP));
        options.add(new RechargeOption(8, "Nạp qua Google IAP (20 USD = 1.200.000 xu)", "", OptionType.GGIAP));
        options.add(new RechargeOption(9, "Nạp qua Google IAP (50 USD = 3.750.000 xu)", "", OptionType.GGIAP));
        options.add(new RechargeOption(10, "Nạp qua Google IAP (100 USD = 9.300.000 xu)", "", OptionType.GGIAP));

        return options;
    }

}
