/*
 * Data holder for an event's start and end dates, a count, and lists of titles and notes.
 */
package app.game;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class EventRecord
{
  public Date endDate;
  public int count;
  public Date startDate;
  public List<String> titles;
  public List<String> notes;
  
  /**
   * Both lists start empty, so a new record holds no null list until a field is reassigned.
   */
  public EventRecord()
  {
    this.titles = new ArrayList();
    this.notes = new ArrayList();
  }
}
