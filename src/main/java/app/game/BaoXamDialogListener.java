package app.game;

final class BaoXamDialogListener implements ConfirmDialog2.ConfirmListener {
	
	final BaoXamAction action;
	
	BaoXamDialogListener(BaoXamAction action) {
		this.action = action;
	}
	
	@Override
	public void onConfirm(int resultCode) {
		// Any result other than CONFIRM_RESULT sends nothing.
		if  (resultCode == ConfirmDialog2.CONFIRM_RESULT) {
			GameTableScreen.sendPlayerReady(true);
		}
	}
}
