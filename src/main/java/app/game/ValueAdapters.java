package app.game;

/** Shared adapters. ELEMENT writes plain JSON values, NullElement included. */
public final class ValueAdapters {
	public static final ValueAdapter ELEMENT = new ValueAdapter(Object.class);
}
