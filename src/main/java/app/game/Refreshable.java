/*
 * Interface for objects told to refresh through one onRefresh call.
 */
package app.game;

public interface Refreshable {
   void onRefresh();
}
