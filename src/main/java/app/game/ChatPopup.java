/*
 * Shows chat text in a speech-bubble popup. The constructor stores the text and then runs
 * onBeforeShow, which inflates the layout, picks a bubble background from the alignment, fills in
 * the text and calls onHidden to record the measured size.
 */
package app.game;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class ChatPopup extends AnchoredPopup {

	private String text;
	private TextView messageView;
	private ViewGroup popupView;

	public ChatPopup(GameTableActivity activity, String s, int anchorX,
			int anchorY) {
		super(activity, anchorX, anchorY);
		text = s;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		onBeforeShow();
	}

	@Override
	protected final void onBeforeShow() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		popupView = (ViewGroup) inflater
				.inflate(R.layout.chat_popup, null);
		setWidth(-2);
		setHeight(-2);
		// -2 is the WRAP_CONTENT size, and ColorDrawable(0) is fully transparent, so only the
		// bubble drawable shows.
		setBackgroundDrawable(new ColorDrawable(0));

		LinearLayout chatContainer = (LinearLayout) popupView
				.findViewById(R.id.layout_chat_container);
		computeAlignment();
		chatContainer.setBackgroundResource(pickBubbleBackground());

		messageView = (TextView) popupView.findViewById(R.id.tv_chat_popup);
		messageView.setText(text);

		setContentView(popupView);
		onHidden();
	}

	@Override
	protected final void onHidden() {
		popupView.measure(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		int i = popupView.getMeasuredWidth();
		popupWidth = i;
		// Width is measured again on every call, but height is taken only while it is still 0, so
		// an earlier height is kept.
		int j = popupHeight;
		if (j == 0)
			popupHeight = popupView.getMeasuredHeight();
	}

	private int pickBubbleBackground() {
		int i = 0;
		computeAlignment();
		// LEFT and RIGHT pick the side bubbles. Any other alignment picks the bottom bubble for
		// BOTTOM and the top bubble otherwise.
		switch (horizontalAlign) {
		case LEFT:
			i = R.drawable.chat_trai;
			break;
		case RIGHT:
			i = R.drawable.chat_phai;
			break;
		default:
			if (verticalAlign == VerticalAlign.BOTTOM) {
				i = R.drawable.chat_duoi;
			} else {
				i = R.drawable.chat_tren;
			}
			break;
		}
		return i;
	}
}
