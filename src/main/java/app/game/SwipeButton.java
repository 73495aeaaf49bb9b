/*
 * Sprite button over a CardGrid of the shared texture. Action 0 shows frame 1, plays the click
 * sound and passes this sprite to the listener. Action 1, or action 2 more than 5 units from the
 * touch-down point, shows frame 0 again.
 */
package app.game;

public final class SwipeButton extends Sprite
{
	PayloadConsumer listener;
	private float downX;
	private float downY;

	@Override
	public final boolean onTouch(TouchEvent event, float x, float y)
	{
		switch (event.getAction())
		{
			default:
				break;

			case 0:
			{
				this.downX = x;
				this.downY = y;
				CardGrid grid = this.getGrid();
				if (1 < grid.frameCount)
				{
					int columns = grid.columns;
					// Frame 1 becomes cell (1 % columns, 1 / columns), for example (1, 0) with 2
					// columns.
					grid.setCell(1 % columns, 1 / columns);
				}
				GameSounds.clickSound.play();
				if (this.listener != null)
				{
					this.listener.handle(this);
				}
				break;
			}

			case 1:
			{
				CardGrid grid = this.getGrid();
				if (grid.frameCount > 0)
				{
					int columns = grid.columns;
					grid.setCell(0 % columns, 0 / columns);
				}
				break;
			}

			case 2:
			{
				// Small moves keep the pressed frame; the listener has already fired on action 0
				// either way.
				if (Math.abs(x - this.downX) > 5.0F || Math.abs(y - this.downY) > 5.0F)
				{
					CardGrid grid = this.getGrid();
					if (grid.frameCount > 0)
					{
						int columns = grid.columns;
						grid.setCell(0 % columns, 0 / columns);
					}
				}
				break;
			}
		}

		// Every action is reported as handled.
		return true;
	}
	public SwipeButton()
	{
		super(0.0F, 0.0F, new CardGrid(AppState.texture, 399, 505, 96, 48, 2, 1));
		this.listener = null;
	}
}
