// Stand-in for Gson's type token (com.google.gson.reflect.TypeToken) under the name the copied
// JsonSupport uses.
package app.game;

public class TypeRef {
    public final Class type;

    public TypeRef(Class type) {
        this.type = type;
    }
}
