package app.game;

public final class SoundToggleListener implements AvoidInviteConfirmDialog.AvoidInviteListener {
	
	SoundToggleListener(ConfirmDialogShower listener) {
		owner = listener;
	}
	
	final ConfirmDialogShower owner;

	/**
	 * The "avoid invitations" checkbox state is stored as the session-wide invite switch.
	 */
	@Override
    public final void onAvoidInviteChanged(boolean checked) {
		GameSession.inviteDisabled = checked;
	}
}
