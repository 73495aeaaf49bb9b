/*
 * Common base for the app's screens. It builds the shared header with a back button and a sliding
 * quick-option menu, installs each screen's message helper into GameSession on every resume, and
 * tracks up to four confirm dialogs. The dialogs are dismissed on stop and on destroy. Back
 * navigation goes through hideProgress, which either uses the default back behaviour or jumps to
 * getNextActivityClass with CLEAR_TOP. The rest implements ActivityHost callbacks: showing
 * messages, opening the current table activity, and returning to LoginActivity after closing the
 * session connection.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ToggleButton;

import chanphom.bkool.danhbai2015.R;

import com.facebook.AppEventsLogger;

import app.game.ActivityPostLoadTask;
import app.game.BaseActivityCancelListener;
import app.game.CardListAdapter;
import app.game.DialogHelper;
import app.game.ConnectCheckTask;
import app.game.GameConfig;
import app.game.ActivityHost;
import app.game.GameMessages;
import app.game.GameSession;
import app.game.GameMessageHandler;
import app.game.MessageHandler;
import app.game.InputDialog;
import app.game.InsufficientFundsListener;
import app.game.MenuItemClickListener;
import app.game.MessageDialog;
import app.game.MessageUtil;
import app.game.ShowViewDialogTask;
import app.game.UpdateChecker;

public abstract class BaseActivity extends SupportedNetworkHandlerActivity implements ActivityHost, View.OnClickListener {

	/**
	 * A null result makes back navigation use the default back behaviour; subclasses return a
	 * class to jump to instead.
	 */
	protected Class<?> getNextActivityClass() {
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle captureState) {
	}

	public TextView headerText;

	/**
	 * Makes sure onFirstResume runs only once for each activity instance, no matter how often the
	 * activity resumes.
	 */
	private boolean initialized;
	private InputDialog goodbyeDialog = null;
	private InputDialog messageDialog = null;
	private InputDialog noticeDialog = null;
	private InputDialog confirmDialog = null;
	/**
	 * Set only in toggleMenu, so getDrawer returns null until the menu has been toggled at least
	 * once.
	 */
	private SlidingDrawer drawer;

	private ToggleButton menuToggle;
	private Button backButton;

	public static SlidingDrawer getDrawer(BaseActivity activity) {
		return activity.drawer;
	}

	public BaseActivity() {
		this.initialized = false;
	}

	@Override
	public final void resetView() {
		hideProgress2();
		// The table activity class is chosen from the session's game, room and table types;
		// CLEAR_TOP removes the screens above it if it is already on the stack.
		Class<?> cls = MessageUtil.getTableActivityClass(
				GameSession.getInstance().gameType,
				GameSession.getInstance().roomType,
				GameSession.getInstance().tableType);

		Intent intent = new Intent(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Delegates to hideProgress, which decides between finishing and opening the next
		// activity.
		hideProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
		// The helper is reinstalled on every resume, so the screen in front receives the session's
		// messages.
		GameSession.getInstance().setHandler(createHelper());

		if (!this.initialized){
			onFirstResume();
			initialized = true;
		}
	}

	protected void onFirstResume() {
	}

	/**
	 * Must be called once after setContentView, because the header ViewStub is replaced by its
	 * layout when inflated.
	 */
	public final void initHeader(String title, boolean hasMenu) {
		ViewStub viewStub = (ViewStub) findViewById(R.id.vsHeader);
		View inflatedHeader = viewStub.inflate();

		this.headerText = (TextView) inflatedHeader.findViewById(R.id.txtHeading);
		this.headerText.setText(title);

		this.backButton = (Button) inflatedHeader.findViewById(R.id.btnBack);
		this.menuToggle = (ToggleButton) inflatedHeader.findViewById(R.id.btnMenu);

		LinearLayout leftPanel = (LinearLayout) findViewById(R.id.panelIconLeft);
		LinearLayout rightPanel = (LinearLayout) findViewById(R.id.panelIconRight);
		

		// Without a menu, the toggle and the right panel are hidden, and the menu list below is
		// never filled.
		if (!hasMenu){
			this.menuToggle.setVisibility(View.INVISIBLE);
			rightPanel.setVisibility(View.INVISIBLE);
		}

		this.backButton.setOnClickListener(this);
		this.menuToggle.setOnClickListener(this);
		leftPanel.setOnClickListener(this);
		rightPanel.setOnClickListener(this);

		if (this.menuToggle.getVisibility() == View.VISIBLE) {
			ListView lv = (ListView) findViewById(R.id.lv);
			lv.setBackgroundResource(R.drawable.listview_border);
			String[] items = getResources().getStringArray(R.array.quick_option_menu);
			TypedArray imgs = getResources().obtainTypedArray(R.array.quick_option_menu_imgs);
			CardListAdapter adapter = new CardListAdapter(this, items, imgs);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new MenuItemClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
			case R.id.panelIconLeft:
				onBackPressed();
				return;

			case R.id.btnMenu:
				toggleMenu(v);
				return;
			case R.id.panelIconRight:
				// The right panel is not the toggle, so its checked state is flipped by hand
				// first; toggleMenu then picks the arrow from that state.
				this.menuToggle.setChecked(!this.menuToggle.isChecked());
				toggleMenu(this.menuToggle);
				break;
		}
	}

	private void toggleMenu(View v) {
		// The drawer is looked up again each time and animated; the toggle's checked state only
		// selects the up or down background.
		this.drawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		this.drawer.animateToggle();
		ToggleButton menuToggle = (ToggleButton) v;
		if (menuToggle.isChecked())
			v.setBackgroundResource(R.drawable.spin_up);
		else
			v.setBackgroundResource(R.drawable.spin_down);
	}

	protected boolean isDialogShowing() {
		return (this.goodbyeDialog != null && this.goodbyeDialog.isShowing())
				|| (this.messageDialog != null && this.messageDialog.isShowing())
				|| (this.noticeDialog != null && this.noticeDialog.isShowing())
				|| (this.confirmDialog != null && this.confirmDialog.isShowing());
	}

	public final void showExitConfirm() {
		ActivityPostLoadTask task = new ActivityPostLoadTask(this);
		// When features are enabled and promptNewGameInstall returns true, the goodbye dialog is
		// not shown.
		if (GameSession.getInstance().featuresEnabled
				&& MessageUtil.promptNewGameInstall(this, task))
			return;
		String message = getResources().getString(R.string.text_goodbye);
		this.goodbyeDialog = new InputDialog(this, R.layout.dlg_confirm,
				DialogHelper.DialogType.Confirm, message);
		this.goodbyeDialog.show();
		// The callback is attached after show, so it must be in place before the user can answer
		// the dialog.
		this.goodbyeDialog.resultCallback = new BaseActivityCancelListener(this);
	}

	public final void showMessage(String message) {
		// Shown only when features or Google in-app billing are enabled, and suppressed when flagC
		// is set and the update check reports the Same version type.
		if (!(GameSession.getInstance().featuresEnabled || GameConfig.enableGoogleIap))
			return;
		if (GameConfig.flagC
				&& (UpdateChecker
						.checkUpdate(MessageUtil.getAppVersion(this),
								GameConfig.previewVersion, GameConfig.minVersion) == UpdateChecker.UpdateType.Same))
			return;
		this.messageDialog = new InputDialog(this, R.layout.dlg_confirm,
				DialogHelper.DialogType.Confirm, message);
		this.messageDialog.show();
		this.messageDialog.resultCallback = new InsufficientFundsListener(this);
	}

	public static void setNoticeDialog(BaseActivity activity, InputDialog noticeDialog) {
		activity.noticeDialog = noticeDialog;
	}

	public static void setConfirmDialog(BaseActivity activity, InputDialog confirmDialog) {
		activity.confirmDialog = confirmDialog;
	}

	public static InputDialog getConfirmDialog(BaseActivity activity) {
		return activity.confirmDialog;
	}

	@Override
	public final void showInfo(String message) {
		runOnUiThread(new MessageDialog(this, message));
	}

	@Override
	public final void showError(String message) {
		GameMessages.showMessage(this, message);
	}

	@Override
	public final void showToast(String message) {
		runOnUiThread(new ShowViewDialogTask(this, message));
	}

	@Override
	public final void showMessageRes(int messageId) {
		GameMessages
				.showMessage(this, getResources().getString(messageId));
	}

	public void showToastId(int resId) {
		GameMessages.showErrorMessage(this, resId);
	}

	protected MessageHandler createHelper() {
		return new GameMessageHandler(this);
	}

	@Override
	public final Activity getHostActivity() {
		return this;
	}

	@Override
	public final void hideProgress() {
		// super.onBackPressed is called directly here, so subclass overrides of onBackPressed are
		// not re-entered.
		if (getNextActivityClass() == null)
			super.onBackPressed();
		else {
			Intent intent = new Intent(this, getNextActivityClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public final void dismissDialog() {
		// Clears the session bytes and closes any open connection before returning to the login
		// screen with CLEAR_TOP.
		GameSession.getInstance().setBytes(new byte[0]);

		GameSession session = GameSession.getInstance();
		if (session.connection != null)
			session.connection.close();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void closeScreen() {
		finish();
	}

	@Override
	public void showNotice(String message) {
		GameMessages.showMessage(this, message);
	}

	public static void callSupport(BaseActivity activity) {
		try {
			// Opens the dialer with the configured phone number; if starting the intent fails, the
			// exception message is shown instead.
			Intent intent = new Intent("android.intent.action.VIEW", Uri
					.parse("tel:" + GameConfig.phoneNumber));
			activity.startActivity(intent);
		} catch (Exception ex) {
			GameMessages.showMessage(activity
					.getApplicationContext(), ex.getMessage());
		}
	}

	public static void openMenu(BaseActivity activity) {
		activity.post(new ConnectCheckTask(activity));
	}

	public static void logoutAndFinish(BaseActivity activity) {
		activity.hideProgress2();
		// finish runs before dismissDialog, which still starts LoginActivity from this finishing
		// instance.
		activity.finish();
		activity.dismissDialog();
	}

	@Override
	protected void onStop() {
		// Dialogs are closed on both stop and destroy, so no dialog window stays attached to an
		// activity that is going away.
		dismissDialogs();
		super.onStop();
	}

	private void dismissDialogs() {
		if (!(this.noticeDialog == null || !this.noticeDialog.isShowing()))
			this.noticeDialog.dismiss();
		if (!(this.messageDialog == null || !this.messageDialog.isShowing()))
			this.messageDialog.dismiss();
		if (!(this.goodbyeDialog == null || !this.goodbyeDialog.isShowing()))
			this.goodbyeDialog.dismiss();
		if (!(this.confirmDialog == null || !this.confirmDialog.isShowing()))
			this.confirmDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		dismissDialogs();
		super.onDestroy();
	}

	public static boolean isDropwordActivity(BaseActivity activity) {
		if (activity instanceof DropwordActivity)
			return true;
		return false;
	}

	public String getWebViewUrl() {
		return WebViewActivity.getGameRulesUrl(GameSession.getInstance().gameType);
	}

	@Override
	public final boolean isReady() {
		// Returns true only when there is an active network that is connected or connecting.
		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService("connectivity");

		if (connectivitymanager.getActiveNetworkInfo() != null
				&& connectivitymanager.getActiveNetworkInfo()
						.isConnectedOrConnecting())
			return true;
		return false;
	}
}
