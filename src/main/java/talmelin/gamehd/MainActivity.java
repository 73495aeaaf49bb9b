/*
 * Builds the game's main hub screen and keeps it in step with the player session. onCreate adds
 * the main items fragment to a container. onCreate also picks the add-money button's label and
 * icon from session and config flags. When intent extras are present, onCreate starts NewsLoadTask
 * and may start push registration. Button taps either open other activities or swap the freegold
 * and config fragments over the main one through a one-entry back stack. NewsLoadTask downloads
 * news and inform pages off the UI thread, fills newsList, stores the informs and may show an
 * event popup. Player callbacks are wrapped in runnables and run on the UI thread.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.fragments.ConfigListFragment;
import archer.client.fragments.FreegoldListFragment;
import archer.client.fragments.MainItemsFragment;

import chanphom.bkool.danhbai2015.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import app.game.BonusCalculator;
import app.game.ItemRegistry;
import app.game.EventDialog;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.GcmPrefs;
import app.game.StringUtil;
import app.game.LoginPrefs;
import app.game.MainActivityUpdater;
import app.game.MainDialogNotifier;
import app.game.MainDialogRefresher;
import app.game.OutgoingMessage;
import app.game.MoneyTextUpdater;
import app.game.PacketFactory;
import app.game.GameMessageHandler;
import app.game.PlayServicesUtil;
import app.game.PlayerActionListener;
import app.game.PlayerLevel;
import app.game.PopupEventDismissListener;
import app.game.RecommendationPacketHandler;
import app.game.RegisterGcmTask;
import app.game.MessageDialog;
import app.game.UpdateChecker;
import app.game.UserNotice;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MainActivity extends BaseActivity implements PlayerActionListener {
	/**
	 * Read from the "getDailyBonus" extra. When true, onPostExecute skips the once-a-day popup
	 * check and keeps the last news item.
	 */
	private boolean dailyBonus = false;
	private byte bonusType = 0;
	private EventDialog popupDialog;
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance. Only refreshPlayerInfo sets it.
	 */
	public static int eventCount = 0;
	/**
	 * detachFragments nulls freegoldFragment and configFragment once they are detached, so the
	 * next tap builds a fresh instance. mainFragment is only ever assigned a MainItemsFragment,
	 * which refreshPlayerInfo's cast relies on.
	 */
	private Fragment mainFragment = null, freegoldFragment, configFragment;
	private TextView homeLabel;
	private boolean created = false;
	/**
	 * Filled by parseXml on the background thread and read by onPostExecute on the UI thread.
	 * AsyncTask runs these in that order.
	 */
	List<UserNotice> newsList = new ArrayList<UserNotice>();

	private String homeTitle = "Home";
	private String missionTitle = "Nhiệm vụ";

	private AsyncTask<Void, Void, Void> regTask;
	private NewsLoadTask newsTask;
	private String regId;
	private GCMController gcmController;
	private boolean addMoneyEnabled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		created = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen);
		// Computed once per instance. The button label below and the btn_money branch in
		// onBtnclick both read it, so they agree.
		addMoneyEnabled = GameSession.getInstance().featuresEnabled||GameConfig.enableGoogleIap;
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// On a new instance this field is still null, so the main items fragment is added under
		// the tag "mainItems". It is the base screen that back-stack pops return to.
		if (mainFragment == null) {
			final FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			mainFragment = new MainItemsFragment();
			transaction.add(R.id.frame_container, mainFragment, "mainItems");
			transaction.commitAllowingStateLoss();
		}
		final Bundle bundle = getIntent().getExtras();
		// News loading and push registration only happen when the activity was started with
		// extras.
		if (bundle != null) {
			dailyBonus = bundle.getBoolean("getDailyBonus");
			bonusType = bundle.getByte("bonusType");
			final NewsLoadTask readNewsTask = new NewsLoadTask();
			newsTask = readNewsTask;
			readNewsTask.execute();

			// A sender id of "-1" turns push registration off.
			if (!GameConfig.gcmSenderId.equalsIgnoreCase("-1")) {
				// The application object must be a GCMController. This cast sits outside the try
				// block below.
				gcmController = (GCMController) getApplicationContext();
				final ConnectivityManager connectivity = (ConnectivityManager) gcmController.getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean res = false;
				if (connectivity != null) {
					NetworkInfo[] info = connectivity.getAllNetworkInfo();
					if (info != null) {
						// Stops at the first network in the CONNECTED state. Without one,
						// registration is skipped for this launch.
						for (int i = 0; i < info.length; i++) {
							if (info[i].getState() == NetworkInfo.State.CONNECTED) {
								res = true;
								break;
							}
						}
					}
				}
				if (res) {
					// kiem tra du lieu regid
					try {
						// A status of 0 counts as available. A non-recoverable status calls
						// finish(), yet the rest of onCreate still runs. Any non-zero status skips
						// registration.
						final int googlePlayServiceStatus = PlayServicesUtil.checkAvailability(MainActivity.this);
						boolean googlePlayServiceAvailable = true;
						if (googlePlayServiceStatus != 0) {
							if (!PlayServicesUtil.isRecoverable(googlePlayServiceStatus)) {
								finish();
							}
							googlePlayServiceAvailable = false;
						}
						if (googlePlayServiceAvailable) {
							SharedPreferences sharedPreferences = getSharedPreferences(
									"com.google.android.gcm",
									Context.MODE_PRIVATE);
							String pushId = sharedPreferences.getString(
									"regId", "");
							int savedVersion = sharedPreferences.getInt(
									"appVersion", Integer.MIN_VALUE);
							int newVersion = GcmPrefs.getAppVersion(MainActivity.this);
							// gui len server
							SharedPreferences prefs = getSharedPreferences(
									"com.google.android.gcm",
									Context.MODE_PRIVATE);
							// The stored id is only trusted if the "onServer" flag is set and has
							// not expired.
							boolean sent = prefs.getBoolean("onServer", false);
							if (sent) {
								// kiem tra thoi diem luu cua flag
								long ms = prefs.getLong(
										"onServerExpirationTime", -1);
								// A missing expiry reads as -1, so a set flag with no expiry
								// always counts as expired. sent becomes false, and the id is
								// cleared below.
								if (System.currentTimeMillis() > ms) {
									StringBuilder sb = new StringBuilder(
											"flag expired on: ");
									sb.append(new Timestamp(ms));
									sent = false;
								}
							}
							// Integer.MIN_VALUE means no version was saved, and then only the sent
							// flag matters. Example: saved version 3 and current version 4 clears
							// the id even when sent is true.
							if ((savedVersion != Integer.MIN_VALUE && savedVersion < newVersion)
									|| sent == false)// phien ban moi khac phien
														// ban cu hoac chua gui
														// len server
							{
								GcmPrefs.setRegistrationId(MainActivity.this, "");
								pushId = "";
							}
							regId = pushId;
							// An empty id, whether never stored or just cleared, starts a fresh
							// registration task. onDestroy cancels that task.
							if (StringUtil.isEmpty(regId)) {
								regTask = new RegisterGcmTask(MainActivity.this);
								regTask.execute(null, null, null);
							}
						}
					} catch (Exception ex) {
					}
				}
			}
		}

		final Resources res = getResources();
		final String textTitle = res.getString(R.string.common_addmoney);
		final TextView tv_addMoney = (TextView) findViewById(R.id.txt_addMoney);
		final ImageView img = (ImageView) findViewById(R.id.img_addmoney);

		homeLabel = (TextView) findViewById(R.id.tv_home);
		homeLabel.setText(missionTitle);
		// A positive percent is appended to the label. For example, 20 gives "<add money> (+20%)".
		int donation = BonusCalculator.getBonusPercent(GameSession.getInstance().bonusType);
		String btnName = textTitle;
		Drawable addMoneyBtnDrawable = null;
		// With flagC set, the add-money label and icon appear only when features are enabled and
		// the update check returns something other than Same. Otherwise the button becomes the
		// leaderboard entry.
		if (GameConfig.flagC) {
			if (GameSession.getInstance().featuresEnabled) {
				UpdateChecker.UpdateType updatetype = GameConfig.flagC?UpdateChecker.checkUpdate(MessageUtil.getAppVersion(this),GameConfig.previewVersion,GameConfig.minVersion):UpdateChecker.UpdateType.Same ;
				boolean checkVersion = (updatetype == UpdateChecker.UpdateType.Same) ? false
						: true;
				if (checkVersion) {
					btnName = textTitle;
					if (donation > 0) {
						btnName += " (+" + String.valueOf(donation) + "%)";
					}
					addMoneyBtnDrawable = res
							.getDrawable(R.drawable.credit_card);
				} else {
					btnName = res.getString(R.string.game_text_caothu);
					addMoneyBtnDrawable = res
							.getDrawable(R.drawable.leaderboard);
				}
			} else {
				btnName = res.getString(R.string.game_text_caothu);
				addMoneyBtnDrawable = res.getDrawable(R.drawable.leaderboard);
			}
		} else {
			// Without flagC, addMoneyEnabled alone picks between add-money and leaderboard.
			if (addMoneyEnabled) {
				btnName = textTitle;
				if (donation > 0) {
					btnName += " (+" + String.valueOf(donation) + "%)";
				}
				addMoneyBtnDrawable = res.getDrawable(R.drawable.credit_card);
			} else {
				btnName = res.getString(R.string.game_text_caothu);
				addMoneyBtnDrawable = res.getDrawable(R.drawable.leaderboard);
			}
		}

		tv_addMoney.setText(btnName);
		img.setImageDrawable(addMoneyBtnDrawable);

		// Matches the btn_appSuggessions case in onBtnclick. When either condition fails, the
		// suggestion button is shown as, and opens, the leaderboard.
		if ((GameSession.getInstance().featuresEnabled == false)
				|| (GameConfig.isGeneralSettingBitSet() == false)) {
			final ImageView suggession = (ImageView) findViewById(R.id.img_appSuggession);
			if (suggession != null) {
				suggession.setImageDrawable(res
						.getDrawable(R.drawable.leaderboard));
			}
			final TextView suggessionText = (TextView) findViewById(R.id.txt_appSuggession);
			if (suggessionText != null) {
				suggessionText.setText(R.string.game_text_caothu);
			}
		}
	}

	/**
	 * These static accessors let helper classes read and change this activity's private push and
	 * fragment state.
	 */
	public static Fragment getFreegoldFragment(MainActivity ctx) {
		return ctx.freegoldFragment;
	}

	public static GCMController getGcmController(MainActivity ctx) {
		return ctx.gcmController;
	}

	public static void clearRegisterTask(MainActivity ctx) {
		ctx.regTask = null;
	}

	public static void setRegId(MainActivity ctx, String id) {
		ctx.regId = id;
	}

	public static String getRegId(MainActivity ctx) {
		return ctx.regId;
	}

	@Override
	protected void onStop() {
		// Dismissing here keeps the event dialog from outliving the visible activity.
		if (popupDialog != null)
			popupDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// stopping background task
		if (regTask != null) {
			// Cancelled AsyncTasks do not run onPostExecute, so no popup is built after the
			// activity is destroyed.
			regTask.cancel(true);
		}
		if (newsTask != null) {
			newsTask.cancel(true);
		}
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume sends a message with opcode -45, no payload and the current time.
		final OutgoingMessage pmsg = new OutgoingMessage();
		pmsg.data = null;
		pmsg.opCode = -45;
		pmsg.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(pmsg);
	}

	@Override
	protected final GameMessageHandler createHelper() {
		// Supplies this screen's message helper as a RecommendationPacketHandler bound to the
		// activity.
		return new RecommendationPacketHandler(this);
	}

	@Override
	public final void onPlayerAction(final byte actionType,
			final byte additionalDatas2, final int additionalDatas) {
		// Views may only be touched on the UI thread, so the values are handed to a
		// MainActivityUpdater run there.
		runOnUiThread(new MainActivityUpdater(this, actionType,
				additionalDatas2, additionalDatas));
	}

	/**
	 * Called with the activity passed in. avatarIndex must be a valid index into ItemRegistry's
	 * item list. Money is grouped by thousands, for example 1234567 becomes "1,234,567" (the
	 * separator depends on the locale).
	 */
	public static void refreshPlayerInfo(MainActivity ctx, byte unreadMsg,
			byte avatarIndex, int eventsMsg) {
		// avatar
		final ImageView user_Avatar = (ImageView) ctx
				.findViewById(R.id.user_avatar);
		final Drawable avatar = MessageUtil.loadItemImage(
				ctx,
				ItemRegistry.getInstance().items
						.get(avatarIndex).name);
		user_Avatar.setImageDrawable(avatar);
		// money
		final TextView player_money = (TextView) ctx
				.findViewById(R.id.player_money);
		String money = String.format(
				"%,d",
				Integer.valueOf(GameSession.getInstance().getPlayer().getMoney()));
		player_money.setText(money);
		// update player class
		final TextView player_class = (TextView) ctx
				.findViewById(R.id.player_class);
		money = PlayerLevel
				.getLevelName(GameSession.getInstance().getPlayer().getMoney());
		player_class.setText(money);
		// update unreadmsg
		final TextView player_mail = (TextView) ctx
				.findViewById(R.id.player_unreadmail);
		player_mail
				.setText(String.valueOf(unreadMsg));
		final Animation animScale = AnimationUtils.loadAnimation(ctx, R.anim.anim_scale);
		// A scale animation marks unread mail. A count of zero or less clears it.
		if (unreadMsg > (byte) 0) {
			player_mail
					.setAnimation(animScale);
		}else {
			player_mail .clearAnimation();
		}
		// Also pushes the event count into the main items fragment as its notification badge.
		eventCount = eventsMsg;
		((MainItemsFragment)ctx.mainFragment).setNotificationCount(eventsMsg);
	}

	// bat su kien click cua nut
	public void onBtnclick(final View view) {
		// Dispatches on the tapped view's id. Fragment buttons go through switchFragment, and the
		// rest open activities or the exit prompt.
		switch (view.getId()) {
		case R.id.btn_friendlist:
			startActivity(new Intent(MainActivity.this, FriendListActivity.class));
			break;
		case R.id.btnBack:
			showExitConfirm();
			break;
		case R.id.btn_profile:
			startActivity(new Intent(MainActivity.this, ProfileActivity.class));
			break;
		case R.id.btn_config:
			switchFragment(view.getId());
			break;
		case R.id.btn_message:
			startActivity(new Intent(MainActivity.this, MailboxActivity.class));
			break;
		case R.id.btn_main:
			switchFragment(view.getId());
			break;
		case R.id.btn_money:
			// Without flagC, the target follows addMoneyEnabled, as the label did in onCreate. The
			// return skips the flagC logic below.
			if (GameConfig.flagC == false) {
				if (addMoneyEnabled) {
					startActivity(new Intent(this, AddMoneyActivity.class));
				} else {
					startActivity(new Intent(this, LeaderBoardMainActivity.class));
				}
				return;
			}
			if (GameSession.getInstance().featuresEnabled) {
				// Repeats onCreate's version test, so the button opens whichever screen its label
				// named.
				UpdateChecker.UpdateType updatetype = GameConfig.flagC?UpdateChecker.checkUpdate(MessageUtil.getAppVersion(this),GameConfig.previewVersion,GameConfig.minVersion):UpdateChecker.UpdateType.Same ;
				boolean checkVersion = (updatetype == UpdateChecker.UpdateType.Same) ? false
						: true;

				if (checkVersion == false) {
					startActivity(new Intent(this, LeaderBoardMainActivity.class));
				} else {
					startActivity(new Intent(this, AddMoneyActivity.class));
				}
			} else {
				startActivity(new Intent(this, LeaderBoardMainActivity.class));
			}
			break;
		case R.id.btn_appSuggessions:
			// Mirrors the suggestion button's appearance set in onCreate.
			if ((GameSession.getInstance().featuresEnabled == true)
					&& (GameConfig.isGeneralSettingBitSet())) {
				startActivity(new Intent(this, AppSuggessionsActivity.class));
			} else {
				startActivity(new Intent(this, LeaderBoardMainActivity.class));
			}
			break;

		case R.id.btn_freegold:
			switchFragment(view.getId());
			break;
		}
	}

	/**
	 * Builds one transaction per tap. Branches that go through detachFragments return early,
	 * because detachFragments has already committed this transaction and a second commit would
	 * throw.
	 */
	private void switchFragment(final int viewId) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		switch (viewId) {

		case R.id.btn_main:
			if (mainFragment == null) {
				mainFragment = new MainItemsFragment();
				homeLabel.setText(missionTitle);
			}
			// An empty back stack means the main items are already showing. A tap on btn_main then
			// either opens DailyTaskActivity or does nothing.
			if (fragmentManager.getBackStackEntryCount() == 0) {
				// kiem tra xem co phai phien ban nen google iap hay khong
				boolean checkVersion = !(GameConfig.flagC && UpdateChecker
						.checkUpdate(MessageUtil.getAppVersion(this),GameConfig.previewVersion,GameConfig.minVersion) == UpdateChecker.UpdateType.Same);
				if (checkVersion == true) {
					// chuyen toi man hinh nhiem vu
					Intent i = new Intent(this, DailyTaskActivity.class);
					startActivity(i);
				}
				return;
			}
			// An overlay is showing. It is detached, then popped back to the main items.
			homeLabel.setText(missionTitle);
			detachFragments(transaction);
			fragmentManager.popBackStackImmediate();
			return;
		case R.id.btn_freegold:
			// A second tap while freegold is visible toggles back to the main items instead of
			// replacing it again.
			if (freegoldFragment == null) {
				freegoldFragment = new FreegoldListFragment();
				homeLabel.setText(homeTitle);
			} else if (freegoldFragment.isVisible()) {
				// neu dang la active
				detachFragments(transaction);
				fragmentManager.popBackStackImmediate();
				homeLabel.setText(missionTitle);
				return;
			}
			// Only the first overlay pushes the "mainItems" entry. Switching from freegold to
			// config replaces without stacking, so the back stack holds one entry and one pop
			// returns home.
			final int entryCount2 = fragmentManager.getBackStackEntryCount();
			if (entryCount2 == 0) {
				transaction.addToBackStack("mainItems");
				homeLabel.setText(homeTitle);
			}
			// The same toggle and single-entry stacking as the freegold case.
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(R.id.frame_container, freegoldFragment,
					"freeGold");
			break;
		case R.id.btn_config:
			if (configFragment == null) {
				configFragment = new ConfigListFragment();
				homeLabel.setText(homeTitle);
			} else if (configFragment.isVisible()) {
				// neu dang la active
				detachFragments(transaction);
				fragmentManager.popBackStackImmediate();
				homeLabel.setText(missionTitle);
				return;
			}
			final int entryCount4 = fragmentManager.getBackStackEntryCount();
			if (entryCount4 == 0) {
				transaction.addToBackStack("mainItems");
				homeLabel.setText(homeTitle);
			}
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(R.id.frame_container, configFragment, "config");
			break;
		default:
			break;
		}
		// Reached only by the replace cases and the default case.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(final int requestcode, final int resultcode,
			final Intent intent) {
		super.onActivityResult(requestcode, resultcode, intent);
		// Request code 1 sends opcode -34 and nothing else.
		if (requestcode == 1) {
			PacketFactory.sendOpCode((byte) -34);
			return;
		}
		final String url = GameConfig.gameNameById(requestcode);
		String packagename = url;
		if (url.contains("market://details?id=")) {
			packagename = url.substring("market://details?id=".length()).split(
					"&")[0];
			packagename = packagename.trim();
		}

		if (packagename == null)
			return;

		// The package name and device id are sent only when both checks pass. Otherwise a warning
		// dialog is shown on the UI thread.
		if (MessageUtil.isPackageInstalled(this, packagename)
				&& LoginPrefs.isWithinTwoDays(this, packagename)) {
			PacketFactory.sendPair(packagename, MessageUtil
					.getDeviceId2(this));
		} else {
			final String msg = getResources().getString(R.string.freegold_xeng_warning);
			runOnUiThread(new MessageDialog(this, msg));
		}

	}

	/**
	 * Detaches only whichever overlay is visible and nulls its field. It commits the given
	 * transaction, so callers must not commit it again.
	 */
	private void detachFragments(final FragmentTransaction transaction) {
		if (configFragment != null && configFragment.isVisible()) {
			transaction.detach(configFragment);
			configFragment = null;
		}
		if (freegoldFragment != null && freegoldFragment.isVisible()) {
			transaction.detach(freegoldFragment);
			freegoldFragment = null;
		}
		transaction.commitAllowingStateLoss();

	}

	/**
	 * Overlays are detached before popping. With an empty back stack, the pop returns false and
	 * the exit prompt appears.
	 */
	@Override
	public void onBackPressed() {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		detachFragments(transaction);
		if (fragmentManager.popBackStackImmediate()) {
			homeLabel.setText(missionTitle);
		} else {
			showExitConfirm();
		}
	}

	/**
	 * Fetches two pages in the background. newsList is filled by parseXml and the informs are
	 * saved to preferences. The popup is chosen on the UI thread.
	 */
	public final class NewsLoadTask extends AsyncTask<Object, Void, Void> {

		/**
		 * These start empty, so when a fetch fails the parsers find nothing to match.
		 */
		private String newsHtml = "";
		private String informsHtml = "";

		NewsLoadTask() {
		}

		public static MainActivity getActivity(NewsLoadTask task) {
			return task.getOuterActivity();
		}

		@Override
		protected Void doInBackground(Object... params) {
			// An IOException from the news fetch also skips the informs fetch and both parsers.
			try {
				newsHtml = fetchUrl(String.format(
						"http://%s/metadata/newshtml.html",
						GameConfig.newsIp));
				informsHtml = fetchUrl(String.format(
						"http://%s/metadata/informs.html", GameConfig.newsIp));
				parseXml();
				parseInforms(informsHtml);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return null;
		}

		// each entry: id;image;link;content
		private void parseXml() {
			MainActivity mainActivity = getOuterActivity();
			Pattern newsNetPattern = Pattern.compile(
					".*?<meta newsId=\"\\d\">(.*?)</meta>.*?",
					Pattern.DOTALL);
			Matcher matcher = newsNetPattern.matcher(newsHtml);
			while (matcher.find()) {
				final String dataDetail = matcher.group(1);
				final String[] data = dataDetail.split(";");
				int newsID = Integer.parseInt(data[0]);
				UserNotice notice = new UserNotice(newsID, data[1], data[2],
						data[3]);
				mainActivity.newsList.add(notice);
			}
		}

		// stores the informs as "id#text" lines
		private void parseInforms(String informs) {
			final MainActivity mainActivity = getOuterActivity();
			final Pattern informNetPattern = Pattern.compile(
					".*?<meta informId=\"(\\d{1,2})\">(.*?)</meta>.*?",
					Pattern.DOTALL);
			final Matcher matcher = informNetPattern.matcher(informs);
			final StringBuilder informStr = new StringBuilder();
			while (matcher.find()) {
				final int informId = Integer.parseInt(matcher.group(1));
				final String data = matcher.group(2);
				informStr.append(informId).append("#").append(data.trim())
						.append("\n");
			}
			// The trailing newline is removed. When nothing matched, nothing is written and the
			// earlier "inform" value stays.
			if (informStr.length() > 0) {
				informStr.deleteCharAt(informStr.length() - 1);
				final SharedPreferences pref = mainActivity
						.getSharedPreferences("ArcherPrefsFile",
								Context.MODE_PRIVATE);
				final SharedPreferences.Editor edit = pref.edit();
				edit.putString("inform", informStr.toString());
				edit.commit();
			}
		}

		@Override
		protected void onPostExecute(final Void v) {
			super.onPostExecute(v);
			if (newsList == null || newsList.size() == 0) {
				return;
			}

			if (!dailyBonus) {
				// Outside the daily-bonus path, a single item never produces a popup.
				if (newsList.size() == 1) {
					return;
				}
				final SharedPreferences sharedPref = getApplicationContext()
						.getSharedPreferences("ArcherPrefsFile",
								Context.MODE_PRIVATE);

				boolean showPopupEvent = true;
				final Calendar c = Calendar.getInstance();
				final Date date = c.getTime();
				// The preference holds "date;flag". The first run writes today's date with flag 1.
				// A stored date other than today keeps showPopupEvent true. Today's date with flag
				// 0 suppresses the popup.
				final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				final String formattedDate = df.format(date);
				if (!sharedPref.contains("showPopupEvent")) {
					sharedPref
							.edit()
							.putString("showPopupEvent",
									formattedDate + ";1").commit();
				} else {
					final String data = sharedPref.getString(
							"showPopupEvent",
							formattedDate + ";1");
					final String[] dataSplit = data.split(";");
					if (dataSplit != null && dataSplit.length == 2
							&& dataSplit[0].equals(formattedDate)) {
						showPopupEvent = Integer.parseInt(dataSplit[1]) != 0;
					}
				}
				if (!showPopupEvent) {
					return;
				}
				// The last item is dropped before display on this path only.
				newsList.remove(newsList.size() - 1);

			}

			// Nothing is shown when features are disabled or the removal left the list empty.
			if (GameSession.getInstance().featuresEnabled == false
					|| newsList.size() <= 0)
				return;
			popupDialog = new EventDialog(MainActivity.this,
					newsList);
			popupDialog.show();
			popupDialog
					.setOnDismissListener(new PopupEventDismissListener(MainActivity.this));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		private MainActivity getOuterActivity() {
			return MainActivity.this;
		}
	}

	/**
	 * Performs a blocking GET, so it must run off the UI thread, as it does from doInBackground.
	 * It asks for gzip, gives up after 10 seconds on connect or read, and buffers the whole entity
	 * first.
	 */
	public static String fetchUrl(String url) throws IOException,
			URISyntaxException {
		final URL _url = new URL(url);
		final HttpGet request = new HttpGet(_url.toURI());
		request.addHeader("Accept-Encoding", "gzip");
		final HttpParams params = new BasicHttpParams();
		// constrain the time taken to resolve/use the service
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		final HttpClient httpclient = new DefaultHttpClient(params);
		try {
		final HttpResponse response = httpclient.execute(request);

		final HttpEntity entity = response.getEntity();
		final InputStream in = new BufferedHttpEntity(entity).getContent();

		InputStream inReader = null;
		final Header contentEncoding = response
				.getFirstHeader("Content-Encoding");
		// The body is decompressed only when the server labels it gzip.
		if (contentEncoding != null
				&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			inReader = new GZIPInputStream(in);
		} else {
			inReader = in;
		}

		final BufferedReader reader = new BufferedReader(new InputStreamReader(
				inReader), 8192);
		final StringBuffer str = new StringBuffer();
		String line = null;
		try {
		// readLine drops line terminators, so "a\nb" becomes "ab". The DOTALL regexes above do not
		// depend on line breaks.
		while ((line = reader.readLine()) != null) {
			str.append(line);
		}
		} finally {
		reader.close();
		}
		final String body = str.toString();

		return body;
		} finally {
			// The client is shut down on success and on every exception.
			httpclient.getConnectionManager().shutdown();
		}
	}

	@Override
	public final void onTimeout() {
		// Like the callbacks below, this posts its work as a runnable on the UI thread.
		runOnUiThread(new MoneyTextUpdater(this));
	}

	@Override
	public final void onValueAt(final byte x, final int y) {
		runOnUiThread(new MainDialogRefresher(this, x, y));
	}

	@Override
	public final void onValue(final byte packetId) {
		runOnUiThread(new MainDialogNotifier(this, packetId));
	}

}
