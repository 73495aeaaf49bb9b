package app.game;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes JSON values to a Writer. Outside lenient mode only an object or an array may be written;
 * htmlSafe escapes the characters that matter inside HTML.
 */
public final class JsonOutput {
	public boolean lenient;
	public boolean htmlSafe;
	public boolean serializeNulls = true;
	private final Writer writer;

	JsonOutput(Writer writer) {
		this.writer = writer;
	}

	void write(Object json) throws IOException {
		if (!lenient && !(json instanceof JSONObject || json instanceof JSONArray))
			throw new IOException("JSON must start with an object or an array");
		String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
		if (htmlSafe)
			text = text.replace("<", "\\u003c").replace(">", "\\u003e").replace("&", "\\u0026")
					.replace("=", "\\u003d").replace("'", "\\u0027");
		writer.write(text);
		writer.flush();
	}
}
