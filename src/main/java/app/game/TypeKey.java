package app.game;

/** Names the class a ValueAdapter is wanted for. */
public final class TypeKey {
	final Class<?> type;

	public TypeKey(Class<?> type) {
		this.type = type;
	}
}
