/*
 * Switches a ChatPopupWindow to its first emoticon tab: highlights tab 1, clears tab 2's
 * background, shows the given scroll view and hides the fast-text grid.
 */
package app.game;

import android.view.View;
import android.widget.HorizontalScrollView;

import chanphom.bkool.danhbai2015.R;

final class TabClickListener implements View.OnClickListener {
	final ChatPopupWindow outer;
	private final HorizontalScrollView scrollView;

	TabClickListener(ChatPopupWindow popup, HorizontalScrollView scrollView) {
		this.outer = popup;
		this.scrollView = scrollView;
	}

	@Override
	public final void onClick(View view) {
		outer.emoticonTab1
				.setBackgroundResource(R.drawable.border_iconchat_selected);
		// A null drawable removes tab 2's selected border.
		outer.emoticonTab2.setBackgroundDrawable(null);
		scrollView.setVisibility(View.VISIBLE);
		outer.fastTextGrid.setVisibility(View.GONE);
	}
}
