package app.game;

/**
 * Xi to's seat, whose cards (drawables) are placed on every layout hook. Each hook runs the
 * superclass version first and then sets position, gap (speed) and rotation.
 */
public final class SpeedResetAction extends BettingScene {

  public static int DEFAULT_SPEED = 50;

  public boolean  moving = false;
  /** Still in the round (dealt in, not folded): what findBestSeat compares, set by the table at
   * the round's end (the seat's own field, apart from the friend flag of the same name). */
  public boolean  active;
  public PokerHand  target;

  public SpeedResetAction (final GameHost host) {
    super (host);
  }

  @Override
  public final void setTable (Scene screen) {
    super.setTable (screen);
    drawables.setListener (screen);
  }

  @Override
  public final boolean registerListener () {
    // A false result from the superclass means nothing is registered and no tile update is queued.
    if (! super.registerListener ()) {
      return false;
    }
    table.tasks.add (new ConditionalNotifier (chipPile, table));

    MessageUtil.runAndWait (drawables.listener, new ContainerListener (drawables));
    return true;
  }

  @Override
  public final void forfeit () {
    super.forfeit ();
    // Forfeiting returns every tile to state 0.
    for (final DraggableItem draggable : drawables) {
      draggable.setState (0);
    }
  }

  @Override
  public final void reset () {
    super.reset ();
    moving = false;
    // The gap goes back to DEFAULT_SPEED only at position 0 (frame). A reset elsewhere keeps it.
    if (slotCount == 0) {
      drawables.gap = DEFAULT_SPEED;
    }
  }

  /**
   * Sets half horizontal scale, full vertical scale and full opacity.
   */
  public static void applyDefaultScale (final Player player) {
    player.scaleX = 0.5f;
    player.scaleY = 1f;
    player.alpha = 1f;
  }

  @Override
  protected final void layoutRaised () {
    super.layoutRaised ();
    // Only the raised layout uses a +10 vertical offset and sets mode 10. The other hooks use -10
    // and leave mode as it is.
    drawables.posX = centerX + 100;
    drawables.posY = centerY + 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
    drawables.mode = 10;
  }

  @Override
  protected final void layoutRight () {
    super.layoutRight ();
    drawables.posX = centerX + 100;
    drawables.posY = centerY - 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
  }

  @Override
  protected final void layoutLeft () {
    super.layoutLeft ();
    // Left and leftAlt put the drawables at centerX - 100. The other hooks use centerX + 100.
    drawables.posX = centerX - 100;
    drawables.posY = centerY - 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
  }

  @Override
  protected final void layoutLeftAlt () {
    super.layoutLeftAlt ();
    drawables.posX = centerX - 100;
    drawables.posY = centerY - 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
  }

  @Override
  protected final void layoutTop () {
    super.layoutTop ();
    drawables.posX = centerX + 100;
    drawables.posY = centerY - 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
  }

  @Override
  protected final void layoutRightBack () {
    super.layoutRightBack ();
    drawables.posX = centerX + 100;
    drawables.posY = centerY - 10;
    drawables.gap = DEFAULT_SPEED;
    drawables.angle = 0;
  }
}
