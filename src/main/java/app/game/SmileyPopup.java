/*
 * A popup that plays one looping animated smiley. The constructor records the smiley index and
 * context and then builds the content at once. The index selects an icon from an EmoticonSet built
 * from the default_smiley_texts array, and that icon's raw resource is decoded into a
 * SmileyDrawable. onHidden sizes the window from the measured content, and showAt restarts the
 * animation each time the popup appears.
 */
package app.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.io.IOException;

public final class SmileyPopup extends AnchoredPopup {
	private ViewGroup popupView;
	private ImageView smileyImage;
	private int smileyIndex;
	private SmileyDrawable smileyAnimation;
	private LayoutInflater inflater;

	public SmileyPopup(GameTableActivity activity, int index, int columns,
			int rows) {
		super(activity, columns, rows);
		smileyIndex = index;
		context = activity;
		onBeforeShow();
	}

	@Override
	protected final void onBeforeShow() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = (ViewGroup) inflater.inflate(R.layout.popup_layout, null);
		smileyImage = (ImageView) popupView.findViewById(R.id.img_smiley);
		try {
			EmoticonSet localTextEmoticonList = new EmoticonSet(context
					.getResources().getStringArray(
							R.array.default_smiley_texts));
			smileyAnimation = new SmileyDrawable(context.getResources()
					.openRawResource(
							localTextEmoticonList.icons[smileyIndex]));
			smileyAnimation.setOneShot(false);
			smileyImage.setImageDrawable(smileyAnimation);
			setContentView(popupView);
			computeAlignment();
			setBackgroundDrawable(new BitmapDrawable());
			// Called last, so the content is sized after the view, alignment and background are in
			// place.
			onHidden();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onHidden() {
		popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The names are crossed: popupWidth receives the measured height and becomes the window
		// height, while popupHeight receives the measured width and becomes the window width.
		popupWidth = popupView.getMeasuredHeight();
		// The width is taken only while popupHeight is still 0, so later calls keep the first
		// measured width but remeasure the height.
		if (popupHeight == 0) {
			popupHeight = popupView.getMeasuredWidth();
		}
		setWidth(popupHeight);
		setHeight(popupWidth);
	}

	@Override
	public final void showAt(ViewGroup parentView) {
		super.showAt(parentView);
		((SmileyDrawable) smileyImage.getDrawable())
		.setVisible(true, true);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
