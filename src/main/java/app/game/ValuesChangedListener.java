package app.game;

/** Listener notified with a pair of integer values. */
public interface ValuesChangedListener extends ActivityHost {
	/**
	 * Arguments come in the order old value, then new value.
	 */
	void onValuesChanged(int oldValue, int newValue);
}
