package app.game;

import talmelin.gamehd.RoomTypesActivity;

/**
 * Xử lý gói tin cho màn hình chọn loại phòng.
 */
public final class TableActivityHandler extends CommonActionHandler {

	@Override
	public final TableCallback getRoomHost() {
		return (TableScreen) screen;
	}

	/**
	 * Khởi tạo handler với activity màn hình chọn loại phòng.
	 */
	public TableActivityHandler(RoomTypesActivity activity) {
		super(activity);
	}

	/**
	 * Xử lý dữ liệu nhận từ server theo mã lệnh.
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
			// Kết quả vào bàn
		case -44:
			GameSession session = GameSession.getInstance();
			if (session.room != null) {
				session.room.getUpdater().stop();
			}
			// Phản hồi
			byte feedback = -1;
			if (pkt.reader.hasMore()) {
				feedback = pkt.reader.readByte();
			}
			if (feedback != -1) {// nếu đã vào
				GameSession.getInstance().seatIndex = feedback;

				((TableScreen) screen).onConfirm();
			} else {// ko đc vào
				((TableScreen) screen).onCancel();

			}

			break;
			// The room type was accepted: the room list of that type comes next.
		case -14:
			((TableScreen) screen).onCancel2();
			break;
		}

	}

}
