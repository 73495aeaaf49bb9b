package app.game;

import archer.client.fragments.FreegoldListFragment;
import talmelin.gamehd.MainActivity;

/**
 * Hands a type-97 result with its value to the free-gold list, whose open dialog is waiting for it.
 */
public final class MainDialogRefresher implements Runnable {
	final MainActivity activity;
	private final byte code;
	private final int value;

	public MainDialogRefresher(MainActivity activity, byte code, int value) {
		this.activity = activity;
		this.code = code;
		this.value = value;
	}

	@Override
	public final void run() {
		if (MainActivity.getFreegoldFragment(activity) instanceof FreegoldListFragment)
			((FreegoldListFragment) MainActivity.getFreegoldFragment(activity)).onValueAt(code, value);
	}
}
