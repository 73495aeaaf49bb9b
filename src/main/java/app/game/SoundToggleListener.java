package app.game;

public final class SoundToggleListener implements AvoidInviteConfirmDialog.AvoidInviteListener {
	
	SoundToggleListener(ConfirmDialogShower listener) {
		owner = listener;
	}
	
	final ConfirmDialogShower owner;

	/**
	 * The checkbox state is stored as the session-wide sound setting.
	 */
	@Override
    public final void onAvoidInviteChanged(boolean checked) {
		GameSession.soundEnabled = checked;
	}
}
