package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** One kind of ù in the Chan room settings: allowed while its box is checked. */
public class ChanUType extends LinearLayout {
	public final CheckBox checkBox;

	public ChanUType(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkBox = new CheckBox(context);
		addView(checkBox);
	}
}
