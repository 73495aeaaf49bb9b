/*
 * Holds one parsed card-list line: a byte id and the line's trimmed text.
 */
package app.game;

public final class CardEntry {
  public byte id;
  public String info;

  public CardEntry(byte id, String info) {
    this.id = id;
    this.info = info;
  }
}
