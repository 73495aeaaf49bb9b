/*
 * An Android screen that lists ways to add game money and sends a tapped row to a Facebook invite,
 * a phone-card dialog, an SMS payment or a Google Play in-app purchase. onCreate sets the title
 * and list, and binds the billing service through BillingHelper when GameConfig.enableGoogleIap is
 * set. onDataLoaded fills the account fields, carrier lists and options, and hands the enabled
 * positions to a ChargeMoneyAdapter. onItemClick reads those same lists, so it depends on
 * onDataLoaded having run first. Server replies arrive through the AddMoneyView callbacks, which
 * credit the wallet in GameSession and show messages. onStop and onDestroy close dialogs, and
 * onDestroy also releases the billing binding.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.ActivationInfo;
import app.game.AddMoneyBillingListener;
import app.game.AddMoneyDialogListener;
import app.game.AddMoneyLogTask;
import app.game.AddMoneyMessageRefreshRunnable;
import app.game.AddMoneyMessageRunnable;
import app.game.AddMoneyFormatRunnable;
import app.game.AddMoneyPurchaseCallback;
import app.game.AddMoneyPurchaseListener;
import app.game.AddMoneyRefreshRunnable;
import app.game.AddMoneyScreenHelper;
import app.game.AddMoneyVerifyErrorRunnable;
import app.game.AddMoneyView;
import app.game.AdapterUpdater;
import app.game.BillingHelper;
import app.game.BillingResult;
import app.game.BillingServiceConnection;
import app.game.BonusCalculator;
import app.game.CardTopupDialog;
import app.game.ChargeMoneyAdapter;
import app.game.DialogHelper;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.InputDialog;
import app.game.InventoryQueryListener;
import app.game.OutgoingMessage;
import app.game.MobileCarrier;
import app.game.Packet;
import app.game.Purchase;
import app.game.PurchaseConsumeListener;
import app.game.RechargeOption;
import app.game.GameMessageHandler;
import app.game.ServiceBusyNotifier;
import app.game.MessageDialog;
import app.game.SmsMessage;
import app.game.SmsPaymentDialog;
import app.game.TypeIndex;

public class AddMoneyActivity extends BaseActivity implements AdapterView.OnItemClickListener, AddMoneyView {

    /**
     * Created in onCreate only when Google in-app billing is enabled, and set back to null in
     * onDestroy. onActivityResult treats null as having no billing helper.
     */
    private BillingHelper                        billingHelper;
    private ListView                             listView;
    /**
     * The three account fields take onDataLoaded's phone, telco and serial in that order and feed
     * RechargeOption.buildOptions.
     */
    private String                               accountId;
    private String                               accountName;
    private String                               accountToken;
    /**
     * Comes from onDataLoaded's provider list and stays null until then. onItemClick builds the
     * carrier names for the SMS refusal text from it. A non-empty list also makes SMS options ask
     * for confirmation first.
     */
    private List<MobileCarrier>                  carrierList;
    /**
     * Nha mang bi tat dich vu
     */
    private List<MobileCarrier>                  deniedCarrierList;
    /**
     * onItemClick picks the flow by each option's id field, not by its position in this list.
     */
    private List<RechargeOption>                 options;
    /**
     * Copied from GameSession.featuresEnabled in onCreate. When false, onDataLoaded inserts no
     * server options and leaves out ids 1 to 5.
     */
    boolean                                      hasExtraOptions;
    /**
     * Positions in options that pass onDataLoaded's filter. They are given to ChargeMoneyAdapter
     * together with the full list.
     */
    private List<Integer>                        enabledIndexes;
    private int                                  retryCount              = 0;
    /**
     * The dialog fields are kept so that dismissDialogs can close whichever are still showing.
     */
    private InputDialog                          inputDialog             = null;
    private CardTopupDialog                      cardDialog              = null;
    private SmsPaymentDialog                     smsDialog               = null;
    /**
     * While false, startPurchase shows the iap_not_valid message instead of launching a purchase.
     * It is changed through setPurchaseEnabled or disablePurchase.
     */
    private boolean                              purchaseEnabled         = true;
    public Purchase                              selectedPurchase        = null;

    /**
     * Set only in onCreate, just before the BillingHelper is created, when in-app billing is
     * enabled. startPurchase refuses with the invalid-license message while it is null.
     */
    private String                               checksum                = null;

    /**
     * The billing callbacks are built with this activity when it is constructed. purchaseListener
     * receives the result of launchPurchaseFlow in startPurchase.
     */
    public BillingHelper.InventoryQueryCallback  inventoryListener       = new InventoryQueryListener(this);
    BillingHelper.PurchaseCallback               purchaseListener        = new AddMoneyPurchaseCallback(this);
    public BillingHelper.ConsumeFinishedListener consumeListener         = new PurchaseConsumeListener(this);

    /**
     * These static accessors expose private fields to code that holds an activity reference.
     */
    public static ListView getListView(AddMoneyActivity activity) {
        return activity.listView;
    }

    public static void disablePurchase(AddMoneyActivity activity) {
        activity.purchaseEnabled = false;
    }

    public static String getChecksum(AddMoneyActivity activity) {
        return activity.checksum;
    }

    public static BillingHelper getBillingHelper(AddMoneyActivity activity) {
        return activity.billingHelper;
    }

    /** The product id of the purchase waiting for the server's check, or null. */
    public static String selectedItem(AddMoneyActivity activity) {
        return activity.selectedPurchase == null ? null : activity.selectedPurchase.sku;
    }

    /** Shows the current top-up bonus, when there is one. */
    public static void showBonusItems(AddMoneyActivity activity) {
        final int bonusPercent = BonusCalculator.getBonusPercent(GameSession.getInstance().bonusType);
        if (bonusPercent > 0) {
            // The toast reads as the add-money title plus the bonus. For example, a 10 percent
            // bonus gives the title followed by " (+10%)".
            activity.showToast(activity.getString(R.string.common_addmoney_title) + " (+" + bonusPercent + "%)");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoney);
        final Resources res = this.getResources();
        String title = res.getString(R.string.common_addmoney_title);
        // A positive bonus percent adds a suffix to the title, for example " (+20%)". A zero or
        // negative percent leaves the title plain.
        final int bonusPercent = BonusCalculator.getBonusPercent(GameSession.getInstance().bonusType);
        if (bonusPercent > 0) {
            title += " (+" + String.valueOf(bonusPercent) + "%)";
        }
        final GameSession session = GameSession.getInstance();
        // Read here because onDataLoaded uses it later to decide which options to insert and
        // enable.
        hasExtraOptions = session.featuresEnabled;
        initHeader(title, false);
        listView = (ListView) findViewById(R.id.lv_paymentlist);
        listView.setOnItemClickListener(this);
        if (GameConfig.enableGoogleIap) {
            checksum = MessageUtil.getMd5Checksum(this);
            billingHelper = new BillingHelper(this, checksum);
            // Bind the in-app billing service, or report that it is missing
            final BillingHelper helper = billingHelper;
            final AddMoneyBillingListener setupListener = new AddMoneyBillingListener(this);
            if (helper.setupDone) {
                throw new IllegalStateException("IAB helper is already set up.");
            }
            // The connection carries the setup listener, and onDestroy later unbinds this same
            // connection object.
            helper.serviceConnection = new BillingServiceConnection(helper, setupListener);
            final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Binds only if some installed service answers the billing bind intent. Returning
            // after bindService means the failure report below runs only when no service matched,
            // and it then receives result code 3.
            if (!helper.context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
                helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
                return;
            }
            setupListener.onResult(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Sends the purchase to the game server as a message of type -9. Its body holds, in order,
     * "android_ggiap", the purchase token, the purchase's orderId and this app's package name.
     */
    public final void sendPurchase(Purchase purchase) {
        final String sku = purchase.orderId;
        final String token = purchase.purchaseToken;
        final String bundleId = getPackageName();
        final Packet body = new Packet();
        body.putString("android_ggiap");
        body.putString(token);
        body.putString(sku);
        body.putString(bundleId);

        final OutgoingMessage message = new OutgoingMessage();
        message.body = body;
        message.type = -9;
        message.time = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        post(new AddMoneyLogTask(this));
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new AddMoneyScreenHelper(this);
    }

    /**
     * The dialog is kept in cardDialog so that onStop and onDestroy can dismiss it.
     */
    private void showCardDialog(final MobileCarrier mc) {
        final Resources res = this.getResources();
        String title = res.getString(R.string.nap_the_cao_title);
        final DialogHelper.DialogType type = DialogHelper.DialogType.Confirm;
        cardDialog = new CardTopupDialog(this, R.layout.dlg_credit_payment, type, title, mc);
        cardDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Builds a comma-separated list of names for the carriers in carrierList. Each name is
        // prefixed with ", ", and substring(2) cuts the first prefix. For example, [VTE, VMS]
        // gives "Vietel, Mobi phone".
        String deniedString = null;
        List<MobileCarrier> denied = carrierList;
        if (denied.size() != 0) {
            final StringBuilder deniedStr = new StringBuilder();
            for (MobileCarrier mc : denied) {
                switch (mc) {
                    case VTE:
                        deniedStr.append(", Vietel");
                        break;
                    case VNP:
                        deniedStr.append(", Vina phone");
                        break;
                    case VMS:
                        deniedStr.append(", Mobi phone");
                        break;
                }
            }
            deniedString = deniedStr.toString().substring(2);
        }
        final Resources res = this.getResources();
        // The same names fill both placeholders of the refusal template. The text is used only as
        // the message of the SMS confirmation dialog.
        final String aptpMethodOff = String.format(res.getString(R.string.SMS_ServeiceDeny), deniedString, deniedString);
        // The row id, as the adapter supplies it, is used as the index into options. The option's
        // own id then chooses the branch below.
        final RechargeOption option = options.get((int) id);
        String serviceDeny;
        // Id 0 opens the Facebook invite. Ids 1 to 3 open the card dialog for their carrier unless
        // it is refused. Ids 4 and 5 are SMS. Ids 6 to 10 are Play product ids. Any other id falls
        // to default.
        switch (option.id) {
            // FB
            case 0:
                final Intent intent = new Intent(this, FaceBookInviteActivity.class);
                startActivity(intent);
                break;
            // Thẻ Mobile
            case 1:
                if (deniedCarrierList.contains(MobileCarrier.VMS)) {
                    serviceDeny = res.getString(R.string.TheCao_MobiPhone_ServiceDeny);
                    runOnUiThread(new MessageDialog(this, serviceDeny));
                } else {
                    showCardDialog(MobileCarrier.VMS);
                }
                break;
            // Thẻ Vina
            case 2:
                if (deniedCarrierList.contains(MobileCarrier.VNP)) {
                    serviceDeny = res.getString(R.string.TheCao_VinaPhone_ServiceDeny);
                    runOnUiThread(new MessageDialog(this, serviceDeny));
                } else {
                    showCardDialog(MobileCarrier.VNP);
                }
                break;
            // Thẻ Viettel
            case 3:
                if (deniedCarrierList.contains(MobileCarrier.VTE)) {
                    serviceDeny = res.getString(R.string.TheCao_Viettel_ServiceDeny);
                    runOnUiThread(new MessageDialog(this, serviceDeny));
                } else {
                    showCardDialog(MobileCarrier.VTE);
                }
                break;
            // SMS
            case 4:
            case 5:
                // Options with id 4 or 5 must be SmsMessage instances, or this cast throws
                // ClassCastException.
                final SmsMessage smsMessage = (SmsMessage) option;
                // With no providers listed, the SMS dialog opens at once. Otherwise a confirmation
                // dialog shows the refusal text, and AddMoneyDialogListener holds the SMS message
                // to continue the payment.
                if (carrierList.size() == 0) {
                    showSmsDialog(smsMessage.content, smsMessage.sender);
                } else {
                    inputDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Confirm,
                            aptpMethodOff);
                    inputDialog.show();
                    inputDialog.resultCallback = new AddMoneyDialogListener(this, smsMessage);
                }
                break;
            case 6:
                // These five product ids are the same ones pickPurchase searches for in the
                // inventory.
                startPurchase("bkgame_1usd");
                break;
            case 7:
                startPurchase("bkgame_5usd");
                break;
            case 8:
                startPurchase("bkgame_20usd");
                break;
            case 9:
                startPurchase("bkgame_50usd");
                break;
            case 10:
                startPurchase("bkgame_100usd");
                break;
            default:
                // In the default branch only options typed Sms do anything. They follow the same
                // confirmation path, but with AddMoneyPurchaseListener. Every other unmatched
                // option is ignored.
                if (option.type == RechargeOption.OptionType.Sms) {
                    final SmsMessage sms = (SmsMessage) option;
                    if (carrierList.size() == 0) {
                        showSmsDialog(sms.content, sms.sender);
                    } else {
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Confirm,
                                aptpMethodOff);
                        inputDialog.show();
                        inputDialog.resultCallback = new AddMoneyPurchaseListener(this, sms);
                    }
                }
                break;
        }
    }

    private void startPurchase(final String sku) {
        // The checks run in order: first a missing checksum, then a disabled purchase state. Only
        // when both pass is the Play purchase flow started, with the current user's id and
        // purchaseListener for the result.
        if (checksum == null) {
            final Resources res = this.getResources();
            final String str = res.getString(R.string.iap_invalid_license);
            runOnUiThread(new MessageDialog(this, str));
            return;
        }
        if (purchaseEnabled == false) {
            final Resources res = this.getResources();
            final String str = res.getString(R.string.iap_not_valid);
            runOnUiThread(new MessageDialog(this, str));
            return;
        }
        final String userId = GameSession.getInstance().getUser().getId();
        billingHelper.launchPurchaseFlow(this, sku, purchaseListener, userId);
    }

    /**
     * A static entry point to the private showSmsDialog for code that holds an activity reference.
     */
    public static void openSmsDialog(AddMoneyActivity activity, String content, String number) {
        activity.showSmsDialog(content, number);
    }

    private void showSmsDialog(final String content, final String number) {
        final Resources res = this.getResources();
        final String title = res.getString(R.string.add_money_by_sms);
        final DialogHelper.DialogType type = DialogHelper.DialogType.Confirm;
        smsDialog = new SmsPaymentDialog(this, type, title, content, number);
        smsDialog.show();
    }

    @Override
    public final void onDataLoaded(String phone, String telco, String serial, ArrayList provider, ArrayList deny, ArrayList list) {
        accountId = phone;
        accountName = telco;
        accountToken = serial;
        // Add provider into list
        carrierList = provider;
        deniedCarrierList = deny;
        options = RechargeOption.buildOptions(accountName, accountId, accountToken);
        if (hasExtraOptions) {
            // Server options are inserted starting at position 4 in their given order, pushing
            // later base options down. For example, two extras land at 4 and 5. buildOptions must
            // return at least four entries, or add throws IndexOutOfBoundsException.
            int index = 4;
            for (final RechargeOption option : (ArrayList<RechargeOption>) list) {
                options.add(index++, option);
            }
        }
        // Any entry in the server list locks SMS, even when hasExtraOptions is false and nothing
        // was inserted.
        final boolean smsLocked = list.size() > 0;
        // update enabled options
        enabledIndexes = new ArrayList<Integer>();
        boolean canGoogleIap = GameConfig.enableGoogleIap;
        final int len = options.size();
        // Ids 1 to 3 need hasExtraOptions. Ids 4 and 5 also need smsLocked to be false. Ids 6 to
        // 10 need Google in-app billing. Every other id is always kept. For example, with extras
        // on, two server options and billing off, ids 1 to 3 and the extras stay, while ids 4 to
        // 10 drop out.
        for (int i = 0; i < len; i++) {
            final RechargeOption option = options.get(i);
            switch (option.id) {
                case 1:
                case 2:
                case 3:
                    if (hasExtraOptions) {
                        enabledIndexes.add(i);
                    }
                    break;
                case 4:
                case 5:
                    if (hasExtraOptions) {
                        if (smsLocked == false) {
                            enabledIndexes.add(i);
                        }
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    if (canGoogleIap) {
                        enabledIndexes.add(i);
                    }
                    break;
                default:
                    enabledIndexes.add(i);
                    break;
            }
        }
        final Resources res = this.getResources();
        res.getString(R.string.msg_facebook_invite_title);
        final int fbBonus = GameConfig.fbivfBonus;
        final List<Integer> ei = enabledIndexes;
        final List<RechargeOption> ol = options;
        final ChargeMoneyAdapter adapter = new ChargeMoneyAdapter(this, ei, ol);
        // The adapter is installed through runOnUiThread, which runs it immediately on the UI
        // thread and queues it from any other thread.
        runOnUiThread(new AdapterUpdater(this, adapter));
    }

    @Override
    public final void onServiceUnavailable() {
        hideProgress2();
        runOnUiThread(new ServiceBusyNotifier(this));
    }

    @Override
    public final void onActivationError(ActivationInfo.ActivationStatus status) {
        // Each known status picks its own message. Any status not listed keeps the undefined-error
        // text.
        int res = R.string.the_cao_undefined_error;
        switch (status) {
            case Locked:
                res = R.string.the_cao_locked;
                break;
            case Unavailable:
                res = R.string.the_cao_unavaiable;
                break;
            case Expired:
                res = R.string.the_cao_expired;
                break;
            case WrongFormat:
                res = R.string.the_cao_wrong_format;
                break;
            case NotActivated:
                res = R.string.the_cao_not_activated;
                break;
            case Used:
                res = R.string.the_cao_used;
                break;
        }
        final Resources resources = getResources();
        final String msg = resources.getString(res);
        hideProgress2();
        runOnUiThread(new AddMoneyMessageRunnable(this, msg));
    }

    @Override
    public final void onAmountAdded(int balance) {
        // The wallet is credited only when a session account exists. The progress indicator is
        // hidden and the amount message is shown either way.
        final GameSession session = GameSession.getInstance();
        if (session.account != null) {
            session.account.getWallet().addMoney(balance);
        }
        hideProgress2();
        runOnUiThread(new AddMoneyFormatRunnable(this, balance));
    }

    @Override
    protected void onStop() {
        // Closing the dialogs on stop means none stay open while the screen is not visible.
        dismissDialogs();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        // Undoes the binding made in onCreate: setup is marked not done, the same connection is
        // unbound and the helper's references are cleared. billingHelper is nulled afterwards so
        // that onActivityResult falls through to super.
        if (billingHelper != null) {
            // Release the billing service binding
            final BillingHelper helper = billingHelper;
            helper.setupDone = false;
            if (helper.serviceConnection != null) {
                if (helper.context != null) {
                    helper.context.unbindService(helper.serviceConnection);
                }
                helper.serviceConnection = null;
                helper.service = null;
                helper.purchaseCallback = null;
            }
        }
        billingHelper = null;
        super.onDestroy();
    }

    private void dismissDialogs() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }

        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }

        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets first chance at the result. super handles it when there is no
        // helper or the helper returns false.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onVerifyResult(int balance) {
        // A negative balance shows the verify error. Zero only refreshes. A positive amount is
        // added to the wallet when an account exists and then shown. For example, 50000 adds
        // 50000.
        if (balance < 0) {
            runOnUiThread(new AddMoneyVerifyErrorRunnable(this));
        } else if (balance == 0) {
            runOnUiThread(new AddMoneyRefreshRunnable(this));
        } else {
            final GameSession session = GameSession.getInstance();
            if (session.account != null) {
                session.account.getWallet().addMoney(balance);
            }
            runOnUiThread(new AddMoneyMessageRefreshRunnable(this, balance));
        }
    }

    public static Purchase pickPurchase(TypeIndex inventory) {
        // Checks the inventory in order from the smallest to the largest product and returns the
        // first one found. For example, holding both 5usd and 20usd returns the 5usd purchase. If
        // none of the five is present, the result is null.
        if (inventory.entries.get("bkgame_1usd") != null) {
            return inventory.entries.get("bkgame_1usd");
        } else if (inventory.entries.get("bkgame_5usd") != null) {
            return inventory.entries.get("bkgame_5usd");
        } else if (inventory.entries.get("bkgame_20usd") != null) {
            return inventory.entries.get("bkgame_20usd");
        } else if (inventory.entries.get("bkgame_50usd") != null) {
            return inventory.entries.get("bkgame_50usd");
        } else if (inventory.entries.get("bkgame_100usd") != null) {
            return inventory.entries.get("bkgame_100usd");
        }
        return null;
    }

    @Override
    public final void setPurchaseEnabled(boolean enabled) {
        this.purchaseEnabled = enabled;
    }

    @Override
    public final void onBanned(int minute) {
        hideProgress2();
        final Resources resources = getResources();
        final String template = resources.getString(R.string.the_cao_banned_error);
        // The ban length in minutes fills the template. For example, 15 is placed where the
        // template's format specifier stands.
        final String msg = String.format(template, minute);
        runOnUiThread(new MessageDialog(this, msg));
    }
}
