/*
 * Data holder for an event's name, token, level, score, active flag and last-seen date.
 */
package app.game;

import java.util.Date;

public final class EventInfo
{
  public Date lastSeen;
  public int level;
  public int score;
  public String name;
  public String token;
  public boolean active;
}
