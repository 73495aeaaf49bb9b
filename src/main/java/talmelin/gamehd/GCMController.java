/*
 * Loads the item catalogue from the app's assets when the application starts. It also offers a
 * static helper that sends a form-encoded POST and fails unless the reply is 200.
 */
package talmelin.gamehd;

import android.app.Application;

import app.game.ItemRegistry;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;

/** The application: loads the item catalogue; the random source of the push-registration
 * back-off and the registration post. */
public class GCMController extends Application {
    public final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the catalogue is loaded
        // before the screens read it.
        ItemRegistry.getInstance().load(getAssets());
    }

    /** Posts the params form-encoded to endpoint; anything but HTTP 200 is an IOException. */
    public static void sendRegistration(String endpoint, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The '&' goes only between pairs. For example, {a=1, b=x y} becomes "a=1&b=x+y". Keys
            // are not encoded, and a null value is sent as the text "null".
            if (body.length() > 0) body.append('&');
            body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(endpoint).openConnection();
        try {
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (con.getResponseCode() != 200) throw new IOException("Post failed with error code " + con.getResponseCode());
        } finally {
            // Runs on success and on failure alike, so the connection is closed even when the
            // status check throws.
            con.disconnect();
        }
    }
}
