// Stand-in for Gson's date adapter (com.google.gson.DefaultDateTypeAdapter) under the name the copied
// JsonSupport uses: a pattern, or a date and a time style.
package app.game;

public class DateFormatter {
    public final String pattern;
    public final int dateStyle, timeStyle;

    public DateFormatter(String pattern) {
        this.pattern = pattern;
        this.dateStyle = this.timeStyle = 2;
    }

    public DateFormatter(int dateStyle, int timeStyle) {
        this.pattern = null;
        this.dateStyle = dateStyle;
        this.timeStyle = timeStyle;
    }
}
