package app.game;

/**
 * Sends the scratch card typed in a CardTopupDialog (type -54: serial, code, carrier). A serial or
 * code that is empty or not all digits is not sent: the screen shows the wrong-format message.
 */
public final class SendCredentialsTask implements Runnable {
    private final CardTopupDialog dialog;

    public SendCredentialsTask(CardTopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final String serial = dialog.serialInput.getText().toString().trim();
        final String code = dialog.codeInput.getText().toString().trim();
        if (!serial.matches("[0-9]+") || !code.matches("[0-9]+")) {
            ((AddMoneyView) dialog.context).onActivationError(ActivationInfo.ActivationStatus.WrongFormat);
            return;
        }
        PacketFactory.sendCredentials(serial, code, dialog.telco);
    }
}
