/*
 * Handles the answer from the show-phom confirmation dialog: on the confirm result it discards a
 * new CombinationSearch on the table, otherwise it refreshes the current layout's selection.
 */
package app.game;

final class PhomConfirmListener
			implements Dialog2.OnDialogListener
{
	final PhomShowAction action;

	@Override
	public final void onConfirm(int value)
	{
		if (value == Dialog2.CONFIRM_RESULT)
		{
			((PhomTable)this.action.activity.table).discardCards(new CombinationSearch());
		}
		else
		{
			((CardGameState)((PhomTable)this.action.activity.table).gameState).currentLayout().refreshSelection();
		}
	}
	PhomConfirmListener(final PhomShowAction action)
	{
		this.action = action;
	}
}
