/*
 * Dialog that writes the text given at construction into its dlg_input_title view once the base
 * initContent has run; fillContent adds nothing.
 */
package app.game;

import android.content.Context;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public class InputDialog extends DialogHelper {
	private String text;
	private TextView titleView;
	public InputDialog(Context context, int theme, DialogType type, String text) {
		super(context, theme, type);
		this.text = text;
	}
	
	public InputDialog(BaseActivity context, DialogType type, String okText, String cancelText, String text) 
	{
		super(context, type, okText,cancelText);
		this.text = text;
	}
	
	@Override
	protected void fillContent() {
		
	}

	@Override
	protected void initContent() {
		// Base setup runs first, and the title view is looked up only after it.
		super.initContent();
		titleView = (TextView)findViewById(R.id.dlg_input_title);
		titleView.setText(text);
	}
}
