package app.game;

final class DialogDismissRunnable implements Runnable {
	final MessageBanner owner;
	
	DialogDismissRunnable(MessageBanner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// When run, re-sorts the banner's scene by z-order, so the banner (500) is drawn on top.
		this.owner.scene.initLayout();
	}
}
