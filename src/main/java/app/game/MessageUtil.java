/*
 * Static helpers for the game's screens: number and money formatting, packet dispatch, asset image
 * loading, ad display, routing to a screen by game type, and device and install data read from
 * system services, class-loader resources and a private preferences file. getCpId and getSubCp
 * read a META-INF resource, store the value in that preferences file, and return the stored copy
 * on later calls. runAndWait posts a task to a scene's queue and blocks the caller on a latch that
 * LatchedRunnable counts down once the task has run. getRoomTypeTitle builds on getGameTitle, and
 * getTableActivityClass maps the same byte game codes to table screens.
 */
package app.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import archer.adfplay.view.AdCommonBannerView;

import talmelin.gamehd.AddMoneyActivity;
import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.CommonActionActivity;
import talmelin.gamehd.CotuongTableActivity;
import talmelin.gamehd.CoupTableActivity;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.LoginActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.PokerTableActivity;
import talmelin.gamehd.RoomTypesActivity;
import talmelin.gamehd.SupportedNetworkHandlerActivity;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.XamTableActivity;
import talmelin.gamehd.XengClientActivity;
import talmelin.gamehd.XiDzachTableActivity;
import talmelin.gamehd.XitoTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

public final class MessageUtil {
	
	/**
	 * Rút gọn số tiền cho đơn giản
	 */
	public static String formatCompactNumber(int value) {
		// Values above 100,000,000 are shown in whole millions and values from 100,000 up in whole
		// thousands, truncated toward zero. For example, 250,000,000 gives "250M", exactly
		// 100,000,000 gives "100000K", 123,456 gives "123K" and 99,999 stays "99999". Negative
		// values always take the last branch.
		if (value > 100000000) {
			return value / 1000000 + "M";
		} else if (value >= 100000) {
			return value / 1000 + "K";
		} else {
			return Integer.toString(value);
		}
	}
	
	
	/**
	 * Factory method to create UpdateHelper object that will control the update process
	 */
	public static UpdateListener createHelper(FragmentActivity activity,
			byte updateMode) {
		// Mode 2 yields an AuthenticateSmsDialog and mode 1 a DefaultUpdateListener. Any other
		// mode, or a null activity, returns null, so callers must check the result.
		UpdateListener updateHelper = null;

		if (activity != null) {
			switch (updateMode) {
			case 2:
				updateHelper = new AuthenticateSmsDialog(activity);
				break;
			case 1:
				updateHelper = new DefaultUpdateListener(activity);
				break;
			default:
				break;
			}
		}
		return updateHelper;
	}

	/**
	 * Reads the first body byte as the type code, so the reader must be positioned at the start of
	 * the body. Types 4 and 6 read a following int and pass it to onValueAt. Type 1 calls
	 * onValueAt with 0 and reads nothing more. Every other type goes to onValue and reads no
	 * payload, so any remaining bytes are left unread.
	 */
	public static void dispatchByType(Packet packet, ValueListener listener) {
		PacketReader reader = packet.bodyReader;
		byte packetType = reader.readByte();

		switch (packetType) {
		case 1:
			listener.onValueAt(packetType, 0);

			break;
		case 4:
		case 6:
			listener.onValueAt(packetType, reader.readInt());

			break;
		default:
			listener.onValue(packetType);

			break;
		}
	}
	
	/**
	 * Avoid long names that do not fit in the screen.
	 */
	public static String truncateName(String textToShow) {
		// Names longer than 7 characters keep their first 6 characters plus two dots; for example,
		// "abcdefghij" becomes "abcdef..". Names of 7 characters or fewer are returned unchanged,
		// and null input throws.
		if (textToShow.length() > 7) {
			return textToShow.substring(0, 6) + "..";
		}

		return textToShow;
	}

	/**
	 * Tải quảng cáo popup và banner theo cấu hình rồi hiển thị lên ứng dụng
	 */
	public static void loadAdBanner(BaseActivity activity,
			AdCommonBannerView adView) {
		// Two independent parts run in order: a popup when show_popup is 1, then a banner when
		// show_banner is 1. Each part draws a random number in [0, admob_android + fplay_prob). It
		// takes the interstitial or ad-view branch when the number is below admob_android, and the
		// in-house branch otherwise. For example, weights 30 and 70 pick the first branch about
		// 30% of the time. Null weights count as 0.
		ConfigManager config = ConfigManager.getConfig();
		// Holds which branch the latest draw picked. The banner part overwrites the popup part's
		// choice before it uses the value.
		boolean fpayOk = false;
		// Nếu có cấu hình quảng cáo được download về
		if (config != null && config.config != null) {
			// Hiện popup quảng cáo trước
			if (config.config.show_popup == 1) {
				AdManager adManager = new AdManager(activity);

				// Hiện popup của fpay: Tính xác suất xem rơi vào bên admob
				// hay fpay
				ConfigManager popupConfig = ConfigManager.getConfig();

				boolean ok = false;

				if (popupConfig != null) {
					// The popup part needs an active, connected network. Without one, ok stays
					// false and no popup is loaded.
					NetworkInfo networkInfo = ((ConnectivityManager) adManager.context
							.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getActiveNetworkInfo();

					// Chỉ hiện popup khi có kết nối mạng
					if (networkInfo != null && networkInfo.isConnected()
							&& popupConfig.config != null
							&& popupConfig.config.show_popup == 1) {
						Integer ada = popupConfig.config.admob_android == null ? 0
								: popupConfig.config.admob_android;
						Integer fplay = popupConfig.config.fplay_prob == null ? 0
								: popupConfig.config.fplay_prob;

						Integer total = ada + fplay;
						// nextInt needs a positive bound, so the draw is skipped when both weights
						// are 0. ok then stays false and neither branch runs.
						Integer dice = total > 0 ? new Random().nextInt(total) : 0;

						if (dice < ada) {
							fpayOk = false;
						} else {
							fpayOk = true;
						}

						ok = total > 0;
					}
				}

				if (ok) {
					if (!fpayOk) {
						// Nếu rơi vào admob
						AdRequest adRequest = new AdRequest.Builder().build();
						adManager.interstitial.load(adRequest);
						adManager.interstitial
								.setListener(new AdStateListener(adManager));
					} else {
						// Background thread task to release unwanted data in
						// cache
						new Thread(new ReleaseTask(adManager)).start();

						// Tải popup quảng cáo
						if (ConfigManager.getBannerInfo() != null) {
							// The in-house popup is filled from the configured BannerInfo while a
							// ReleaseTask runs on its own thread. getBannerInfo is called twice,
							// and the second result is null-checked again before use.
							AdBannerDialog popup = adManager.popup;
							BannerInfo advData = ConfigManager.getBannerInfo();

							// Nếu tồn tại bản quảng cáo trong cấu hình
							if (advData != null) {
								popup.adConfig = advData;
								Bitmap vertical = BitmapCache.bitmaps
										.get(advData.img_vertical);
								Bitmap horizontal = BitmapCache.bitmaps
										.get(advData.img_horizontal);

								// Ảnh đã có trong cache thì hiện luôn, không
								// thì tải về
								if (vertical != null && horizontal != null) {
									// Both orientation images must already be in BitmapCache for
									// the popup to show at once. The popup keeps both images and
									// shows the vertical one when orientation is 1, and the
									// horizontal one otherwise.
									popup.verticalBitmap = vertical;
									popup.horizontalBitmap = horizontal;

									if (popup.orientation == 1) {
										popup.showImageDialog(vertical, popup.context);
									} else {
										popup.showImageDialog(horizontal, popup.context);
									}
								} else if (Build.VERSION.SDK_INT >= 11) {
									// If either image is missing, an ImageLoadTask fetches them.
									// executeOnExecutor exists only from API 11, so older versions
									// fall back to plain execute.
									popup.new ImageLoadTask(advData)
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR,
													new Void[0]);
								} else {
									popup.new ImageLoadTask(advData)
											.execute(new Void[0]);
								}
							}
						}
					}
				}
			}

			// The banner part runs whether or not the popup part showed anything, and it makes its
			// own draw from the same weights.
			if (config.config.show_banner == 1) {
				ConfigManager bannerConfig = ConfigManager.getConfig();

				boolean ok = false;

				if (bannerConfig != null && bannerConfig.config != null
						&& bannerConfig.config.show_banner == 1) {
					Integer ada = bannerConfig.config.admob_android == null ? 0
							: bannerConfig.config.admob_android;
					Integer fplay = bannerConfig.config.fplay_prob == null ? 0
							: bannerConfig.config.fplay_prob;

					Integer total = ada + fplay;
					Integer dice = total > 0 ? new Random().nextInt(total) : 0;

					if (dice < ada) {
						fpayOk = false;
					} else {
						fpayOk = true;
					}

					ok = total > 0;
				}

				if (ok) {
					// In the ad-view branch, the in-house bannerView is hidden and a fresh request
					// is loaded into adView with a BannerAdListener attached. Both branches set
					// imageChanged before acting.
					if (!fpayOk) {
						// Nếu rơi vào admob
						adView.bannerView.imageChanged = true;
						adView.bannerView.setVisibility(View.GONE);

						AdRequest adRequest = new AdRequest.Builder().build();
						adView.adView.loadAd(adRequest);
						adView.adView.setAdListener(new BannerAdListener(adView));
					} else {
						adView.bannerView.imageChanged = true;
						adView.getAdView();
					}
				}
			}
		}
	}

	/**
	 * Hiện thị số tiền thay đổi sau khi kết thúc hand chơi.
	 */
	public static String formatSignedMoney(int wallet) {
		// Positive amounts get a leading "+", negative amounts keep the minus sign from
		// formatting, and zero gets no sign. Digits are grouped with the default locale's
		// separator and "$" is appended; for example, 1500 gives "+1,500$" in an English locale
		// and -20 gives "-20$".
		String prefix = "";

		if (wallet > 0) {
			prefix = "+";
		}

		String moneyString = String.format("%,d", wallet) + '$';

		return prefix + moneyString;
	}

	/**
	 * Blocks the calling thread until runnable has run through scene.tasks. LatchedRunnable counts
	 * down in finally, so an exception in runnable still releases the waiter. If the wait is
	 * interrupted, the stack trace is printed and the method returns, possibly before the task has
	 * run.
	 */
	public static void runAndWait(Scene scene, final Runnable runnable) {
		final CountDownLatch latch = new CountDownLatch(1);
		Runnable runnable2 = new LatchedRunnable(latch, runnable);

		scene.tasks.post(runnable2);

		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All four bounds are inclusive, so a point on any edge counts as inside; for example, (left,
	 * top) returns true. If left > right or top > bottom, no point can pass and the result is
	 * false.
	 */
	public static boolean isPointInRect(float x, float y, float left,
			float top, float right, float bottom) {
		if (x < left) {
			return false;
		}

		if (y < top) {
			return false;
		}

		if (x > right) {
			return false;
		}

		if (y > bottom) {
			return false;
		}

		return true;
	}

	/**
	 * Lấy kích thước màn hình
	 */
	public static int[] getScreenSize(Context context) {
		// The array holds the default display's width first and its height second.
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return new int[] { display.getWidth(), display.getHeight() };
	}

	/**
	 * Kiểm tra xem ứng dụng khác có đang ở trên cùng hay không
	 */
	public static boolean isOtherAppOnTop(Context context) {
		// Asks for only the single topmost task and compares its package with this app's package.
		// An empty task list gives false.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);

		if (!taskInfos.isEmpty()) {
			ComponentName topActivity = taskInfos.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Trả về hình ảnh Item của các vật phẩm chơi cược
	 */
	public static Drawable loadItemImage(Context context, String itemId) {
		// Opens items/<itemId>.png from the APK assets. If the asset is missing, the IOException
		// is printed and null is returned, so callers must handle a null Drawable.
		AssetManager assetManager = context.getAssets();
		InputStream istr = null;
		Drawable d = null;
		try {
			istr = assetManager.open("items" + '/' + itemId + ".png");
			d = Drawable.createFromStream(istr, "");
			istr.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return d;
	}

	/**
	 * Trả về giá trị chữ của tên trò chơi
	 */
	public static String getGameTitle(Context activity, byte gameType) {
		// The context is cast to Activity before resources are read, so it must be one. Code 0 and
		// any code without a case fall back to the game_text_phom title; for example, 7 returns
		// that same title.
		switch (gameType) {
		case 2:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_xito);
		case 1:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_3cay);
		case 6:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_lieng);
		case 5:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_xam);
		case 3:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_poker);
		case 4:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_tlmn);
		case 15:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_maubinh);
		case 17:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_chan);
		case 14:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_xidzach);
		case 19:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_cotuong);
		case 20:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_coup);
		case 0:
		default:
			return ((Activity) activity).getResources().getString(
					R.string.game_text_phom);
		}
	}

	/**
	 * Trả về dữ liệu đẵ đƣợc translation của kiểu phòng chơi
	 */
	public static String getRoomTypeTitle(CommonActionActivity activity,
			RoomType selectedRoomKind) {
		// Lấy game type hiện tại
		GameSession gameSession = GameSession.getInstance();
		// The game type comes from GameSession.getInstance(), not from the caller, so the title
		// follows whichever game the session currently holds.
		byte currentGameType = gameSession.gameType;

		int titleId = R.string.room_type_binhdan;

		// Each room kind picks a string template. For game types 19 and 20, BINH_DAN switches to
		// room_type_cocham and SOLO switches to room_type_cochop. SOLO falls through into default,
		// which only breaks, so nothing else changes.
		switch (selectedRoomKind) {
		case BINH_DAN:
			titleId = R.string.room_type_binhdan;

			// Xét lại id cho cờ tướng, cờ úp
			if (currentGameType == 19
					|| currentGameType == 20) {
				titleId = R.string.room_type_cocham;
			}

			break;
		case DAI_GIA:
			titleId = R.string.room_type_daigia;

			break;
		case VIP:
			titleId = R.string.room_type_vip;

			break;
		case SOLO:
			titleId = R.string.room_type_solo;

			// Xét lại id cho cờ tướng, cờ úp
			if (currentGameType == 19
					|| currentGameType == 20) {
				titleId = R.string.room_type_cochop;
			}
		default:

			break;
		}

		// String.format puts the game title into the template's first %s. A template without a
		// specifier is returned unchanged.
		String template = ((Activity) activity).getResources().getString(
				titleId);

		String gameTitle = getGameTitle(activity, currentGameType);

		return String.format(template, gameTitle);
	}

	/**
	 * Trả về cách đi đến Activity của các game
	 */
	public static Class<?> getTableActivityClass(byte gameType,
			byte selectedRoomKind, byte selectedTableIndex) {
		// Chuyển đến màn hình chính
		if (gameType < 0) {
			// Checks run in order. A negative game type goes to the main screen, and type 7 goes
			// to its client screen whatever the room and table are. After that, a negative room
			// kind goes to the room type list and a negative table index goes to the table list.
			// Only when all three are set does the switch pick a table screen, and unknown types
			// return the main screen. For example, (3, 0, -1) gives TableListActivity, while (3,
			// 0, 2) gives PokerTableActivity.
			return MainActivity.class;
		}

		// Chuyển đến xèng
		if (gameType == 7) {
			return XengClientActivity.class;
		}

		if (selectedRoomKind < 0) {
			return RoomTypesActivity.class;
		} else {
			if (selectedTableIndex < 0) {
				return TableListActivity.class;
			}
		}

		switch (gameType) {
		case 0:
			return PhomTableActivity.class;
		case 1:
			return BacayTableActivity.class;
		case 6:
			return LiengTableActivity.class;
		case 5:
			return XamTableActivity.class;
		case 15:
			return MaubinhTableActivity.class;
		case 3:
			return PokerTableActivity.class;
		case 2:
			return XitoTableActivity.class;
		case 14:
			return XiDzachTableActivity.class;
		case 17:
			return ChanTableActivity.class;
		case 4:
			return TLMNTableActivity.class;
		case 19:
			return CotuongTableActivity.class;
		case 20:
			return CoupTableActivity.class;
		default:
			return MainActivity.class;
		}
	}

	/**
	 * Lấy hình ảnh danh hiệu của user
	 */
	public static Drawable loadBadgeImage(Context context,
			VictoryTitle victoryTitle) {
		// Builds the asset path badges/<type>_<rank>.png from the lowercased enum names of the
		// title's type and rank. If the asset is missing, the exception is printed and null is
		// returned. A null type or rank throws a NullPointerException, which the IOException catch
		// does not handle.
		AssetManager assetManager = context.getAssets();
		InputStream istr = null;
		Drawable d = null;

		try {
			String path = "";
			path = path.concat(victoryTitle.type.name().toLowerCase()) + "_"
					+ victoryTitle.rank.name().toLowerCase() + ".png";

			istr = assetManager.open("badges" + '/' + path);
			d = Drawable.createFromStream(istr, "");
			istr.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return d;
	}

	/**
	 * Trả về giá trị của Top Rank hiện tại của user
	 */
	public static String getRankText(Context context, int topNumber) {
		// Integer.MAX_VALUE marks an unranked user. Otherwise the zero-based topNumber is shown
		// one-based, so 0 is formatted into top_rank as 1.
		if (topNumber == Integer.MAX_VALUE) {
			return context.getString(R.string.unrank_text);
		} else {
			return String.format(context.getString(R.string.top_rank),
					topNumber + 1);
		}
	}

	/**
	 * Lấy cpId của gói thì trường
	 */
	public static int getCpId(FragmentActivity activity) {
		// Kiểm tra xem đã lưu cpid lần trước hay chưa
		int cpId = activity.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE)
				.getInt("cpid", -1);
		// -1 is the default that means nothing is stored. Any other stored value ends the lookup
		// here without touching the resource.
		if (cpId != -1) {
			return cpId;
		}

		ClassLoader loader = activity.getClass().getClassLoader();
		InputStream in = null;

		try {
			in = loader.getResourceAsStream("META-INF/cpid.txt");

			// Khong nhan dien duoc CPID, vi the chi dien so 1 vao thoi
			if (in == null) {
				SharedPreferences pref = activity.getSharedPreferences(
						"ArcherPrefsFile",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();

				editor.putInt("cpid", 1);
				editor.commit();

				return 1;
			}

			InputStreamReader in2 = new InputStreamReader(in, "UTF-8");
			BufferedReader br = new BufferedReader(in2);
			// Only the first line is read, and it is parsed as a decimal int without trimming. If
			// it is not a number, parseInt throws, the catch swallows it, nothing is stored and -1
			// is returned. An empty resource leaves cpId at -1, stores -1 and returns it.
			String line = br.readLine();

			if (line != null) {
				cpId = Integer.parseInt(line);
			}

			// Dien cpid vao bo nho
			SharedPreferences pref = activity.getSharedPreferences(
					"ArcherPrefsFile",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putInt("cpid", cpId);
			editor.commit();

			in.close();
		} catch (Exception e) {
		}

		return cpId;
	}

	/**
	 * Returns the trimmed first line of META-INF/md5.txt from the activity's class loader. It
	 * returns null when the resource is absent or empty, or when reading fails, because any
	 * exception is swallowed.
	 */
	public static String getMd5Checksum(AddMoneyActivity activity) {
		String md5Data = null;
		InputStream in = null;

		try {
			ClassLoader loader = activity.getClass().getClassLoader();

			in = loader.getResourceAsStream("META-INF/md5.txt");
			InputStreamReader in2 = new InputStreamReader(in, "UTF-8");
			BufferedReader br = new BufferedReader(in2);
			String line = br.readLine();

			if (line != null) {
				md5Data = line.trim();
			}

			in.close();
		} catch (Exception e) {
		}

		return md5Data;
	}

	/**
	 * Tạo link chia sẻ
	 */
	public static String buildShareLink(FragmentActivity activity) {
		// A package value that already contains the market details prefix is used as is; otherwise
		// it is wrapped in the market details format. The cpid referrer is appended after "&", so
		// cpid 5 makes the link end with "&referrer=cpid=5". getCpId may read and write
		// preferences along the way.
		String appPack = GameConfig.appPackage;
		String filteredAppPack = appPack.contains("market://details?id") ? appPack
				: String.format("market://details?id=%s", appPack);

		return filteredAppPack + "&" + "referrer=cpid=" + getCpId(activity);
	}
	
	/**
	 * Tạo link chia sẻ Nick
	 */
	public static String buildNickStoreUrl() {
		// Needs a current player in the session, because getNick is called on the result of
		// getPlayer. The nick is appended after "&referrer=nick=" to the store page address for
		// GameConfig.appPackage.
		GameSession session = GameSession.getInstance();
		Account currentPlayer = session.getPlayer();
		// Tạo ra link share
		String storeLink = String.format("https://play.google.com/store/apps/details?id=%s", GameConfig.appPackage);
		
		return storeLink + "&" + "referrer=nick=" + currentPlayer.getNick();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();

		boolean installed = false;
		String targetPack = packageName;

		if (targetPack.contains("market://details?id=")) {
			targetPack = targetPack.substring(20).split("&")[0].trim();
		}

		try {
			PackageInfo packageInfo = pm.getPackageInfo(targetPack,
					PackageManager.GET_ACTIVITIES);

			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return installed;
	}

	/**
	 * Walks GameConfig.gameNames, gameCodes and gameExtras by the same index, so the last two need
	 * at least gameNames.length entries. For the first game that is not installed and has no
	 * stored flag, it shows one confirm dialog and returns true. Installed games and games already
	 * flagged are skipped. A result of false means no dialog was shown.
	 */
	public static boolean promptNewGameInstall(
			FragmentActivity context, ActivityPostLoadTask intent) {
		for (int i = 0; i < GameConfig.gameNames.length; i++) {
			String gameUrl = GameConfig.gameNames[i];
			String gameLink = GameConfig.gameNames[i];
			String gameTitle = GameConfig.gameCodes[i];
			String gameUrlTitle = GameConfig.gameExtras[i];

			if (gameLink.contains("market://details?id=")) {
				gameLink = gameLink.substring(20).split("&")[0].trim();
			}

			if (!isPackageInstalled(context, gameUrl)) {
				String gameLink2 = gameLink;

				if (gameLink2.contains("market://details?id=")) {
					gameLink2 = gameLink2.substring(20).split("&")[0].trim();
				}

				// Kiểm tra xem user đã đổi thưởng lần trước hay chưa
				SharedPreferences pref = context.getSharedPreferences(
						"ArcherPrefsFile",
						Context.MODE_PRIVATE);
				// The flag key is "install#" plus StringUtil.shortenName of the bare package name.
				// Any stored int marks the game as already handled.
				String date = "install#"
						+ StringUtil.shortenName(gameLink2);

				if (pref.getInt(date, -1) != -1) {
					continue;
				}

				String message = "";

				// enableRateApp only chooses between two message templates. Both take the game
				// code and GameConfig.newGameBonus.
				if (GameConfig.enableRateApp) {
					message = String.format(
							context.getResources().getString(
									R.string.inform_new_game_bonus), gameTitle,
							GameConfig.newGameBonus);
				} else {
					message = String
							.format(context.getResources().getString(
									R.string.inform_new_game_bonus_without_rating),
									gameTitle, GameConfig.newGameBonus);
				}

				InputDialog dlgConfirm = new InputDialog(context,
						R.layout.dlg_confirm, DialogHelper.DialogType.Confirm, message);
				dlgConfirm.show();
				// RateDialogListener gets both the original entry (gameUrl) and the stripped
				// package (gameLink), along with the extra text and the post-load task.
				dlgConfirm.resultCallback = new RateDialogListener(dlgConfirm,
						gameUrl, context, gameLink, gameUrlTitle, intent);

				return true;
			}
		}

		return false;
	}

	/**
	 * Mở trang web ngoài bên ngoài
	 */
	public static void openUrlForResult(Context context, String urlPath,
			int requestCode) {
		// Only an Activity can start an activity for a result, so with any other Context nothing
		// is opened. If no app handles the VIEW intent, startActivityForResult throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse(urlPath);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);

		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(i, requestCode);
		}
	}

	/**
	 * A missing WifiManager, missing connection info or null address each return the fixed
	 * placeholder "DefaultMacAddress" instead of null.
	 */
	public static String getWifiMacAddress(LoginActivity activity) {
		WifiManager wifiManager = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "DefaultMacAddress";
		}

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo == null) {
			return "DefaultMacAddress";
		}

		String macAddress = wifiInfo.getMacAddress();

		if (macAddress == null) {
			return "DefaultMacAddress";
		}

		return macAddress;
	}

	/**
	 * Trả về server settings được cấu hình, trả về null nếu không có được cấu
	 * hình
	 */
	public static String getServerSettings(LoginActivity activity) {
		// The contains check makes an absent key return null, while a stored empty string is
		// returned as it is.
		SharedPreferences preferences = activity.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);

		if (!preferences.contains("serverSettings")) {
			return null;
		}

		String serverNameList = preferences.getString(
				"serverSettings", "");

		return serverNameList;
	}

	/**
	 * Xây dựng data mô tả về device của user
	 */
	public static String buildDeviceInfo(LoginActivity activity, int infoMask) {
		// Produces thirteen ';'-separated fields. The first is the id from getDeviceId2, then come
		// eleven fields that are filled only when their BitFlags slot bit is set in infoMask, and
		// the last is the constant "2". Shift binds tighter than &, so each test is (1 << SLOT_n)
		// & infoMask. A negative mask leaves all eleven optional fields empty but keeps every
		// separator. Each optional value has ';' removed so that it cannot add a field.
		StringBuilder sb = new StringBuilder();
		sb.append(getDeviceId2(activity)).append(";");

		// Fingerprint
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_1 & infoMask) != 0) {
			String fingerPrint = Build.FINGERPRINT;
			sb.append(fingerPrint == null ? "" : fingerPrint.trim().replace(";",
					""));
		}

		// Model
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_2 & infoMask) != 0) {
			String model = Build.MODEL;
			sb.append(model == null ? "" : model.trim().replace(";", ""));
		}

		// Nha sản xuất
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_3 & infoMask) != 0) {
			String manufactory = Build.MANUFACTURER;
			sb.append(manufactory == null ? "" : manufactory.trim().replace(
					";", ""));
		}

		// Thuong hieu tay
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_4 & infoMask) != 0) {
			String brand = Build.BRAND;
			sb.append(brand == null ? "" : brand.trim().replace(";", ""));
		}

		// Tên thiết bị
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_5 & infoMask) != 0) {
			String device = Build.DEVICE;
			sb.append(device == null ? "" : device.trim().replace(";", ""));
		}

		// Ten mainboard
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_6 & infoMask) != 0) {
			String product = Build.PRODUCT;
			sb.append(product == null ? "" : product.trim().replace(";", ""));
		}

		// device Id, imei /esn
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_7 & infoMask) != 0) {
			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId(); // Requires
												// READ_PHONE_STATE
			sb.append(deviceId == null ? "" : deviceId.trim().replace(";", ""));
		}

		// ANDROID ID
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_8 & infoMask) != 0) {
			String android_id = Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			sb.append(android_id == null ? "" : android_id.trim().replace(";",
					""));
		}

		// OS Version
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_9 & infoMask) != 0) {
			String osVersion = System.getProperty("os.version");
			sb.append(osVersion == null ? "" : osVersion.trim().replace(";",
					""));
		}

		// Hardware
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_10 & infoMask) != 0) {
			String hardware = Build.HARDWARE;
			sb.append(hardware == null ? "" : hardware.trim().replace(";", ""));
		}

		// Nhà mạng
		sb.append(";");
		if (infoMask >= 0
				&& (1 << BitFlags.SLOT_11 & infoMask) != 0) {
			TelephonyManager telephonyManager = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE));
			// Spaces are removed from the operator name, and ';' is also stripped before the name
			// is appended.
			String carrierName = telephonyManager.getNetworkOperatorName().trim().replace(" ", "");
			sb.append(carrierName == null ? "" : carrierName.trim().replace(
					";", ""));
		}

		sb.append(";");
		String osVersion2 = "2";
		sb.append(osVersion2.trim().replace(";", ""));

		return sb.toString();
	}

	/**
	 * Prefers the telephony device id and falls back to the settings ANDROID_ID when that is null.
	 * If both are null, an empty string is returned rather than null.
	 */
	public static String getDeviceId2(FragmentActivity activity) {
		String result;
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm.getDeviceId() != null) {
			result = tm.getDeviceId();
		} else {
			result = Settings.Secure.getString(activity.getApplicationContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		return result == null ? "" : result;
	}

	/**
	 * Lấy tên đơn vị provider cp đang dùng
	 */
	public static String getSubCp(LoginActivity activity) {
		// Uses the same cache-then-resource steps as getCpId, with the "subcp" key and
		// META-INF/provider.txt. A missing resource returns null and stores nothing, so later
		// calls read the class loader again. The first line is stored untrimmed, and an empty
		// resource returns null.
		String value = activity.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE)
				.getString("subcp", null);

		if (value != null) {
			return value;
		}

		ClassLoader loader = activity.getClass().getClassLoader();
		InputStream in = null;

		try {
			String packageName = "META-INF/provider.txt";
			in = loader.getResourceAsStream(packageName);

			// Khong co file provider thi tra ve null
			if (in == null) {
				return null;
			}

			InputStreamReader in2 = new InputStreamReader(in, "UTF-8");
			BufferedReader br = new BufferedReader(in2);
			String line = br.readLine();

			if (line != null) {
				value = line;
			}

			// Dien subcp vao bo nho
			SharedPreferences pref = activity.getSharedPreferences(
					"ArcherPrefsFile",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("subcp", value);
			editor.commit();

			in.close();
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * Lấy ra carrier hiện tại dựa trên sim đang sử dụng
	 */
	public static MobileCarrier getCarrier(Context activity) {
		// The operator name has its spaces removed and is compared case-insensitively against
		// fixed names. Three names map to VTE and one each to VMS and VNP. Any other name, or any
		// exception such as a missing telephony service, gives null.
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE));
			String carrierName = telephonyManager.getNetworkOperatorName()
					.trim().replace(" ", "");

			if (carrierName.equalsIgnoreCase("MOBIFONE")) {
				return MobileCarrier.VMS;
			} else if (carrierName.equalsIgnoreCase("VINAPHONE")) {
				return MobileCarrier.VNP;
			} else if (carrierName.equalsIgnoreCase("VIETTEL")) {
				return MobileCarrier.VTE;
			} else if (carrierName.equalsIgnoreCase("Vietnamobile")) {
				return MobileCarrier.VTE;
			} else {
				if (carrierName.equalsIgnoreCase("BeelineVN")) {
					return MobileCarrier.VTE;
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Trả về phiên bản của ứng dụng
	 */
	public static String getAppVersion(SupportedNetworkHandlerActivity activity) {
		// Returns this package's versionName. If the package manager cannot find the package, the
		// trace is printed and a fixed fallback string is returned.
		PackageManager manager = activity.getPackageManager();
		PackageInfo info;

		try {
			info = manager.getPackageInfo(activity.getPackageName(), 0);

			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "0.6.8";
		}
	}

	/**
	 * Chuyển đổi một chuỗi thành giá trị boolean.
	 * 
	 * @param value chuỗi dùng để chuyển đổi. Nếu là 1 trả về true, 0 là false
	 * @return boolean.
	 */
	public static boolean parseBool(String value) {
		// The comparison is exact, so " 1" or "true" throw IllegalArgumentException, and null
		// throws from equals.
		if (value.equals("1")) {
			return true;
		} else if (value.equals("0")) {
			return false;
		} else {
			throw new IllegalArgumentException(value
					+ " is not a bool. Only 1 and 0 are.");
		}
	}

	/**
	 * Copies bytes from an input stream to a file output stream.
	 * 
	 * @param in
	 *            an input stream.
	 * @param out
	 *            a file output stream.
	 */
	public static void copyStream(InputStream in, FileOutputStream out) {
		// Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently,
		// so the output may be partial. Neither stream is closed here.
		try {
			byte[] buffer = new byte[1024];

			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Hiển thị khoảng thời gian theo dạng ngày, giờ, phút trước
	 */
	public static String formatDuration(long duration) {

		// duration is in milliseconds and is cut to whole seconds, then split into days, remaining
		// hours and remaining minutes; leftover seconds are dropped. For example, 90,061,000 ms is
		// 90,061 s, which is 1,501 min, 25 h and 1 day, giving leftHours 1 and leftMins 1501 - 60
		// - 1440 = 1.
		int totalSecs = (int) (duration / 1000);

		int totalMins = totalSecs / 60;
		int totalHours = totalMins / 60;
		int totalDays = totalHours / 24;

		int leftHours = totalHours - totalDays * 24;
		int leftMins = totalMins - leftHours * 60 - totalDays * 24 * 60;

		StringBuilder sb = new StringBuilder();
		
		if (totalDays > 0) {
			sb.append(String.format("%d nga\u0300y ", totalDays));
			// With at least one day, an hours part is always written, even when it is 0. Without
			// days, zero hours are left out. The minutes part is always written.
			if (leftHours == 0) {
				sb.append("0 gi\u01a1\u0300 ");
			}
		}
		
		if (leftHours > 0) {
			sb.append(String.format("%d gi\u01a1\u0300 ", leftHours));
		}
		
		sb.append(String.format("%d phu\u0301t tr\u01b0\u01a1\u0301c", leftMins));
		
		return sb.toString();
	}
}
