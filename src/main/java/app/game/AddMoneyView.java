package app.game;

import java.util.ArrayList;

/**
 * What the recharge screen is told by its reply handler (AddMoneyScreenHelper).
 */
public interface AddMoneyView {
    void onDataLoaded(String phone, String telco, String serial, ArrayList provider, ArrayList deny, ArrayList list);
    void onServiceUnavailable();
    void onActivationError(ActivationInfo.ActivationStatus status);
    void onAmountAdded(int balance);
    void onVerifyResult(int balance);
    void setPurchaseEnabled(boolean enabled);
    void onBanned(int minute);
}
