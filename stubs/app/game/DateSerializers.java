// Stand-in for Gson's adapter factory holder (com.google.gson.internal.bind.TreeTypeAdapter) under the
// name the copied JsonSupport uses: an entry ties a date adapter to one type.
package app.game;

public class DateSerializers {
    public static class Entry {
        public final DateFormatter adapter;
        public final TypeRef type;

        public Entry(DateFormatter adapter, TypeRef type, byte unused) {
            this.adapter = adapter;
            this.type = type;
        }
    }
}
