// Stand-in for Gson's builder (com.google.gson.GsonBuilder) under the name the copied JsonSupport
// uses: the settings it reads, at Gson's defaults (style 2 is DateFormat.DEFAULT).
package app.game;

import java.util.ArrayList;
import java.util.List;

public class JsonMapperBuilder {
    public JsonConfig config = new JsonConfig();
    public final List modules = new ArrayList();
    public final List extraModules = new ArrayList();
    public String datePattern;
    public int dateStyle = 2;
    public int timeStyle = 2;
    public Object naming, visibility, inclusion, features, filters, locale, timeZone, annotations, mixins;
}
