/*
 * Serializes by reflection. write converts a value with toJson and hands it to JsonOutput,
 * wrapping JSON and access errors in IOException. fromJson rebuilds an instance of a given class
 * from parsed JSON. Both walk the declared fields up the superclass chain, skip static and
 * transient fields, and recurse into arrays and nested objects.
 */
package app.game;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns objects of one class into JSON and back, field by field: strings, numbers, booleans,
 * dates (in ThreadLocalFormats.dateFormat), arrays and nested objects.
 */
public class ValueAdapter {
	final Class<?> type;

	ValueAdapter(Class<?> type) {
		this.type = type;
	}

	public void write(JsonOutput output, Object value) throws IOException {
		try {
			// serializeNulls decides whether null fields are written as JSON null or left out.
			output.write(toJson(value, output.serializeNulls));
		} catch (JSONException e) {
			throw new IOException(e);
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	static Object toJson(Object v, boolean nulls) throws JSONException, IllegalAccessException {
		// A NullElement is written as JSON null, just like a Java null.
		if (v == null || v instanceof NullElement)
			return JSONObject.NULL;
		if (v instanceof String || v instanceof Number || v instanceof Boolean)
			return v;
		if (v instanceof Character)
			return v.toString();
		if (v instanceof Date)
			return ThreadLocalFormats.dateFormat.get().format((Date) v);
		if (v.getClass().isArray()) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < Array.getLength(v); i++)
				array.put(toJson(Array.get(v, i), nulls));
			return array;
		}
		JSONObject object = new JSONObject();
		// getDeclaredFields covers one class only, so the loop climbs to each superclass until
		// Object.
		for (Class<?> c = v.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0)
					continue;
				// setAccessible lets private fields be read.
				f.setAccessible(true);
				Object value = f.get(v);
				// Null array elements are still written as null; only null fields are dropped when
				// nulls is false.
				if (value != null || nulls)
					object.put(f.getName(), toJson(value, nulls));
			}
		return object;
	}

	static Object fromJson(Object json, Class<?> type) throws Exception {
		if (json == null || json == JSONObject.NULL)
			return null;
		// Primitive types are mapped to their wrappers, so one comparison covers both int and
		// Integer.
		Class<?> t = TypeUtil.wrap(type);
		if (t == String.class)
			return json.toString();
		// Numbers are narrowed as Number does. For example, a JSON 300 read into a byte becomes
		// 44.
		if (t == Integer.class)
			return ((Number) json).intValue();
		if (t == Byte.class)
			return ((Number) json).byteValue();
		if (t == Short.class)
			return ((Number) json).shortValue();
		if (t == Character.class)
			return json.toString().charAt(0);
		if (t == Long.class)
			return ((Number) json).longValue();
		if (t == Float.class)
			return ((Number) json).floatValue();
		if (t == Double.class)
			return ((Number) json).doubleValue();
		// A JSON value that is not a Boolean throws ClassCastException here.
		if (t == Boolean.class)
			return (Boolean) json;
		if (t == Date.class) {
			try {
				return ThreadLocalFormats.dateFormat.get().parse(json.toString());
			} catch (ParseException e) {
				// A parse failure becomes a JSONException that keeps the ParseException as its
				// cause.
				throw (JSONException) new JSONException("bad date " + json).initCause(e);
			}
		}
		if (t.isArray()) {
			JSONArray array = (JSONArray) json;
			// The new array takes the JSON array's length, and each element is converted to the
			// component type.
			Object values = Array.newInstance(t.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++)
				Array.set(values, i, fromJson(array.get(i), t.getComponentType()));
			return values;
		}
		JSONObject object = (JSONObject) json;
		// The class needs a no-argument constructor. Fields absent from the JSON keep whatever
		// that constructor set.
		Object value = t.getDeclaredConstructor().newInstance();
		for (Class<?> c = t; c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && object.has(f.getName())) {
					f.setAccessible(true);
					f.set(value, fromJson(object.get(f.getName()), f.getType()));
				}
		return value;
	}
}
