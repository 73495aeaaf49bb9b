// Stand-in for Google Play services' ad utilities (an obfuscated gms class), under the name the
// copied ad code uses: ads never count as online here, so nothing refreshes.
package app.game;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static boolean isOnline() {
        return false;
    }

    public static JSONObject toJson(Map parameters) throws JSONException {
        return new JSONObject(parameters);
    }
}
