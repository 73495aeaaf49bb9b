/*
 * Purchase confirmation dialog that shows a PlayerProfile item's image, name, duration and price.
 * On confirmation it sends the item type as one byte to the game session under command 127. The
 * profile's level is shown as the day count, gold as the price and type as the byte sent.
 */
package app.game;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShoppingItemDialog extends DialogHelper
{
	private Context context3;
	private PlayerProfile item;
	public ShoppingItemDialog(BaseActivity activity, PlayerProfile item)
	{
		super(activity, R.layout.dlg_shopping_item);
		this.context3 = activity;
		this.item = item;
	}
	@Override
	protected final void initContent()
	{
		super.initContent();   
		ImageView imageItem = ((ImageView)this.findViewById(R.id.img_shoppingitem));
		imageItem.setImageDrawable(MessageUtil.loadItemImage(this.context3, item.name));
		TextView textName = ((TextView)this.findViewById(R.id.tv_shoppingitemname));
		textName.setText(item.displayName);
		TextView textHSD = (TextView)this.findViewById(R.id.tv_shoppingexpire);     
		// The level number followed by the localized word for day.
		textHSD.setText(item.level + " " + this.context3.getString(R.string.day));
		TextView textPrice = (TextView)this.findViewById(R.id.tv_shoppingitemprice);      
		textPrice.setText(item.gold + "$");
		if (this.item.avatar == ItemCategory.Wand)
		{
			TextView megsItem = (TextView)this.findViewById(R.id.tv_shoppingitemdesc);
			// 0 is View.VISIBLE; the description shows only for wands.
			megsItem.setVisibility(0);
			megsItem.setText(this.item.status);
		}
		if (this.item.avatar == ItemCategory.Avatar)
		{
			// Avatars get a bordered background behind their image.
			imageItem.setBackgroundResource(R.drawable.image_border);
		}
		this.okButton.setText(R.string.dialog_buy);
	}
	@Override
	protected final void fillContent()
	{
		// Byte.parseByte throws NumberFormatException unless type is a number from -128 to 127,
		// and then nothing is sent.
		byte itemType = Byte.parseByte(this.item.type);
		Packet payload = new Packet();
		payload.write(itemType);
		OutgoingMessage message = new OutgoingMessage();
		message.payload = payload;
		message.command = 127;
		// Stamped with the send time in milliseconds.
		message.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(message);
	}
}
