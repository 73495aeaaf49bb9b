/*
 * Tab click handler in ChatPopupWindow. It marks the second tab as selected, clears the first
 * tab's background, hides the given HorizontalScrollView and shows the popup's fastTextGrid.
 */
package app.game;

import android.view.View;
import android.widget.HorizontalScrollView;

import chanphom.bkool.danhbai2015.R;

final class HideScrollClickListener implements View.OnClickListener {
    final ChatPopupWindow popup;
    private final HorizontalScrollView scrollView;

    HideScrollClickListener(ChatPopupWindow param, HorizontalScrollView paramHorizontalScrollView) {
        this.popup = param;
        this.scrollView = paramHorizontalScrollView;
    }

    public void onClick(View paramView) {
        this.popup.emoticonTab2.setBackgroundResource(R.drawable.border_iconchat_selected);
        this.popup.emoticonTab1.setBackgroundDrawable(null);
        // 8 is View.GONE and the 0 on the next line is View.VISIBLE.
        this.scrollView.setVisibility(8);
        this.popup.fastTextGrid.setVisibility(0);
    }
}
