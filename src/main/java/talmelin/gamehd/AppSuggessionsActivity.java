/*
 * Shows a list of suggested apps to install, loaded in the background from a promotion endpoint.
 * onCreate starts LoadSuggestionsTask, which downloads a line-per-app text body, parses and
 * filters it, and stores the result in apps. The result is then handed through onTablesLoaded to
 * AppListUpdater on the UI thread. When the user comes back from an install screen,
 * onActivityResult uses the request code as an index into apps to check whether the package is now
 * installed. It then removes the entry, possibly reports it for a bonus, and refreshes the list or
 * an empty-state message.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import app.game.AppListUpdater;
import app.game.AppScoreComparator;
import app.game.AppSuggestion;
import app.game.GameConfig;
import app.game.GameMessageHandler;
import app.game.PacketFactory;
import app.game.InstallSuggestionHandler;
import app.game.LoginPrefs;
import app.game.MessageDialog;
import app.game.MessageUtil;
import app.game.SuggestionAdapter;
import app.game.TablesLoadedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AppSuggessionsActivity extends BaseActivity implements TablesLoadedListener {

	/**
	 * Filled by LoadSuggestionsTask.onPostExecute and may be null when loading failed;
	 * onActivityResult indexes it by request code and removes installed entries in place.
	 */
	public List<AppSuggestion> apps;
	public SuggestionAdapter adapter;
	public ListView listView;
	private TextView emptyView;

	/**
	 * Built once from GameConfig.newsIp when the class loads; loadApps passes it through
	 * GameConfig.buildConfigUrl before fetching, so the value given to execute is not the one
	 * actually requested.
	 */
	private static String promoteUrl = String.format("http://%s/WebCommon/promote_app", GameConfig.newsIp);

	public static TextView getEmptyView(AppSuggessionsActivity activity) {
		return activity.emptyView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_suggestions);

		initHeader(getResources().getString(R.string.appSuggessions_Header),
				false);

		this.listView = (ListView) findViewById(R.id.lv_appSuggessions);
		this.emptyView = (TextView) findViewById(R.id.empty_list_view);

		// The string parameter is ignored by doInBackground; the URL is rebuilt inside loadApps.
		new AppSuggessionsActivity.LoadSuggestionsTask(this)
				.execute(new String[] { promoteUrl });
	}

	@Override
	protected void onDestroy() {
		// Clears the image cache and drops the loader so cached images are not held after the
		// screen is gone.
		if (this.adapter != null && this.adapter.imageLoader != null) {
			this.adapter.imageLoader.clearCache();
			this.adapter.imageLoader = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onTablesLoaded(List<AppSuggestion> apps) {
		// Posted with runOnUiThread so the list views are only touched on the UI thread.
		runOnUiThread(new AppListUpdater(this, apps));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is treated as the position of the suggestion in apps, so codes outside
		// 0..size-1 are ignored.
		if (this.apps == null || requestCode < 0
				|| requestCode >= this.apps.size())
			return;

		AppSuggestion app = this.apps.get(requestCode);
		String appLink = getAppLink(app);
		if (appLink == null)
			return;

		// Acts only when the package is now present on the device but LoginPrefs has not yet
		// recorded it, so one install is handled only once.
		if (MessageUtil.isPackageInstalled(this, appLink)
				&& !LoginPrefs.isAppInstalled(this, appLink)) {
			this.apps.remove(requestCode);

			// The bonus tag is sent only for bonus apps with a positive amount, and only while
			// LoginPrefs.isWithinTwoDays holds for that package.
			if (app.bonusEnabled && app.bonusAmount > 0
					&& LoginPrefs.isWithinTwoDays(this, appLink))
				PacketFactory.sendAndroidTag(appLink);

			refreshList();
		} else if(app.bonusEnabled && app.bonusAmount > 0){
			String message = getResources().getString(R.string.freegold_xeng_warning);
			runOnUiThread(new MessageDialog(this, message));
		}
	}

	/**
	 * An empty or null list swaps in the empty view with a no-apps message; otherwise the adapter
	 * must already be set, because only the adapter is notified.
	 */
	public final void refreshList() {
		if (this.apps == null || this.apps.isEmpty()) {
			this.listView.setEmptyView(this.emptyView);
			this.listView.setAdapter(null);
			this.emptyView.setText(R.string.appSuggessions_No_App);
		} else
			this.adapter.notifyDataSetChanged();
	}

	/**
	 * Returns the response body as text, or null when the body is empty or any exception occurs;
	 * the connection manager is shut down in every case.
	 */
	private static String fetchText(String url) {
		HttpClient c = new DefaultHttpClient();
		HttpGet req = new HttpGet(url);

		try {
			String text = EntityUtils.toString(c.execute(req).getEntity());

			if (text == null || (text != null && text.length() <= 0))
				return null;

			return text;
		} catch (Exception e) {
			return null;
		} finally {
			c.getConnectionManager().shutdown();
		}
	}

	/**
	 * Runs loadApps off the UI thread and delivers the list back on the UI thread through the
	 * listener.
	 */
	final class LoadSuggestionsTask extends AsyncTask {
		TablesLoadedListener listener;

		public LoadSuggestionsTask(AppSuggessionsActivity listener) {
			this.listener = listener;
		}

		protected final Object doInBackground(Object[] params) {
			return loadApps();
		}

		protected final void onPostExecute(Object result) {
			// The result is null when fetching or parsing failed; it is stored and passed on as
			// is.
			List<AppSuggestion> suggestions = (List<AppSuggestion>) result;
			apps = suggestions;
			listener.onTablesLoaded(suggestions);
		}

		private ArrayList<AppSuggestion> loadApps() {
			ArrayList<AppSuggestion> list = new ArrayList<AppSuggestion>();
			try {
				String json = AppSuggessionsActivity
						.fetchText(GameConfig.buildConfigUrl(
								AppSuggessionsActivity.this, promoteUrl));
				if (json != null) {
					// Each non-empty line describes one app as eight ';'-separated fields:
					// tag=value, name, enabled, bonus flag, bonus amount, link, image link and
					// description.
					String[] a = json.trim().split(
							System.getProperty("line.separator"));

					for (String line : a) {
						if (line == null || line.isEmpty())
							continue;

						String[] fields = line.split(";");

						// Lines with any other field count are skipped silently.
						if (fields.length == 8) {
							// Takes the text after the first '='. A first field with no '='
							// throws, and the outer catch then turns the whole load into a null
							// result.
							String androidTag = fields[0].split("=")[1];

							// Hides the entry that points back to this app's own package.
							if (androidTag
									.equalsIgnoreCase(getPackageName()))
								continue;

							String appName = fields[1];
							Boolean enabled = MessageUtil.parseBool(fields[2]);
							Boolean bonusEnabled = MessageUtil
									.parseBool(fields[3]);
							int bonusAmount = 0;

							// The amount is parsed only for bonus entries; a non-numeric value
							// leaves it at 0, which later disables the bonus checks.
							if (bonusEnabled) {
								try {
									bonusAmount = Integer.parseInt(fields[4]);
								} catch (NumberFormatException ex) {
								}
							}

							String link = fields[5];
							String imgLink = fields[6];
							String description = fields[7];

							if (enabled) {
								Context context = (Context) this.listener;
								String packageName = getAppLink(link,
										androidTag);
								// Apps already recorded in LoginPrefs are never suggested again.
								if (!LoginPrefs.isAppInstalled(context,
										packageName)) {
									boolean isInstalled = MessageUtil
											.isPackageInstalled(context,
													packageName);
									// An app that is not installed is always listed. An installed
									// one is listed only while its bonus is still claimable, i.e.
									// a positive amount within the two-day window.
									if (!isInstalled
											|| (bonusEnabled
													&& bonusAmount > 0 && LoginPrefs
														.isWithinTwoDays(
																context,
																packageName))) {
										AppSuggestion suggestion = new AppSuggestion(
												androidTag, appName, enabled,
												bonusEnabled, bonusAmount,
												link, imgLink, description,
												isInstalled);
										list.add(suggestion);
									}
								}
							}
						}
					}
					// Reached only when text was fetched; a null fetch falls through to the null
					// return below.
					return list;
				}
			} catch (Exception ex) {
			}
			return null;
		}
	}

	public static void sortApps(AppSuggessionsActivity activity,
			List<AppSuggestion> apps) {
		// Sorts the given list in place using AppScoreComparator, which receives this activity.
		Collections.sort(apps, new AppScoreComparator(activity));
	}

	public static String getAppLink(AppSuggestion suggestion) {
		// Resolves with the suggestion's packageName field as the android tag; a null suggestion
		// gives null.
		return (suggestion == null) ? null
				: getAppLink(suggestion.link, suggestion.packageName);
	}

	// Web links resolve to the android tag, market links to their package id.
	private static String getAppLink(String link, String androidTag) {
		return (link.startsWith("http://") || link.startsWith("https://")) ? androidTag
				: link.contains("market://details?id=") ? link.substring(
						"market://details?id=".length()).split("&")[0].trim()
						: link;
	}

	@Override
	protected final GameMessageHandler createHelper() {
		// BaseActivity.onResume installs this handler into GameSession each time the screen comes
		// to the front.
		return new InstallSuggestionHandler(this);
	}
}
