/*
 * Plain mutable holder for one item's title, content, type, count and time.
 */
package app.game;

public final class ItemData {
	  public String title;
	  public String content;
	  public byte   type;
	  public int    count;
	  public long   time;
}
