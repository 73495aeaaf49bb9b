package app.game;

import java.util.ArrayList;

public interface ListListener extends RoomHost {
    void onListUpdated(final ArrayList items);
}
