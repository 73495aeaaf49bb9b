/*
 * Confirm handler for the BaoXamAction dialog: only CONFIRM_RESULT sends player-ready as true, and
 * any other result is ignored.
 */
package app.game;

final class BaoXamDialogListener implements Dialog2.OnDialogListener {
	
	final BaoXamAction action;
	
	BaoXamDialogListener(BaoXamAction action) {
		this.action = action;
	}
	
	@Override
	public void onConfirm(int resultCode) {
		if  (resultCode == Dialog2.CONFIRM_RESULT) {
			GameTableScreen.sendPlayerReady(true);
		}
	}
}
