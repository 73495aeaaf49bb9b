package app.game;

final class ResultNotifyTask implements Runnable {

  final TileList owner;

  private final DraggableItem result;

  ResultNotifyTask (final TileList owner, final DraggableItem result) {
    this.owner = owner;
    this.result = result;
  }

  /**
   * Takes the item off the list's scene: the child and its touch area.
   */
  @Override
  public final void run () {
    owner.listener.detachChild (result);
    owner.listener.unregisterTouchArea (result);
  }
}
