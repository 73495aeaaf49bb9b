package app.game;

final class DialogButtonListener implements Dialog2.OnDialogListener {
	final XitoForfeitListener owner;
	DialogButtonListener(XitoForfeitListener owner) {
		this.owner = owner;
	}
	
    @Override
	public final void onConfirm(int resultCode) {
		// Only the confirm result forfeits; any other code is ignored.
		if ( resultCode == Dialog2.CONFIRM_RESULT )
			XitoGameTable.forfeit();
	}

}
