/*
 * A dialog with a title and one text field. initContent looks up both views, sets the title and
 * applies the input type given at construction. fillContent then copies the entered text into
 * value, which getValue returns and which stays null until fillContent has run.
 */
package app.game;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

public class InputDialog2 extends DialogHelper {
	private int inputType;
	private String title;
	protected EditText inputField;
	protected String value;
	protected TextView titleView;

	public InputDialog2(Activity context, int layoutId, DialogHelper.DialogType type, int inputType, String title) {
		super(context, layoutId, type);
		this.inputType = inputType;
		this.title = title;
	}

	@Override
	protected void initContent() {
		super.initContent();
		this.titleView= (TextView) this
				.findViewById(R.id.dlg_input_title);
		titleView.setText(title);
		this.inputField = (EditText) this
				.findViewById(R.id.dlg_input_value);
		this.inputField.setInputType(inputType);
	}

	@Override
	protected final void fillContent() {
		this.value = this.inputField.getText().toString();
	}
	
	public final String getValue() {
		return this.value;
	}
}
