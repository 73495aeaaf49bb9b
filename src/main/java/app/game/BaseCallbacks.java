package app.game;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The screen callbacks every game table answers besides the table's own: messages, leaving,
 * the logout, bonuses, and the card top-up replies.
 */
public interface BaseCallbacks {
    Activity getHostActivity();
    void resetView();
    void showError(String error);
    void showInfo(String msg);
    void showMessageRes(int id);
    void hideProgress();
    void showBonus(byte code);
    boolean isReady();
    void showToast(String msg);
    void onDataReceived(String ticketId, String serialNumber, String activationCode, ArrayList listTelco,
                        ArrayList listTotalDenomations, ArrayList listScratchCardDenomations);
    void onRequestStatus(int status);
    void onSoundToggle(boolean isEnable);
    void onServiceBusy();
    void onActivationResult(ActivationInfo.ActivationStatus status);
    void onAddMoney(int total);
    void onBannedError(int duration);
}
