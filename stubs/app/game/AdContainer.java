// Stand-in for Google Play services' ad refresh scheduler (an obfuscated gms class), under the name
// the copied RefreshTask uses: it keeps the last request and schedules nothing.
package app.game;

public class AdContainer {
    public boolean refreshPending;
    public com.google.android.gms.internal.av lastRequest;

    public void schedule(com.google.android.gms.internal.av request, long delayMillis) {
    }
}
