/*
 * Holds one shared JsonMapper, built once in the static initializer with indented output and
 * optional date serializers, and builds small JSON payload strings.
 */
package app.game;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSupport {

    /**
     * Set once when the class loads and shared by every user.
     */
    public static JsonMapper jsonMapper;

    /**
     * Returns a compact JSON string with os set to android, appid, did, version_sdk set to 1 and,
     * only when eventType is not null, event. A JSONException is printed, and the fields added so
     * far are still returned.
     */
    public static String buildPayload(String appid, String did, String eventType) {
        JSONObject obj = new JSONObject();
        try {
            obj.accumulate("os", "android");
            obj.accumulate("appid", appid);
            obj.accumulate("did", did);
            obj.accumulate("version_sdk", "1");
            if (eventType != null) {
                obj.accumulate("event", eventType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    static {
        JsonMapperBuilder jsonmapperbuilder = new JsonMapperBuilder();
        // The config is copied and the copy changed, then put back on the builder, whose config
        // the mapper reads.
        JsonConfig jsonConfig = jsonmapperbuilder.config.copy();
        jsonConfig.indentOutput = true;
        jsonmapperbuilder.config = jsonConfig;
        // Final order: builder modules reversed, then extraModules, then any date entries, with
        // Date, Timestamp and java.sql.Date sharing one formatter.
        List list = new ArrayList();
        list.addAll(jsonmapperbuilder.modules);
        Collections.reverse(list);
        list.addAll(jsonmapperbuilder.extraModules);
        String s = jsonmapperbuilder.datePattern;
        int style = jsonmapperbuilder.dateStyle;
        int timeStyle = jsonmapperbuilder.timeStyle;
        // Date serializers are only added for a pattern or for two non-default (2) styles
        DateFormatter dateformatter;
        // Example: a blank or whitespace pattern with style 3 and timeStyle 2 adds nothing; a null
        // pattern with both styles 3 uses DateFormatter(3, 3).
        if (s != null && !"".equals(s.trim())) {
            dateformatter = new DateFormatter(s);
        } else if (style == 2 || timeStyle == 2) {
            dateformatter = null;
        } else {
            dateformatter = new DateFormatter(style, timeStyle);
        }
        if (dateformatter != null) {
            TypeRef typeRef = new TypeRef(Date.class);
            list.add(new DateSerializers.Entry(dateformatter, typeRef, (byte) 0));
            typeRef = new TypeRef(Timestamp.class);
            list.add(new DateSerializers.Entry(dateformatter, typeRef, (byte) 0));
            typeRef = new TypeRef(java.sql.Date.class);
            list.add(new DateSerializers.Entry(dateformatter, typeRef, (byte) 0));
        }
        jsonMapper = new JsonMapper(jsonmapperbuilder.config, jsonmapperbuilder.naming, jsonmapperbuilder.visibility, jsonmapperbuilder.inclusion, jsonmapperbuilder.features, jsonmapperbuilder.filters, jsonmapperbuilder.locale, jsonmapperbuilder.timeZone, jsonmapperbuilder.annotations, jsonmapperbuilder.mixins, list);
    }
}
