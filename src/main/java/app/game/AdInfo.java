/*
 * Holds one ad's type, request id and JSON payload, plus a baseUrl value copied from a field of
 * the response object when constructed.
 */
package app.game;

import org.json.JSONObject;

@KeepAnnotation
public final class AdInfo {
    final String baseUrl;
    final JSONObject payload;
    final String adType;
    final String requestId;

    public AdInfo(String adType, com.google.android.gms.internal.gs adResponse, String requestId, JSONObject payload) {
        this.baseUrl = adResponse.ˋ;
        this.payload = payload;
        this.adType = adType;
        this.requestId = requestId;
    }
}
