package app.game;

final class PhomConfirmListener
			implements DialogHelper.OnDialogListener
{
	final PhomShowAction action;

	@Override
	public final void onConfirm(int value)
	{
		// Confirming shows an empty set of phoms. Any other result puts the card selection back on
		// the layout.
		if (value == DialogHelper.CONFIRM_RESULT)
		{
			((PhomTable)this.action.activity.table).discardCards(new CombinationSearch());
		}
		else
		{
			((CardGameState)((PhomTable)this.action.activity.table).gameState).getLayoutController().refreshSelection();
		}
	}
	PhomConfirmListener(final PhomShowAction action)
	{
		this.action = action;
	}
}
