package app.game;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the body of the news item tapped in the popup's list.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	final EventDialog dialog;

	public ItemClickListener(EventDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.contentView.setText(dialog.event.get(position).message);
	}
}
