/*
 * Mutable holder pairing a byte code with a text value.
 */
package app.game;

public final class ByteStringPair {
  public byte   code;
  public String text;

  public ByteStringPair (final byte code, final String text) {
    this.code = code;
    this.text = text;
  }
}
