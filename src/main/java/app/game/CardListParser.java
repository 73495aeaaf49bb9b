/*
 * Turns semicolon-separated lines into CardEntry objects, with the fourth field as the byte id and
 * the whole trimmed line as the text; entries stays null for null or empty input.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class CardListParser {
  public List<CardEntry> entries = null;

  public CardListParser(String[] lines) {
    if ((lines != null) && (lines.length != 0)) {
      int i = lines.length;
      this.entries = new ArrayList<>();
      for (int j = 0; j < i; j++) {
        String str = lines[j].trim();
        String[] fields = lines[j].split(";");
        // Lines with three or fewer fields are skipped; e.g. "a;b;c;7" gives id 7, and a
        // non-numeric fourth field makes parseByte throw.
        if (fields.length > 3) {
          byte b = Byte.parseByte(fields[3].trim());
          this.entries.add(new CardEntry(b, str));
        }
      }
    }
  }
}
