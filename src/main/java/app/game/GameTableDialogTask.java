/*
 * Shows a popup on the game table, keyed by id in the activity's popups map. Any popup already
 * stored under that id is dismissed first if it is showing. A new chat or smiley popup is then
 * anchored to the game layout and replaces the map entry.
 */
package app.game;

import android.util.DisplayMetrics;

import talmelin.gamehd.GameTableActivity;

public final class GameTableDialogTask implements Runnable {

  final GameTableActivity activity;

  private final int id;
  private final int style;
  private final String title;
  private final int width;
  private final int height;

  public GameTableDialogTask (final GameTableActivity activity, final int id, final int style,
                              final String title, final int width, final int height) {
    this.activity = activity;
    this.id = id;
    this.style = style;
    this.title = title;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run () {
    // Dismissing first keeps one visible popup per id; otherwise the old one would stay on screen
    // after its map entry is overwritten below.
    if (activity.popups.containsKey (id)) {
      final AnchoredPopup popup = activity.popups.get (id);
      if (popup != null && popup.isShowing ()) {
        popup.dismiss ();
      }
    }
    AnchoredPopup popup;
    // Style -1 gives a chat popup with the title. Other styles give a SmileyPopup, on
    // low-density screens as on any other.
    if (style == -1) {
      popup = new ChatPopup (activity, title, width, height);
    } else {
      popup = activity.getResources ().getDisplayMetrics ().densityDpi == DisplayMetrics.DENSITY_LOW ?
              new SmileyPopup (activity, style, width, height) :
              new SmileyPopup (activity, style, width, height);
    }
    popup.showAt (activity.gameLayout);
    activity.popups.put (id, popup);
  }
}
