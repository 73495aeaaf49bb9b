/*
 * Contract for sending analytics hits with timestamp, path and commands, plus start, stop and
 * flush.
 */
package app.game;

import com.google.android.gms.analytics.internal.Command;

import java.util.List;
import java.util.Map;

interface AnalyticsDispatcher {
    void flush();

    void sendHit(Map<String, String> parameters, long timestamp, String path, List<Command> commands);

    void start();

    void stop();
}
