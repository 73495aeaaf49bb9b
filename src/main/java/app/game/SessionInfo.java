/*
 * Record of a session: a fresh random UUID, a name, a tag taken from the id argument, and the
 * creation time in epoch milliseconds.
 */
package app.game;

import java.util.Calendar;
import java.util.UUID;

public class SessionInfo {

    public SessionInfo(String name, String id) {
        this.id = UUID.randomUUID();
        this.name = name;
        this.tag = id;
        timestamp = Calendar.getInstance().getTime().getTime();
    }
    public UUID id;
    public String name;
    private String tag;
    public long timestamp;

}
