package talmelin.gamehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/**
 * The start, as the program's host: starts the stand-in game server, points the server-address
 * settings at it, launches the manifest's launcher activity under Robolectric, follows each
 * activity the screens start and prints each screen's activity and visible texts. It stops at the
 * first screen that waits for input (one that starts nothing by itself).
 * Run: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		GameServer server = new GameServer().start(0, 0);
		try {
			Application app = RuntimeEnvironment.getApplication();
			String http = "127.0.0.1:" + server.getHttpPort();
			app.getSharedPreferences("ArcherPrefsFile", 0).edit().putString("gameip", "127.0.0.1")
					.putString("gameport", String.valueOf(server.getPort())).putString("fsip", http)
					.putString("bkconfiglink", "http://" + http + "/WebCommon/config").commit();
			Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			while (next != null) {
				Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = open(screen, next);
				next = nextStarted(app, 5000);
				System.out.println("== " + screen.getName());
				print(activity.getWindow().getDecorView());
			}
		} finally {
			server.stop();
		}
	}

	/** Builds and resumes an activity as a device starts it: on the screen its manifest entry asks
	 * for (android:screenOrientation; the tables' engines size their camera from that display). */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int orientation = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0).screenOrientation;
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) RuntimeEnvironment.setQualifiers("+land");
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) RuntimeEnvironment.setQualifiers("+port");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next activity a screen starts, waiting up to the given time while the main looper runs. */
	static Intent nextStarted(Application app, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null)
				return next;
		}
		return null;
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
