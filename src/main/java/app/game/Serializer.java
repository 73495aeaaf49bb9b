/*
 * Copies its two output flags into each new JsonOutput and makes a new ValueAdapter for each type
 * key. fromJson reads the whole reader into a string, parses it, then converts the parsed value to
 * the requested type.
 */
package app.game;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.json.JSONTokener;

/** Reads and writes objects as JSON through ValueAdapter. Nulls are left out unless asked for. */
public final class Serializer {
	public boolean htmlSafe = true;
	public boolean serializeNulls;

	public JsonOutput newOutput(Writer writer) throws IOException {
		JsonOutput output = new JsonOutput(writer);
		output.htmlSafe = htmlSafe;
		output.serializeNulls = serializeNulls;
		return output;
	}

	public ValueAdapter getAdapter(TypeKey key) {
		return new ValueAdapter(key.type);
	}

	public Object fromJson(Reader reader, Class<?> type) {
		try {
			StringBuilder text = new StringBuilder();
			char[] buffer = new char[1024];
			// read returns -1 at the end, so any count of zero or less stops the loop.
			for (int n; (n = reader.read(buffer)) > 0;)
				text.append(buffer, 0, n);
			return ValueAdapter.fromJson(new JSONTokener(text.toString()).nextValue(), type);
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}
}
