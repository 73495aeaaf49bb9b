package app.game;

public final class RefreshTablesRunnable implements Runnable
{
  final TileHand tables;

  public RefreshTablesRunnable(TileHand paramCardCollection)
  {
    this.tables = paramCardCollection;
  }

  public final void run()
  {
      for (int i = 0; i < this.tables.size(); i++)
      {
        // Entries not in a scene are skipped. The others leave the scene and its touch areas,
        // so each of them must be a TableSeat.
        if (((GameCard)this.tables.get(i)).parent == null)
          continue;
        this.tables.listener.detachChild(this.tables.get(i));
        this.tables.listener.unregisterTouchArea((TableSeat)this.tables.get(i));
      }
  }
}
