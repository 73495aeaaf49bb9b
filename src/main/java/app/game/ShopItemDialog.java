/*
 * A dialog that shows a shop item's image, name and remaining time, and a description when the
 * item is a Wand. fillContent sends the server a type -5 message that holds the item's id.
 * initContent shows the OK button, labelled as select, only for selectable items in Avatar mode.
 */
package app.game;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

final public class ShopItemDialog extends DialogHelper {

	private Context		context7;
	private ItemEntry	item;
	private boolean		selectable;
	private ItemCategory	mode;

	public ShopItemDialog(FragmentActivity activ, ItemEntry itmE, boolean sele, ItemCategory shMode) {
		super(activ, R.layout.dlg_shopping_item);
		this.context7 = activ;
		this.item = itmE;
		this.selectable = sele;
		this.mode = shMode;
	}

	@Override
	protected final void fillContent() {
		// The type string must parse as a byte (-128 to 127), or a NumberFormatException is
		// thrown.
		byte itemId = Byte.parseByte(this.item.type);
		Packet innterPacket = new Packet();
		innterPacket.writeByte(itemId);
		OutgoingMessage packet = new OutgoingMessage();
		packet.packet = innterPacket;
		packet.type = (byte) -5;
		packet.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(packet);
	}

	@Override
	protected final void initContent() {
		super.initContent();
		ImageView imgItem = (ImageView) findViewById(R.id.img_shoppingitem);
		imgItem.setImageDrawable(MessageUtil.loadItemImage(this.context7, this.item.name));
		((TextView) findViewById(R.id.tv_shoppingitemname)).setText(this.item.displayName);
		TextView tvArea = (TextView) findViewById(R.id.tv_shoppingexpire);
		// The timestamp is split into days, hours and minutes, and seconds are dropped. For
		// example, 90,061,000 ms gives 1 day, with 3,661,000 left, which gives 1 hour and then 1
		// minute.
		long duration = this.item.timestamp;
		long days = duration / 86400000;
		duration -= 86400000 * days;
		long hours = duration / 3600000;
		long minutes = (duration - 3600000 * hours) / 60000;
		StringBuilder strDuration = new StringBuilder();
		// Zero parts are left out, so a time under one minute gives empty text.
		if (days > 0) {
			strDuration.append(new StringBuilder(String.valueOf(days)).append(" ngày ").toString());
		}
		if (hours > 0) {
			strDuration.append(new StringBuilder(String.valueOf(hours)).append(" giờ ").toString());
		}
		if (minutes > 0) {
			strDuration.append(new StringBuilder(String.valueOf(minutes)).append(" phút ").toString());
		}
		tvArea.setText(strDuration.toString());
		((TextView) findViewById(R.id.tv_shoppingitemprice)).setVisibility(8);
		if (this.item.avatar == ItemCategory.Wand) {
			TextView tvItemDesc = (TextView) findViewById(R.id.tv_shoppingitemdesc);
			tvItemDesc.setVisibility(0);
			tvItemDesc.setText(this.item.status);
		}
		if (this.mode == ItemCategory.Avatar) {
			imgItem.setBackgroundResource(R.drawable.image_border);
		}
		// In any other case the OK button is hidden, so the dialog can only be closed.
		if (this.selectable && this.mode == ItemCategory.Avatar) {
			this.okButton.setText(R.string.profile_asset_select);
		}
		else {
			this.okButton.setVisibility(8);
		}
	}
}
