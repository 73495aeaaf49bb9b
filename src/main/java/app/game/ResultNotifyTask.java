package app.game;

final class ResultNotifyTask implements Runnable {

  final TileList owner;

  private final DraggableItem result;

  ResultNotifyTask (final TileList owner, final DraggableItem result) {
    this.owner = owner;
    this.result = result;
  }

  /**
   * Re-adds the item as a TableSeat. Any other item type fails the cast after it has been removed.
   */
  @Override
  public final void run () {
    owner.listener.detachChild (result);
    owner.listener.add ((TableSeat) result);
  }
}
