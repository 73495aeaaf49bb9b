/*
 * Runs the sign-in screen. One form switches between login and registration modes, its input is
 * checked, and network requests go out through post(), while server results come back through the
 * GameActionCallback methods. post() shows the shared loading dialog, runs the request and arms a
 * single timeout. Each callback path dismisses that dialog through LoginDialogDismissTask and, on
 * failure, closes and resets the GameSession connection. On success setSeatState saves the login
 * flag and credentials, refreshes the cached config and checks the version before
 * LoginResultRunnable continues on the UI thread; continueLogin then opens avatar selection after
 * a registration or falls through to the base class's setSeatState.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import com.crittercism.app.Crittercism;
import com.facebook.AppEventsLogger;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.game.ApkDownloader;
import app.game.BitFlags;
import app.game.CallSupportListener;
import app.game.ClientLockedDialogTask;
import app.game.ConfigLoadThread;
import app.game.ConfigManager;
import app.game.DialogHelper;
import app.game.DialogHelper.DialogType;
import app.game.Credentials;
import app.game.ToastRunnable;
import app.game.ForgotPasswordListener;
import app.game.GameActionCallback;
import app.game.GameConfig;
import app.game.GameMessages;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.HotlineTextRunnable;
import app.game.InputDialog;
import app.game.StringUtil;
import app.game.LoadingDialog;
import app.game.LoginConnectTask;
import app.game.LoginDialogCallback;
import app.game.LoginDialogDismissTask;
import app.game.LoginDialogListener;
import app.game.LoginPrefs;
import app.game.LoginResultRunnable;
import app.game.LoginRetryListener;
import app.game.LoginTask;
import app.game.LoginUiUpdater;
import app.game.ScheduledExecutorHolder;
import app.game.SendLoginRequest;
import app.game.ServerConnectTask;
import app.game.ShowForgotPasswordMessage;
import app.game.ShowInfoDialog;
import app.game.ShowWrongCredentials;
import app.game.InputDialog2;
import app.game.UpdateChecker;
import app.game.WeakPasswordListener;
import app.game.WeakPasswords;

public class LoginActivity extends BaseLoginActivity implements GameActionCallback, View.OnClickListener {
	/**
	 * Holds the username and password of the current attempt; the login button and
	 * startRegistration both overwrite it before posting a request, and setSeatState reads it to
	 * decide what to save.
	 */
	private Credentials credentials;
	private TextView hotlineView;
	private Animation slideInAnimation;
	private Button loginButton;
	private Button registerButton;
	private TextView forgotPasswordView;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText rePasswordInput;
	private CheckBox rememberPasswordBox;
	private LinearLayout loginContainer;
	private LoadingDialog loadingDialog;
	/**
	 * True in login mode, false in registration mode; showLoginMode sets it true and the first
	 * register tap sets it false, and continueLogin reads it to pick the next screen.
	 */
	private boolean loginMode;
	/**
	 * Timeout of the request most recently started by post(), null before the first one; only one
	 * is kept, because each post() cancels the previous one before scheduling a new one.
	 */
	private ScheduledFuture<?> pendingTimeout;
	/**
	 * Changed after construction only through the static setLoginFinished accessor and read
	 * through isLoginFinished.
	 */
	private boolean loginFinished;
	/**
	 * Compared with the runtime package name at the start of onCreate.
	 */
	private String expectedPackageName;

	/**
	 * Intent extra key; when the launching intent carries a value under it, onCreate shows that
	 * value's text in an information dialog.
	 */
	public static String warningMessageKey = "WarningMessageKey";

	public LoginActivity() {
		credentials = new Credentials();
		loginMode = true;
		pendingTimeout = null;
		loginFinished = false;
		expectedPackageName = "chanphom.bkool.danhbai2015";
	}

	/**
	 * Reaches the base class's setSeatState through superSetSeatState, skipping this class's
	 * override, which would otherwise save preferences and run the version check a second time.
	 */
	public static void invokeSuperLogin(LoginActivity arg2, boolean arg3, byte arg4) {
		arg2.superSetSeatState(arg3, arg4);
	}

	/**
	 * These static accessors give code outside the class that holds only a LoginActivity reference
	 * access to private fields and state.
	 */
	public static Button getRegisterButton(LoginActivity arg1) {
		return arg1.registerButton;
	}

	public static EditText getUsernameInput(LoginActivity arg1) {
		return arg1.usernameInput;
	}

	public static EditText getPasswordInput(LoginActivity arg1) {
		return arg1.passwordInput;
	}

	public static TextView getHotlineView(LoginActivity arg1) {
		return arg1.hotlineView;
	}

	public static Credentials getCredentials(LoginActivity arg1) {
		return arg1.credentials;
	}

	public static LoadingDialog getLoadingDialog(LoginActivity arg1) {
		return arg1.loadingDialog;
	}

	public static ScheduledFuture getPendingTimeout(LoginActivity arg1) {
		return arg1.pendingTimeout;
	}

	public static void setLoginFinished(LoginActivity arg1, boolean arg2) {
		arg1.loginFinished = arg2;
	}

	public static boolean isLoginFinished(LoginActivity arg1) {
		return arg1.loginFinished;
	}

	public void onCreate(Bundle arg7) {
		super.onCreate(arg7);
		// Crash reporting is initialised first, before the package check below can throw.
		Crittercism.initialize(this.getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");

		// When the runtime package name differs from expectedPackageName, startup stops here with
		// an exception, before any connection task or view is created.
		if(!this.getPackageName().equals(this.expectedPackageName)) {
			throw new NullPointerException("Good bye");
		}

		// The connection task runs on the shared scheduled executor, off the UI thread, so
		// onCreate carries on without waiting for it.
		ScheduledExecutorHolder.getExecutor().execute(new LoginConnectTask(this));

		LoginActivity v0 = this;
		// The loading dialog must exist before any post() call, because post() shows it without a
		// null check; being cancelable, it can be dismissed by the user while a request is still
		// pending.
		this.loadingDialog = new LoadingDialog(((Context) v0),true);

		LoadingDialog v0_1 = this.loadingDialog;
		Resources v1 = this.getResources();
		v0_1.setMessage(v1.getString(R.string.update_app_please_wait));

		this.loadingDialog.setIndeterminate(true);
		this.loadingDialog.setCancelable(true);

		this.setContentView(R.layout.login);

		LinearLayout v0_2 = (LinearLayout) findViewById(R.id.login_container);
		double v2_2 = MessageUtil.getScreenSize(this)[0];
		// Minimum width is half the first value returned by getScreenSize, truncated to int; for
		// example 1280 gives 640.
		v0_2.setMinimumWidth(((int) (v2_2 * 0.50)));
        // Anchor the container to the top-right corner of its parent.
        RelativeLayout.LayoutParams coordinates = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        coordinates.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        coordinates.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        v0_2.setLayoutParams(coordinates);

		this.hotlineView = (TextView) this.findViewById(R.id.tv_hotline);
		// Called from onCreate, already on the UI thread, runOnUiThread runs the hotline runnable
		// immediately rather than queueing it.
		this.runOnUiThread(new HotlineTextRunnable(this));

		// Stores the installed version in GameConfig.appVersion; setSeatState later passes this
		// field to UpdateChecker together with a fresh reading and GameConfig.minVersion.
		GameConfig.appVersion = MessageUtil.getAppVersion(((SupportedNetworkHandlerActivity) this));

		this.usernameInput = (EditText) this.findViewById(R.id.txtUsername);
		this.passwordInput = (EditText) this.findViewById(R.id.txtPassword);
		this.rePasswordInput = (EditText) this.findViewById(R.id.txtRePassword);

		this.loginContainer = (LinearLayout) this.findViewById(R.id.login_container);
		this.loginButton = (Button) this.findViewById(R.id.btnLogin);
		this.registerButton = (Button) this.findViewById(R.id.btnRegister);

		this.rememberPasswordBox = (CheckBox) this.findViewById(R.id.cbRememberPassword);

		this.loginButton.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);

		this.forgotPasswordView = (TextView) this.findViewById(R.id.tv_forgetpwd);
		this.forgotPasswordView.setText(Html
				.fromHtml("<u>Quên MK? </u>"));
		this.forgotPasswordView.setOnClickListener(this);

		// showLoginMode dereferences the buttons, inputs and checkbox, so it must run after every
		// findViewById assignment above.
		this.showLoginMode();

		this.slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_slidein);

		TextView v0_4 = (TextView) this.findViewById(R.id.tv_version);
		String v0_5 = String.format(this.getResources()
				.getString(R.string.version_display), MessageUtil
				.getAppVersion(((SupportedNetworkHandlerActivity) this)));
		v0_4.setText(((CharSequence) v0_5));

		// Both inputs are prefilled from credentials only when loadLoginInfo returns true;
		// otherwise they keep their layout defaults.
		if (LoginPrefs.loadLoginInfo(this.credentials, this)) {
			this.usernameInput.setText(this.credentials.getUsername());
			this.passwordInput.setText(this.credentials.getPassword());
		}

		ScheduledExecutorHolder.getExecutor().execute(new ServerConnectTask(this));

		// A value under warningMessageKey may be of any type, since toString() turns it into the
		// dialog text; a missing bundle or value shows nothing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Object message = bundle.get(warningMessageKey);
			if (message != null) {
				String sMessage = message.toString();
				InputDialog confirmDialog = new InputDialog(
						this, R.layout.dlg_confirm,
						DialogType.Information, sMessage);
				confirmDialog.show();
			}
		}
	}

	public static void showLoginOnUi(LoginActivity arg1) {
		arg1.runOnUiThread(new HotlineTextRunnable(arg1));
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate has loaded slideInAnimation and found loginContainer, so both are
		// set here.
		this.loginContainer.startAnimation(this.slideInAnimation);
	}

	/**
	 * Handles login input rejected by local validation: closes the session channel, resets the
	 * connection, dismisses the loading dialog and shows the login_error_profile message, without
	 * sending any request.
	 */
	@Override
	public final void clearBoard() {
		GameSession v0 = GameSession.getInstance();
		// Each step fetches the singleton again and null-checks connection, so the close and the
		// reset are both skipped when no connection exists.
		if (v0.connection != null) {
			v0.connection.getChannel().close();
		}

		GameSession v0_1 = GameSession.getInstance();
		if (v0_1.connection != null) {
			v0_1.connection.reset();
		}

		this.runOnUiThread(new LoginDialogDismissTask(this));

		String v0_2 = this.getResources().getString(R.string.login_error_profile);
		GameMessages.showMessage(this, v0_2);
	}

	/**
	 * Success path: records isLoginedSuccess, saves or wipes the stored username and password
	 * according to the remember box, and dismisses the loading dialog. It then loads or clears the
	 * cached config and hands the update check result, with both arguments, to LoginResultRunnable
	 * on the UI thread.
	 */
	@Override
	public final void setSeatState(boolean arg4, byte arg5) {
		SharedPreferences v0 = this.getSharedPreferences("ArcherPrefsFile", 0);
		SharedPreferences.Editor v0_1 = v0.edit();
		v0_1.putBoolean("isLoginedSuccess", true);
		// Each editor is committed synchronously with commit() before the next editor on the same
		// preferences file is opened.
		v0_1.commit();

		if (!this.rememberPasswordBox.isChecked()) {
			v0_1 = this.getSharedPreferences("ArcherPrefsFile", 0).edit();
			v0_1.remove("username");
			v0_1.remove("password");
			v0_1.commit();
		}
		else {
			Credentials v2 = this.credentials;
			v0_1 = this.getSharedPreferences("ArcherPrefsFile", 0).edit();
			v0_1.putString("username", v2.getUsername());
			v0_1.putString("password", v2.getPassword());
			v0_1.commit();
		}

		this.runOnUiThread(new LoginDialogDismissTask(this));

		ConfigManager v0_2 = new ConfigManager(this, GameConfig.admobAppId);
		// A non-null, non-empty cachedConfig starts ConfigLoadThread with the manager built above;
		// null or an empty string goes to the cleanup branch instead.
		if (ConfigManager.cachedConfig != null && !ConfigManager.cachedConfig.equals("")) {
			new ConfigLoadThread(v0_2).start();
		}
		else {
			// No cached config: drop stale config, banner and popup entries
			SharedPreferences cachePrefs = ConfigManager.preferences;
			if (cachePrefs != null) {
				if (cachePrefs.contains("config")) {
					cachePrefs.edit().remove("config").commit();
				}
				if (cachePrefs.contains("banner")) {
					cachePrefs.edit().remove("banner").commit();
				}
				if (cachePrefs.contains("popup")) {
					cachePrefs.edit().remove("popup").commit();
				}
			}
		}

		String v0_3 = MessageUtil.getAppVersion(((SupportedNetworkHandlerActivity) this));
		// The freshly read installed version is passed along with GameConfig.appVersion and
		// GameConfig.minVersion; the resulting UpdateType decides what LoginResultRunnable does
		// next.
		UpdateChecker.UpdateType v0_4 = UpdateChecker
				.checkUpdate(v0_3, GameConfig.appVersion, GameConfig.minVersion);
		Runnable v1 = new LoginResultRunnable(this, v0_4, arg4, arg5);
		this.runOnUiThread(v1);
	}

	/**
	 * After registration, when loginMode is false, this marks justRegistered and opens
	 * SelectAvatarActivity with REGISTER_EXTRA. In login mode it finishes through the base
	 * setSeatState, unless the stored credentials count as weak, in which case a warning dialog
	 * comes first.
	 */
	public static void continueLogin(LoginActivity arg8, boolean arg9, byte arg10) {
		if (!arg8.loginMode) {
			GameSession.getInstance().justRegistered = true;
			Intent intent = new Intent(arg8, SelectAvatarActivity.class);
			intent.putExtra(SelectAvatarActivity.REGISTER_EXTRA, true);
			arg8.startActivity(intent);
		}
		else if (!WeakPasswords.isWeakPassword(arg8.credentials.getUsername(), arg8.credentials.getPassword())) {
			invokeSuperLogin(arg8, arg9, arg10);
		}
		else {
			String v0 = arg8.getResources().getString(R.string.passwordweak);
			InputDialog inputDialog = new InputDialog(arg8, R.layout.dlg_confirm,
					DialogType.Information, v0);
			inputDialog.show();
			// The listener receives the same two arguments passed in here; the dialog is shown
			// before its callback is assigned.
			inputDialog.resultCallback = new WeakPasswordListener(arg8, arg9, arg10);
		}
	}

	/**
	 * Shows a confirm dialog asking for an update; the answer is handled by LoginDialogListener.
	 */
	public static void showUpdateVersionDialog(LoginActivity arg2) {
		String confirmText = arg2.getResources().getString(R.string.request_user_update_version);
		InputDialog confirmDialog = new InputDialog(arg2, R.layout.dlg_confirm, DialogType.Confirm, confirmText);
		confirmDialog.show();

		confirmDialog.resultCallback = new LoginDialogListener(arg2);
	}

	/**
	 * Opens the link built by buildShareLink with an ACTION_VIEW intent, leaving the choice of
	 * handler to the system.
	 */
	public static void openDownloadUrl(LoginActivity arg4) {
		Uri v0 = Uri.parse(MessageUtil.buildShareLink(arg4));
		Intent v1 = new Intent("android.intent.action.VIEW", v0);
		arg4.startActivity(v1);
	}

	/**
	 * Tries an in-place update: downloads into download/TalmeLin.apk on external storage and
	 * installs it only if its signatures match this app's. If that install does not return true,
	 * it opens the share link with a message instead.
	 */
	@Override
	public final void sendChat(String arg5) {
		ApkDownloader v0 = new ApkDownloader(arg5, "TalmeLin.apk");
		File v0_1 = null;
		boolean v5 = false;
		// Without mounted external storage the target file stays null, so nothing is downloaded
		// and the fallback below runs.
		if (Environment.getExternalStorageState().equals("mounted")) {
			File v5_1 = new File(Environment.getExternalStorageDirectory() + "/download/");
			v5_1.mkdirs();
			v0_1 = new File(v5_1, v0.label);
		}

		if (v0_1 != null) {
			if (v0.download(this, v0_1)) {
				// A downloaded file whose signatures differ is deleted and never installed, which
				// leaves v5 false.
				if (isSignedLikeThisApp(v0_1)) {
					v5 = ApkDownloader.installApk(this, v0_1);
					GameMessages.showMessage(this, this.getResources()
							.getString(R.string.update_app_success));
				} else {
					v0_1.delete();
				}

			}
		}


		runOnUiThread(new LoginDialogDismissTask(this));

		// v5 is true only when installApk returned true; every other outcome, such as unmounted
		// storage, a failed download or a signature mismatch, opens the share link instead.
		if (!v5) {
			Uri v1_1 = Uri.parse(MessageUtil.buildShareLink(this));
			Intent v2 = new Intent("android.intent.action.VIEW", v1_1);
			this.startActivity(v2);
			GameMessages.showMessage(this, this.getResources()
					.getString(R.string.update_app_after_download_complete));
		}
	}

	/**
	 * Arrays.equals compares the two signature arrays element by element and in order, so
	 * differing lengths or order give false. An unreadable archive, an archive with no signatures,
	 * or a failed lookup of this package also return false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
			return own.signatures != null && Arrays.equals(archive.signatures, own.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	protected void onStop() {
		// The registration error dialogs are stored in the inherited dialog field, so any one
		// still visible is dismissed here together with the loading dialog.
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}

		this.runOnUiThread(new LoginDialogDismissTask(this));
		super.onStop();
	}

	protected void onPause() {
		// Dismisses the loading dialog whenever the screen leaves the foreground.
		this.runOnUiThread(new LoginDialogDismissTask(this));
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		// Facebook app event logging is activated on every resume.
		AppEventsLogger.activateApp(this);
	}

	/**
	 * Starts a request: cancels the previous timeout, shows the loading dialog, runs the task
	 * synchronously on the calling thread, then schedules LoginUiUpdater after GameConfig.timeout
	 * milliseconds. The timer starts only after run() returns; with a 15000 ms timeout and a run()
	 * taking 200 ms, it fires about 15200 ms after post() began.
	 */
	@Override
	public final void post(Runnable arg4) {
		if (this.pendingTimeout != null) {
			// Passing false cancels the pending timeout without interrupting it if it is already
			// running.
			this.pendingTimeout.cancel(false);
		}

		this.loadingDialog.show();
		arg4.run();

		this.pendingTimeout = ScheduledExecutorHolder.getExecutor()
				.schedule(new LoginUiUpdater(this), GameConfig.timeout
						, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void hideProgress2() {
		this.runOnUiThread(new LoginDialogDismissTask(this));
	}

	protected void onDestroy() {
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		super.onDestroy();
	}

	public static void showSuggestUpdateDialog(LoginActivity arg3, boolean arg4, byte arg5) {
		String v0 = arg3.getResources().getString(R.string.suggest_user_update_version);
        InputDialog inputDialog = new InputDialog(arg3, R.layout.dlg_confirm, DialogType.Confirm, v0);
		inputDialog.show();
		inputDialog.resultCallback = new LoginDialogCallback(arg3, arg4, arg5);
	}

	public final void openWebsite() {
		String v0 = String.format("http://%s", GameConfig.webUrl);
		Uri v0_1 = Uri.parse(v0);
		Intent v1 = new Intent("android.intent.action.VIEW", v0_1);
		this.startActivity(v1);
	}

	/**
	 * Dismisses the loading dialog, posts a connection-failed message to the UI thread, then asks
	 * GameConfig to refresh its settings.
	 */
	@Override
	public final void onTimeout() {
		this.runOnUiThread(new LoginDialogDismissTask(this));

		String v0 = this.getResources().getString(R.string.login_connection_failed);
		this.runOnUiThread(new ToastRunnable(this, v0));

		GameConfig.refreshConfig(this);
	}

	public void onClick(View arg8) {
		switch(arg8.getId()) {
            case R.id.tv_forgetpwd: {
                String forgotPasswordText = this.getResources().getString(R.string.forgot_password_username);
                // The first format placeholder in forgot_password_username is filled with a
                // newline, splitting the prompt over two lines.
                forgotPasswordText = String.format(forgotPasswordText, "\n");

                InputDialog2 v1_3 = new InputDialog2(this, R.layout.dlg_text_input, DialogType.Confirm, 1, forgotPasswordText);
                v1_3.show();

                ForgotPasswordListener v0_4 = new ForgotPasswordListener(this, v1_3);
                v1_3.resultCallback = v0_4;
                break;
            }
            case R.id.btnLogin: {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Both buttons check connectivity first; with no active network, or one neither
                // connected nor connecting, leaveTable() runs and nothing else happens.
                boolean connected = connManager.getActiveNetworkInfo() != null
                        && connManager.getActiveNetworkInfo().isConnectedOrConnecting();
                if (connected == false) {
                    this.leaveTable();
                    break;
                }
                // In registration mode the login button, relabelled login_boqua, only returns the
                // form to login mode.
                if (!this.loginMode) {
                    this.showLoginMode();
                } else {
                    String loginUsername = this.usernameInput.getText().toString().trim();
                    String loginPassword = this.passwordInput.getText().toString().trim();
                    // Both values are trimmed, and if either is empty after trimming the tap does
                    // nothing and shows no message.
                    if (loginUsername.length() != 0 && loginPassword.length() != 0) {
                        this.credentials.setUsername(loginUsername);
                        this.credentials.setPassword(loginPassword);

                        // Invalid input goes to clearBoard, which shows an error without sending
                        // anything; valid input is sent through post(), which arms the timeout.
                        if (!StringUtil.isValidInput(loginUsername)
                                || !StringUtil.isValidPassword(loginPassword)) {
                            this.clearBoard();
                        } else {
                            Runnable loginTask = new LoginTask(this);
                            this.post(loginTask);
                        }
                    }
                }
                break;
            }
            case R.id.btnRegister:
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                boolean connected = connManager.getActiveNetworkInfo() != null
                        && connManager.getActiveNetworkInfo().isConnectedOrConnecting();
                if (connected == false) {
                    this.leaveTable();
                    break;
                }
                // The first register tap only switches the form: 0 is View.VISIBLE and 8 is
                // View.GONE, so the retype field appears and the remember box and forgot link
                // disappear.
                if (this.loginMode) {
                    this.loginMode = false;
                    this.rePasswordInput.setVisibility(0);
                    this.rememberPasswordBox.setVisibility(8);
                    this.forgotPasswordView.setVisibility(8);
                    this.usernameInput.setHint(R.string.register_username_hint);
                    this.passwordInput.setHint(R.string.register_password_hint);
                    this.loginButton.setText(R.string.login_boqua);
                    break;
                } else {
                    // Registration values are not trimmed. The checks run in a fixed order and
                    // stop at the first failure, each showing its own information dialog kept in
                    // dialog so onStop and onDestroy can dismiss it.
                    String registerUsername = this.usernameInput.getText().toString();
                    InputDialog inputDialog = null;
                    if (StringUtil.isEmpty(registerUsername)) {
                        String registerUsernameEmptyText = this.getResources().
                                getString(R.string.username_must_not_empty);

                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, registerUsernameEmptyText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    String registerPassword = this.passwordInput.getText().toString();

                    if (StringUtil.isEmpty(registerPassword)) {
                        String registerPasswordEmptyText = this.getResources().
                                getString(R.string.password_must_not_empty);

                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, registerPasswordEmptyText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    // check password retype
                    String registerRePassword = this.rePasswordInput.getText().toString();
                    if (!registerPassword.equals(registerRePassword)) {
                        String registerPasswordNotMatchText = this.getResources()
                                .getString(R.string.password_must_match);
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, registerPasswordNotMatchText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    // check user name length
                    if (!StringUtil.isShortEnough(registerUsername)) {
                        // The length message is formatted with 20, passed as a Byte.
                        String regsterUserNameLengthExcessiveText = String.format(this
                                        .getResources().getString(R.string
                                        .userNameLengthInvalid),
                                Byte.valueOf((byte) 20));
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information,
                                regsterUserNameLengthExcessiveText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    // check blacklist phrase in user name
                    if (!StringUtil.isAllowedUsername(registerUsername)) {
                        String blackListText = this.getResources()
                                .getString(R.string.userNameIsProhibited);
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, blackListText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    // check characters in user name
                    if (!StringUtil.containsOnlyValidChars(registerUsername)) {
                        String invalidCharText = this.getResources().
                                getString(R.string.usernameCharacterInvalid);
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, invalidCharText);
                        inputDialog.show();
                        dialog = inputDialog;
                        break;
                    }

                    // check charactes in password
                    if (!StringUtil.isValidPassword(registerPassword)) {
                        String invalidPasswordText = this.getResources()
                                .getString(R.string.passwordInvalidInfo);
                        // Three placeholders in passwordInvalidInfo are each filled with a
                        // newline.
                        invalidPasswordText = String.format(invalidPasswordText,
                                "\n", "\n", "\n");
                        inputDialog = new InputDialog(this, R.layout.dlg_confirm,
                                DialogHelper.DialogType.Information, invalidPasswordText);
                        inputDialog.show();
                        dialog = inputDialog;
                    } else {
                        // check weak password
                        if (WeakPasswords.isWeakPassword(registerUsername,
                                registerRePassword)) {

                            String message = this
                                    .getResources()
                                    .getString(
                                            R.string.passwordweakinregister);
                            InputDialog confirmDialog = new InputDialog(
                                    this, R.layout.dlg_confirm,
                                    DialogType.Confirm, message);
                            confirmDialog.show();
                            // The listener holds the username and password so the registration can
                            // still be sent once the dialog is answered.
                            confirmDialog.resultCallback = new LoginRetryListener(
                                    this, registerUsername,
                                    registerRePassword);
                        } else {
                            // No weak password, so the request goes out straight away through
                            // startRegistration and post().
                            this.startRegistration(registerUsername,
                                    registerRePassword);
                        }
                    }
                }
                break;
        }
    }

	/**
	 * Restores the login labels and hints, sets loginMode to true, hides the retype field and
	 * shows the remember box and forgot link, undoing the first register tap.
	 */
	private void showLoginMode() {
		loginButton.setText(R.string.login_str_login);
		usernameInput.setHint(R.string.login_username_hint);
		passwordInput.setHint(R.string.login_password_hint);
		this.loginMode = true;
		this.rePasswordInput.setVisibility(8);
		this.rememberPasswordBox.setVisibility(0);
		this.forgotPasswordView.setVisibility(0);
	}

	public static void showErrorOnUi(LoginActivity arg1, String arg2) {
		// Lets non-UI code show an information dialog by posting ShowInfoDialog to the UI thread.
		arg1.runOnUiThread(new ShowInfoDialog(arg1, arg2));
	}

	public static void doRegister(LoginActivity arg1, String arg2, String arg3) {
		// Static entry point for code outside the class, such as a confirm listener, to resume a
		// registration with the given username and password.
		arg1.startRegistration(arg2, arg3);
	}

	/**
	 * Stores the new credentials so a later setSeatState can save them, then gathers the cp id,
	 * device info with FULL_MASK, Wi-Fi MAC, sub cp, recommender and package name, and posts them
	 * as a SendLoginRequest.
	 */
	private void startRegistration(String arg7, String arg8) {
		this.credentials.setUsername(arg7);
		this.credentials.setPassword(arg8);

		int v1 = MessageUtil.getCpId(this);
		String v2 = MessageUtil.buildDeviceInfo(this, BitFlags.FULL_MASK);
		String v3 = MessageUtil.getWifiMacAddress(this);

		String subCp = MessageUtil.getSubCp(this);
		SharedPreferences v0 = this.getSharedPreferences("ArcherPrefsFile", 0);
		// recommender is null when it was never stored, and is passed on as it is.
		String v5 = v0.getString("recommender", null);

		String packageName = this.getPackageName();

		Runnable sendLoginTask = new SendLoginRequest(this, arg7, arg8, v2, v1, v3, subCp, v5, packageName);
		this.post(sendLoginTask);
	}

	/**
	 * Sends the user to the home screen, finishes this activity, then ends the whole process with
	 * System.exit(0), so no other screen of the app stays alive.
	 */
	public void onBackPressed() {
		Intent backIntent = new Intent("android.intent.action.MAIN");
		backIntent.addCategory("android.intent.category.HOME");
		backIntent.setFlags(67108864);
		this.startActivity(backIntent);
		this.finish();
		System.exit(0);
	}

	/**
	 * Takes a View parameter like a click handler; shows a confirm dialog whose answer is handled
	 * by CallSupportListener.
	 */
	public void callSupporterClick(View view) {
		String sureCallPhoneText = getResources().getString(
				R.string.call_support_title);

		InputDialog dlg = new InputDialog(this, R.layout.dlg_confirm,
				DialogType.Confirm, sureCallPhoneText);
		dlg.show();

		CallSupportListener listener = new CallSupportListener(this, dlg);
		dlg.resultCallback = listener;
	}

	/**
	 * Opens the dialer with a tel: URI built from GameConfig.phoneNumber; any exception, such as
	 * no app handling the intent, is reported through GameMessages with its message text instead
	 * of crashing.
	 */
	public static void callSupport(LoginActivity arg3) {
		try {
			Intent confirmCallSupportIntent = new Intent("android.intent.action.VIEW");
			confirmCallSupportIntent.setData(Uri.parse(new StringBuilder().append("tel:").append(GameConfig.phoneNumber).toString()));
			arg3.startActivity(confirmCallSupportIntent);
		} catch (Exception e) {
			GameMessages.showMessage(arg3.getApplicationContext(), e.getMessage());
		}
	}

	/**
	 * Failure with server text: dismisses the loading dialog, closes and resets any connection,
	 * then shows the text through ShowForgotPasswordMessage.
	 */
	@Override
	public final void showError(String arg3) {
		this.runOnUiThread(new LoginDialogDismissTask(this));

		GameSession v0 = GameSession.getInstance();
		if (v0.connection != null) {
			v0.connection.getChannel().close();
		}

		GameSession v0_1 = GameSession.getInstance();
		if (v0_1.connection != null) {
			v0_1.connection.reset();
		}

		this.runOnUiThread(new ShowForgotPasswordMessage(this, arg3));
	}

	/**
	 * Same teardown as showError, but ends with ShowWrongCredentials instead of a server-supplied
	 * message.
	 */
	@Override
	public final void startRound() {
		this.runOnUiThread(new LoginDialogDismissTask(this));

		GameSession v0 = GameSession.getInstance();
		if (v0.connection != null) {
			v0.connection.getChannel().close();
		}
		GameSession v0_1 = GameSession.getInstance();
		if (v0_1.connection != null) {
			v0_1.connection.reset();
		}

		this.runOnUiThread(new ShowWrongCredentials(this));
	}

	/**
	 * runOnUiThread keeps call order, so the loading dialog is dismissed before
	 * ClientLockedDialogTask shows its dialog, whichever thread calls this.
	 */
	@Override
	public final void endRound() {
		this.runOnUiThread(new LoginDialogDismissTask(this));
		this.runOnUiThread(new ClientLockedDialogTask(this));
	}

	/**
	 * Private bridge that invokeSuperLogin uses to call the base class's setSeatState.
	 */
	private void superSetSeatState(boolean arg1, byte arg2) {
		super.setSeatState(arg1, arg2);
	}
}
