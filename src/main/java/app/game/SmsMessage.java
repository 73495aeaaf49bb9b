/*
 * SMS recharge option. The code argument goes only to the superclass, while this class's own
 * private code field stores dstPhone and title2 stores syntaxString.
 */
package app.game;

// Class for SMS Type Recharge option...
public final class SmsMessage extends RechargeOption {
    public String sender, content;

    public SmsMessage (final int id, final String code, final String label, final String content, final String sender, final String dstPhone, final String syntaxString) {
        super(id, code, label, OptionType.Sms);
        this.content = content;
        this.title2 = syntaxString;
        this.code = dstPhone;
        this.sender = sender;
    }

    private String code, title2;
}
