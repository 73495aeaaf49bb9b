/*
 * Table view contract joining the table and selection callbacks with status, four-card, player
 * list and seat value updates.
 */
package app.game;

import java.util.ArrayList;

public interface GameTableView extends TableCallback, SelectionCallback {

   void showStatus(byte status);

   void showStatusFlag(byte status, boolean flag);

   void updateCards(int first, int second, int third, int fourth, boolean flag);

   void showPlayers(int index, ArrayList players);

   void updateSeatValue(int seat, int value);
}
