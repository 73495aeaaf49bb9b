// Stand-in for Gson's serialization settings (the obfuscated copy of com.google.gson's Excluder)
// under the name the copied JsonSupport uses.
package app.game;

public class JsonConfig {
    public boolean indentOutput;

    public JsonConfig copy() {
        JsonConfig copy = new JsonConfig();
        copy.indentOutput = indentOutput;
        return copy;
    }
}
