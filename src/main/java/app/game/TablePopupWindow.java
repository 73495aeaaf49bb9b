/*
 * Popup window whose content is inflated from a layout id and shown centred on screen. initContent
 * inflates the layout, then calls the subclass's setupContent before setting and measuring the
 * content. It must run before showAt, which centres by the measured size.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import talmelin.gamehd.GameTableActivity;

public abstract class TablePopupWindow extends PopupWindow {

	public Context context;
	ViewGroup contentView;
	private int layoutId;
	private int contentHeight;
	private int contentWidth;

	public TablePopupWindow(GameTableActivity gs, int contentLayoutId) {
		super(gs);
		this.context = gs;
		this.layoutId = contentLayoutId;
		this.setOutsideTouchable(true);
	}

	protected abstract void setupContent();

	protected final void initContent() {
		this.contentView = (ViewGroup) ((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(this.layoutId,
				(ViewGroup) null);
		this.setWidth(-2);
		this.setHeight(-2);
		this.setupContent();
		this.setContentView(this.contentView);
		this.contentView.measure(-2, -2);
		this.contentHeight = this.contentView.getMeasuredHeight();
		// Width is measured only while it is still zero, so a width already set is kept.
		if (this.contentWidth == 0) {
			this.contentWidth = this.contentView.getMeasuredWidth();
		}

	}

	public final void showAt(ViewGroup parent) {
		// Centres by subtracting half the content from half the screen; e.g. screen 800x480 and
		// content 200x100 place the top-left at 300, 190.
		this.showAtLocation(parent, 0, MessageUtil.getScreenSize(this.context)[0]
				/ 2 - this.contentWidth / 2,
				MessageUtil.getScreenSize(this.context)[1] / 2
						- this.contentHeight / 2);
	}
}
