package app.game;

import archer.client.fragments.FreegoldListFragment;
import talmelin.gamehd.MainActivity;

/**
 * Hands a type-97 result to the free-gold list, whose open dialog is waiting for it.
 */
public final class MainDialogNotifier implements Runnable {
	final MainActivity activity;
	private final byte code;

	public MainDialogNotifier(MainActivity activity, byte code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void run() {
		if (MainActivity.getFreegoldFragment(activity) instanceof FreegoldListFragment)
			((FreegoldListFragment) MainActivity.getFreegoldFragment(activity)).onValue(code);
	}
}
