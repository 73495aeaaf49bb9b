package app.game;

final class DialogButtonListener implements Dialog2.OnDialogListener {
	final GameView owner;
	DialogButtonListener(GameView owner) {
		this.owner = owner;
	}
	
    @Override
	public final void onConfirm(int resultCode) {
		// Only the confirm result plays a sound; any other code is ignored.
		if ( resultCode == Dialog2.CONFIRM_RESULT )
			SoundManager.onConfirm();
	}

}
