/*
 * Dialog that lists user notices and shows the first notice's message in a scrollable text view.
 * initContent wires list item clicks, a do-not-show checkbox and a close image to listener classes
 * that are given this dialog. The list must hold at least one notice, because element 0 is read
 * directly.
 */
package app.game;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import talmelin.gamehd.MainActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class EventDialog extends BaseDialog
{
	private Context context4;
	List<UserNotice> event;
	private ListView eventList;
	TextView contentView;
	private CheckBox dontShowCheckBox;
	private ImageView closeButton;
	public EventDialog(MainActivity activity, List list)
	{
		super(activity, R.layout.eventdialog);
		this.context4 = activity;
		this.event = list;
	}
	@Override
	public final void initContent()
	{
		this.eventList = (ListView)this.findViewById(R.id.lv_event);
		this.contentView = (TextView)this.findViewById(R.id.tv_eventcontent);
		// ScrollingMovementMethod lets the text view scroll a long message by itself.
		this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.dontShowCheckBox = (CheckBox)this.findViewById(R.id.cb_notshowpopup);
		this.closeButton = (ImageView)this.findViewById(R.id.img_close_news_dialog);
		this.dontShowCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		SimpleItemAdapter itemAdapter = new SimpleItemAdapter(this.context4, this.event);
		this.eventList.setAdapter(itemAdapter);
		// Checks row 0 so the highlighted row matches the message shown at start.
		this.eventList.setItemChecked(0, true);
		this.contentView.setText(((UserNotice)this.event.get(0)).message);
		this.eventList.setOnItemClickListener(new ItemClickListener(this));
		this.closeButton.setOnClickListener(new DialogDismissListener2(this));
	}
	/**
	 * Static, so every EventDialog shares one flag; it starts as true.
	 */
	public static boolean showOnStart = true;
}
