package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

/** One cược gà choice of the Chan room settings: a spinner whose position is the choice. */
public class ChanCuocGa extends LinearLayout {
	public final Spinner spinner;

	public ChanCuocGa(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new Spinner(context);
		spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				new String[] { "0", "1", "2", "3", "4" }));
		addView(spinner);
	}
}
