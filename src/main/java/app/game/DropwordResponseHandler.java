/*
 * Decodes two server replies for the events and notices screen and passes each result to the
 * screen, which must implement ResultListener. Command -97 yields a list of notice items, and
 * command -95 yields one event record or null. Fields are read in stream order, so no read can be
 * moved or dropped.
 */
package app.game;

import talmelin.gamehd.DropwordActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * Xử lý phản hồi cho màn hình xem sự kiện/thông báo
 */

public final class DropwordResponseHandler extends GameMessageHandler {
	public DropwordResponseHandler(DropwordActivity host) {
		super(host);
	}

	@Override
	public final void onMessage(IncomingPacket msg) {
		super.onMessage(msg);
		int type = msg.getCommand();
		Packet packet = (Packet) msg.getPacket();
		
		switch (type) {
		// Thông báo
		// readByte:số thông báo
		case -97: {
			// readByte is signed, so a count above 127 arrives negative and the loop yields an
			// empty list.
			int count = packet.reader.readByte();
			ArrayList<ItemData> list = new ArrayList<ItemData>();
			
			for (int i = 0; i < count; ++i) {
				ItemData item = new ItemData();
				item.content = PacketReader.readString(packet.reader);
				item.title = PacketReader.readString(packet.reader);
				item.time = packet.reader.readLong();
				item.count = packet.reader.readInt();
				item.type = packet.reader.readByte();
				list.add(item);
			}
			((ResultListener) screen).onResult(list);
			break;
		}
		
		// Sự kiện
		case -95: {
			EventRecord record = new EventRecord();
			int count = packet.reader.readByte();
			// With no titles, the screen gets null and nothing more is read from the packet.
			if (count == 0) {
				((ResultListener) screen).onResult((EventRecord) null);
				return;
			}
			List<String> stringList = new ArrayList<String>();
			
			for (int i = 0; i < count; ++i) {
				stringList.add(PacketReader.readString(packet.reader));
			}
			record.titles = stringList;
			count = packet.reader.readByte();
			
			if (count > 0) {
				// This long is read only to advance the stream, and its value is discarded.
				packet.reader.readLong();
				int count2 = packet.reader.readInt();
				record.count = count;
				
				List<String> stringList1 = new ArrayList<String>();
				for (int i = 0; i < count; ++i) {
					stringList1.add(PacketReader.readString(packet.reader));
				}
				record.notes = stringList1;
				record.count = count2;
			}
			
			// A true flag means two epoch-millisecond longs follow: start, then end.
			if (packet.reader.readBoolean()) {
				long start = packet.reader.readLong();
				long end = packet.reader.readLong();
				record.startDate = new Date(start);
				record.endDate = new Date(end);
			}
			((ResultListener) screen).onResult(record);
			return;
		}
		default:
			break;
		}
	}
}
