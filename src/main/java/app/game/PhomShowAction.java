package app.game;

import android.content.Context;

import talmelin.gamehd.PhomTableActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Handles the back action on the Phom table by checking the selected cards as phoms. An empty
 * selection asks for confirmation instead.
 */
public final class PhomShowAction
			implements TableAction
{
	final PhomTableActivity activity;

	@Override
	public final void perform()
	{
		this.activity.table.soundManager.stop();
		LayoutController controller = ((CardGameState)((PhomTable)this.activity.table).gameState).getLayoutController();
		CardSpriteList sprites = controller.cardSprites;
		CombinationSearch selection = new CombinationSearch();
		for (final CardSprite sprite : sprites)
		{
			if (sprite.selected)
			{
				selection.addCard(new GridCell(sprite.row, sprite.col));
			}
		}

		// every taken card has to be part of the selection
		int i = 0;
		while (true)
		{
			if (i < ((CombinationSearch)controller.cards).size())
			{
				// Score 1 marks a taken card. Its copy in the selection gets the same mark before
				// grouping.
				if (((GridCell)((CombinationSearch)controller.cards).get(i)).score == 1)
				{
					GridCell card = selection.findCard(((GridCell)((CombinationSearch)controller.cards).get(i)).row,
							((GridCell)((CombinationSearch)controller.cards).get(i)).col);
					if (card == null)
					{
						// A null selection from either check ends in the invalid-phoms message.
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
				if (((GridCell)selection.get(j)).flags == 0)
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

		// Zero selected cards is valid here, but the player still has to confirm.
		if (selection.size() > 0)
		{
			((PhomTable)this.activity.table).discardCards(selection);
		}
		else
		{
			String message = this.activity.getResources().getString(R.string.msg_confirm_show_phom);
			this.activity.dialog = new DialogHelper(this.activity, message);
			this.activity.dialog.show(this.activity.anchor);
			this.activity.dialog.listener = new PhomConfirmListener(this);
		}
	}
	public PhomShowAction(final PhomTableActivity activity)
	{
		this.activity = activity;
	}
}
