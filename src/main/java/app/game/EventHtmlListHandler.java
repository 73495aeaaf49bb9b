/*
 * Turns server packets of type -84 into a list of event entries and passes the list to the screen.
 * Every other type is handled only by the base class.
 */
package app.game;

import talmelin.gamehd.EventHtmlListActivity;

import java.util.ArrayList;
import java.util.Date;

public final class EventHtmlListHandler extends GameMessageHandler {

    public EventHtmlListHandler(EventHtmlListActivity screen) {
        super(screen);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        // The base handler sees every packet before this switch.
        super.onMessage(message);

        int type = message.getType();
        Packet input = (Packet) message.getPacket();

        switch (type) {
            case -84:

                // Entries follow the count one after another: an int score, a long millisecond
                // time and an active flag byte. A count of 0 or less still sends an empty list.
                int count = input.reader.readInt();
                ArrayList<EventInfo> list = new ArrayList<EventInfo>();
                for (int i = 0; i < count; i++) {
                    EventInfo info = new EventInfo();
                    info.score = input.reader.readInt();
                    info.lastSeen = new Date(input.reader.readLong());
                    // Only the byte value 1 counts as active.
                    info.active = input.reader.readByte() == 1;

                    list.add(info);
                }

                ((ListLoadCallback) screen).onListLoaded(list);
                break;
        }
    }
}
