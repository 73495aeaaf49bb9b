/*
 * Turns mailbox replies into DelimitedStringList entries for the screen, which must be a
 * GameResultListener. Command 104 builds the inbox list, 111 one opened mail and 106 the sent
 * list. Each list case reads records until the buffer is empty and then passes the whole list at
 * once.
 */
package app.game;

import talmelin.gamehd.MailboxActivity;

/** Its base answers 108/109, a mail sent or its unknown receiver (onSuccess/onFailure). */
public final class MailboxHandler extends StatusMessageHandler
{
public MailboxHandler(MailboxActivity activity)
{
super(activity);
}

@Override
public final StatusListener getGame() {
	// Casts the screen on every call, so a screen of another type throws ClassCastException here.
	return (GameResultListener)screen;
}

@Override
public final void onMessage(IncomingPacket packet)
{
super.onMessage(packet);
final int command = packet.getCommand();
Packet payload = (Packet) packet.getPayload();

java.util.ArrayList<DelimitedStringList> list;
switch (command)	{				
case 104:
list = new java.util.ArrayList<DelimitedStringList>();
while ((payload.buffer.hasMore()))	{
final String id = PacketReader.readString(payload.buffer);
final long createDate = payload.buffer.readLong();
final String subject = PacketReader.readString(payload.buffer);
final String content = PacketReader.readString(payload.buffer);
final int statusIndex = payload.buffer.readByte();
// An unknown read-state byte stops parsing, and the mails read so far are still shown.
if (statusIndex < 0 || statusIndex >= ReadState.values().length)
break;
final ReadState status = ReadState.values()[statusIndex];
DelimitedStringList info = new DelimitedStringList(content, null);
// UUID.fromString throws IllegalArgumentException on a malformed id, which ends handling before
// any list is shown.
info.id = java.util.UUID.fromString(id);
info.title = subject;
info.timestamp = createDate;
info.owner = status;
list.add(info);
}
((GameResultListener)screen).showInbox(list);
break;
case 111: {
final long createDate = payload.buffer.readLong();
final String subject = PacketReader.readString(payload.buffer);
final String items = PacketReader.readString(payload.buffer);
final String content = PacketReader.readString(payload.buffer);
final String id = PacketReader.readString(payload.buffer);
// Unlike the list cases, the detail passes the id as a String to the constructor and does not set
// the UUID field. It splits the items string and is always marked Read.
DelimitedStringList info = new DelimitedStringList(content, id);
info.title = subject;
info.items = DelimitedStringList.split(items);
info.timestamp = createDate;
info.owner = ReadState.Read;
((GameResultListener)screen).showMailDetail(info, id);
break;
}
// Sent records have no status byte. Their subject is split into items instead of being kept as a
// title, and each record is marked Read.
case 106:
list = new java.util.ArrayList<DelimitedStringList> ();
while ((payload.buffer.hasMore()))	{
final String id = PacketReader.readString(payload.buffer);
final long createDate = payload.buffer.readLong();
final String subject = PacketReader.readString(payload.buffer);
final String content = PacketReader.readString(payload.buffer);
DelimitedStringList info = new DelimitedStringList(content, null);
info.id = java.util.UUID.fromString(id);
info.items = DelimitedStringList.split(subject);
info.timestamp = createDate;
info.owner = ReadState.Read;
list.add(info);
}
((GameResultListener)screen).showSent(list);
break;
}
}
}
