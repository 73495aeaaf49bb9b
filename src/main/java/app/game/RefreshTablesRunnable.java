package app.game;

public final class RefreshTablesRunnable implements Runnable
{
  final CardCollection tables;

  public RefreshTablesRunnable(CardCollection paramCardCollection)
  {
    this.tables = paramCardCollection;
  }

  public final void run()
  {
      for (int i = 0; i < this.tables.size(); i++)
      {
        // Entries without a seat are skipped. Seated ones are prepared and then attached as
        // TableSeat, so each seated entry must be a TableSeat.
        if (((GameCard)this.tables.get(i)).seat == null)
          continue;
        this.tables.listener.prepareTile(this.tables.get(i));
        this.tables.listener.attachSeat((TableSeat)this.tables.get(i));
      }
  }
}
