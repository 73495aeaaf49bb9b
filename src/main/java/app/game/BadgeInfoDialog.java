/*
 * Shows a badge's image, title and current level in a dialog, and when showHint is set also a line
 * with how many more wins reach the next level. The constructor only stores its arguments; the
 * views are filled in initContent after the superclass's initContent has run, and fillContent adds
 * nothing.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

public final class BadgeInfoDialog extends DialogHelper {
	private Context context2;
	private boolean showHint;
	private VictoryTitle badge;

	public BadgeInfoDialog(Context context, DialogHelper.DialogType type, VictoryTitle badge,
			boolean showHint) {
		super(context, R.layout.dlg_badge_info, type);
		context2 = context;
		this.showHint = showHint;
		this.badge = badge;
	}

	@Override
	protected final void initContent() {
		super.initContent();
		((ImageView) findViewById(R.id.img_badge))
				.setImageDrawable(MessageUtil.loadBadgeImage(context2, badge));
		((TextView) findViewById(R.id.tv_badgeType)).setText(badge.getVictoryTitle());
		TextView v = (TextView) findViewById(R.id.tv_badgelevel);
		// The context is cast to Activity, so this dialog must be built with an Activity context
		// or this line throws ClassCastException.
		String msg = ((Activity) context2).getResources().getString(R.string.current_level);
		// The localized prefix is joined directly to the rank's toString, with no separator added
		// here.
		v.setText(msg + badge.rank.toString());
		TextView desc = (TextView) findViewById(R.id.tv_badgeDesc);
		if (showHint) {
			// 0 is View.VISIBLE; without showHint the description keeps whatever visibility the
			// layout gives it.
			desc.setVisibility(0);
			VictoryTitle tg = badge;
			// A Win badge gets a single space as suffix and any other type an extra phrase;
			// pointsToNext supplies the count in the sentence.
			String str = tg.type == VictoryType.Win ? " " : " c\u00f9ng lo\u1ea1i";
			desc.setText("B\u1ea1n c\u1ea7n th\u00eam " + tg.pointsToNext + " tr\u1eadn th\u1eafng" + str
					+ " n\u1eefa \u0111\u1ec3 \u0111\u1ea1t \u0111\u01b0\u1ee3c hu\u00e2n ch\u01b0\u01a1ng m\u1ee9c cao h\u01a1n.");
		}
	}

	@Override
	protected final void fillContent() {
	}
}
