package app.game;

import java.util.TimerTask;

final class CooldownTask extends TimerTask {

    /**
     * The parent that holds the lock flag.
     */
    final CooldownHost owner;

    /**
     * Constructs a new cooldown task for the given host.
     * @param host the object that will accept the unlock signal
     */
    CooldownTask(CooldownHost host) {
	super();
	owner = host;
    }

    /**
     * When this task runs, it removes the lock from the cooldown host.
     */
    @Override
    public final void run() {
	owner.locked = false;
    }

}
