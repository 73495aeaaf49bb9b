// Stand-in for Gson (com.google.gson.Gson) under the name the copied JsonSupport uses: it keeps the
// builder's settings and serializes nothing.
package app.game;

import java.util.List;

public class JsonMapper {
    public final JsonConfig config;
    public final List modules;

    public JsonMapper(JsonConfig config, Object naming, Object visibility, Object inclusion, Object features,
            Object filters, Object locale, Object timeZone, Object annotations, Object mixins, List modules) {
        this.config = config;
        this.modules = modules;
    }
}
