package app.game;

/** Maps primitive classes to their wrappers, so cast works on boxed values. */
public final class TypeUtil {
	public static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		return type == char.class ? Character.class : Void.class;
	}
}
