/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, with a day-first pattern
 * and milliseconds.
 */
package app.game;

import java.text.SimpleDateFormat;

final class DateFormatFactory extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
	}
}
