/*
 * Gives each thread its own Calendar, created lazily by Calendar.getInstance().
 */
package app.game;

import java.util.Calendar;

final class CalendarThreadLocal extends ThreadLocal {
    protected Object initialValue() {
        return Calendar.getInstance();
    }
}
