package app.game;

import talmelin.gamehd.SelectAvatarActivity;

import java.util.ArrayList;

/**
 * Xử lý gói tin cho màn hình chọn avatar.
 */
public final class AvatarListHandler extends GameMessageHandler {

	/**
	 * Khởi tạo handler với activity chọn avatar.
	 */
	public AvatarListHandler(SelectAvatarActivity activity) {
		super(activity);
	}

	/**
	 * Xử lý tin nhắn từ server gửi xuống, theo mã tin.
	 */
	@Override
	public final void onMessage(IncomingPacket dataPacket) {
		super.onMessage(dataPacket);
		// Mã dữ liệu
		final int type = dataPacket.getType();
		// Thân packet dạng class Packet
		Packet pkt = (Packet) dataPacket.getBody();
		// Xử lý 1 thông điệp đúng như bản chất: theo mã lệnh
		switch (type) {
			// Danh sách items của người chơi.
			case 126: {
				ArrayList<ItemEntry> items = new ArrayList<ItemEntry>();
				// Bỏ qua 1 byte đầu tiên
				pkt.reader.readByte();
				while (pkt.reader.hasMore()) {
					ItemRegistry itemRegistry = ItemRegistry.getInstance();
					byte itemId = pkt.reader.readByte();
					PlayerProfile element = itemRegistry.items.get(itemId);
					ItemEntry item = new ItemEntry(element);
					item.timestamp = pkt.reader.readLong();
					items.add(item);
				}
				((ListScreen) screen).onListLoaded(items);
			}
			break;
			// Xử lý 1 thông báo với từ khoá
			case 97: {
				MessageUtil.dispatchByType(pkt, (ListScreen) screen);
			}
			break;
			case -6: {
				((ListScreen) screen).refresh();
			}
			break;
		}
	}

}
