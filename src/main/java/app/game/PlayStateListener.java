package app.game;

final class PlayStateListener implements TableAction {

	final BaseTableController owner;
	
	PlayStateListener(BaseTableController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void perform() {
	
		// Does nothing unless the game phase is 2 (in play).
		if (owner.gameState.phase != 2)
			return;
		
		// eventListener must be a MatchEventListener here, or the cast throws.
		if (owner.getCurrentPlayer().state != 2)
		{
			((MatchEventListener)owner.eventListener).onFinish();
		}
	}
}
