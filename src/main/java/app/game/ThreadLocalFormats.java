/*
 * Shared static per-thread date format and calendar, so threads never share one of these
 * non-thread-safe objects.
 */
package app.game;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ThreadLocalFormats {
	public static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatFactory();

	public static final ThreadLocal<Calendar> calendar = new CalendarThreadLocal();

}
