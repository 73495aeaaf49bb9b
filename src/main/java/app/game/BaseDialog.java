/*
 * Base for title-less dialogs built from one layout resource. onCreate sets up the window, which
 * also sets the content view, and only then calls the subclass's initContent, so views can already
 * be looked up there.
 */
package app.game;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

	Context context;
	int layoutId;

	public BaseDialog(Context context, int contentId) {
		super(context);
		this.context = context;
		this.layoutId = contentId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupWindow();
		initContent();
	}

	public void setupWindow() {
		// requestWindowFeature has to run before setContentView, which is why it comes first in
		// this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color 0 gives a fully transparent window background, so only the layout itself is drawn.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setCanceledOnTouchOutside(true); // set true để tắt khi bấm ngoài cạnh của view
		this.setContentView(layoutId);
	}

	protected abstract void initContent();
}
