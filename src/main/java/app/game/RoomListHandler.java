/*
 * Handles messages for the room list screen. After the superclass's handling, a type -25 packet is
 * read as a count byte followed by that many byte pairs, each stored as a RoomEntry, and the list
 * goes to the screen's onListUpdated.
 */
package app.game;

import talmelin.gamehd.RoomListActivity;

import java.util.ArrayList;

public final class RoomListHandler
  extends CommonActionHandler
{
  @Override
  public final TableCallback getRoomHost()
  {
    return (ListListener)this.screen;
  }
  
  public RoomListHandler(RoomListActivity paramRoomListActivity)
  {
    super(paramRoomListActivity);
  }
  
  @Override
  public final void onMessage(IncomingPacket paramNetworkMessage)
  {
    super.onMessage(paramNetworkMessage);
    int i = paramNetworkMessage.getType();
    Packet localNetworkPacket = (Packet)paramNetworkMessage.getPacket();
    switch (i)
    {
    case -25: 
      ArrayList localArrayList = new ArrayList();
      byte s = localNetworkPacket.reader.readByte();
      // readByte is signed, so a count of zero or a byte read as negative yields an empty list,
      // which is still passed on.
      if (s != 0) {
        for (int j = 0; j < s; j++)
        {
          // Each room is (room number, players in it), kept in that order as (first, second).
          byte s1 = localNetworkPacket.reader.readByte();
          byte k = localNetworkPacket.reader.readByte();
          localArrayList.add(new RoomEntry(s1, k));
        }
      }
      ((ListListener)this.screen).onListUpdated(localArrayList);
    }
  }
}
