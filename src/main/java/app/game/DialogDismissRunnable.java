package app.game;

final class DialogDismissRunnable implements Runnable {
	final MessageBanner owner;
	
	DialogDismissRunnable(MessageBanner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// When run, closes the dialog of the banner's scene.
		this.owner.scene.dismissDialog();
	}
}
