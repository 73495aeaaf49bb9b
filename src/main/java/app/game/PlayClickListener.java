/*
 * Sends the toggle packet only if the current player can cover the table's minimum bet; otherwise
 * it shows a not-enough-money message.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

public final class PlayClickListener implements TableAction {
	final CoupTableActivity activity;

	public PlayClickListener(CoupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		TurnTimerSeat local = this.activity.table.getCurrentPlayer();
		int play_money;
		// The local player's money is the session user's balance; other seats use their chips.
		if(local.isLocalPlayer){
			play_money = GameSession.getInstance().getUser().getBalance();
		}else{
			play_money = local.chips;
		}
		if(play_money<activity.table.getMinBet()){
			GameMessages.showMessage(activity, "Bạn không đủ tiền để chơi");
		}else{
			PacketFactory.sendToggle(false);
		}
	}
}
