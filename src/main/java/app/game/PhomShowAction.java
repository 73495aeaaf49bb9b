/*
 * Checks the cards the player selected on the current layout as phoms. An accepted non-empty
 * selection is discarded on the table, and an invalid one shows the invalid-phoms message. An
 * empty one opens a Dialog2 whose PhomConfirmListener decides what follows.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.PhomTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PhomShowAction
			implements TableAction
{
	final PhomTableActivity activity;

	@Override
	public final void perform()
	{
		this.activity.table.soundManager.cancelTimeout();
		PhomPlayerView controller = ((CardGameState)((PhomTable)this.activity.table).gameState).currentLayout();
		TileList sprites = controller.queue;
		CombinationSearch selection = new CombinationSearch();
		// Only selected sprites are copied into the new card list.
		for (final DraggableItem sprite : sprites)
		{
			if (sprite.selected)
			{
				selection.addCard(new Card(sprite.column, sprite.row));
			}
		}

		// every taken card has to be part of the selection
		int i = 0;
		while (true)
		{
			if (i < ((CombinationSearch)controller.entries).size())
			{
				// The copy found in the selection is marked with score 1 too; a single taken card
				// missing from it sets selection to null and ends the check.
				if (((Card)((CombinationSearch)controller.entries).get(i)).score == 1)
				{
					Card card = selection.findCard(((Card)((CombinationSearch)controller.entries).get(i)).row,
							((Card)((CombinationSearch)controller.entries).get(i)).col);
					if (card == null)
					{
						selection = null;
						break;
					}
					card.score = 1;
				}
				i++;
				continue;
			}

			// after grouping, each selected card has to belong to a phom
			selection.findMinimumDeadwood();
			for (int j = 0; j < selection.size(); j++)
			{
				// One card left with flags 0 rejects the whole selection.
				if (((Card)selection.get(j)).flags == 0)
				{
					selection = null;
					break;
				}
			}
			break;
		}

		if (selection == null)
		{
			Context context = AppContext.gameActivity;
			GameMessages.showMessage(context, context.getResources().getString(R.string.phoms_invalid));
			return;
		}

		// An empty selection gets here only if no entry has score 1, since such an entry would
		// have had to be found in it; the dialog then asks before anything is discarded.
		if (selection.size() > 0)
		{
			((PhomTable)this.activity.table).discardCards(selection);
		}
		else
		{
			String message = this.activity.getResources().getString(R.string.msg_confirm_show_phom);
			this.activity.confirmDialog = new Dialog2(this.activity, message);
			this.activity.confirmDialog.showAt(this.activity.gameLayout);
			this.activity.confirmDialog.listener = new PhomConfirmListener(this);
		}
	}
	public PhomShowAction(final PhomTableActivity activity)
	{
		this.activity = activity;
	}
}
