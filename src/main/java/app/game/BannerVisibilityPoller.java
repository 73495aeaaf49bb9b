/*
 * Runnable that loads the banner with the given delay on its first pass and, while the shared
 * TaskState holds 1, again on each pass in which the banner view is still shown. Once the view is
 * hidden it writes 0, which ends the loop at its next check. On exit it writes 2, so other readers
 * of the same TaskState can see the loop has ended.
 */
package app.game;

import archer.adfplay.view.AdCommonBannerView;

public final class BannerVisibilityPoller
			implements Runnable
{
	final AdCommonBannerView view;
	private final TaskState state;
	private final Integer delay;

	@Override
	public final void run()
	{
		boolean firstRun = true;
		while (this.state.value.intValue() == 1)
		{
			Thread.currentThread().getId();
			if (firstRun)
			{
				AdCommonBannerView.loadBanner(this.view, this.delay);
				firstRun = false;
			}
			else if (!AdCommonBannerView.bannerViewOf(this.view).isShown())
			{
				Thread.currentThread().getId();
				this.state.value = Integer.valueOf(0);
			}
			else
			{
				AdCommonBannerView.loadBanner(this.view, this.delay);
			}
		}
		this.state.value = 2;
	}
	public BannerVisibilityPoller(final AdCommonBannerView view, final TaskState state, final Integer delay)
	{
		this.view = view;
		this.state = state;
		this.delay = delay;
	}
}
