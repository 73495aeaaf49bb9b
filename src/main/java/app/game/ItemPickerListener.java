package app.game;

import android.view.View;
import android.widget.AdapterView;

/**
 * Lớp bắt sự kiện click trên danh sách tin nhắn cho trước.
 * 
 */
final class ItemPickerListener implements AdapterView.OnItemClickListener {
	final ChatPopupWindow dialog;
	
	/**
	 * Khởi tạo với dialog truyền vào.
	 * @param dialog Dialog làm Window
	 */
	ItemPickerListener(final ChatPopupWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position must index fastTexts. The text is delivered before the popup
		// closes.
		dialog.onTextSelectedListener.onTextSelected((String) dialog.fastTexts.get(position));
		dialog.dismiss(); 
	}
}
