package app.game;

final class PlayStateListener implements TableAction {

	final BaseTableController owner;
	
	PlayStateListener(BaseTableController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void perform() {
	
		// Does nothing unless the game stage is 2.
		if (owner.gameState.stage != 2)
			return;
		
		// eventListener must be a MatchEventListener here, or the cast throws.
		if (owner.currentPlayer().state != 2)
		{
			((MatchEventListener)owner.eventListener).onFinish();
		}
	}
}
