package app.game;

/**
 * Scene whose tiles are repositioned on every lifecycle hook. Each hook runs the superclass
 * version first and then sets position, speed and rotation.
 */
public final class SpeedResetAction extends BettingScene {

  public static int DEFAULT_SPEED = 50;

  public boolean  moving = false;
  public PokerHand  target;

  public SpeedResetAction (final GameHost host) {
    super (host);
  }

  @Override
  public final void attach (BaseScene screen) {
    super.attach (screen);
    tiles.setListener (screen);
  }

  @Override
  public final boolean start () {
    // A false result from the superclass means nothing is registered and no tile update is queued.
    if (! super.start ()) {
      return false;
    }
    scene.notifiers.add (new ConditionalNotifier (chipPile, scene));

    MessageUtil.runAndWait (tiles.listener, new ItemUpdateTask (tiles));
    return true;
  }

  @Override
  public final void forfeit () {
    super.forfeit ();
    // Forfeiting returns every tile to state 0.
    for (final DraggableItem draggable : tiles) {
      draggable.setState (0);
    }
  }

  @Override
  public final void reset () {
    super.reset ();
    moving = false;
    // Speed goes back to DEFAULT_SPEED only at frame 0. A reset later on keeps the current speed.
    if (frame == 0) {
      tiles.speed = DEFAULT_SPEED;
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
  protected final void onEnter () {
    super.onEnter ();
    // Only entering uses a +10 vertical offset and sets mode 10. The other hooks use -10 and leave
    // mode as it is.
    tiles.posX = centerX + 100;
    tiles.posY = centerY + 10;
    tiles.speed = DEFAULT_SPEED;
    tiles.rotation = 0;
    tiles.mode = 10;
  }

  @Override
  protected final void onHide () {
    super.onHide ();
    tiles.posX = centerX + 100;
    tiles.posY = centerY - 10;
    tiles.speed = defaultSpeed;
    tiles.rotation = 0;
  }

  @Override
  protected final void onLeave () {
    super.onLeave ();
    // Leaving and pausing put the tiles at centerX - 100. The other hooks use centerX + 100.
    tiles.posX = centerX - 100;
    tiles.posY = centerY - 10;
    tiles.speed = defaultSpeed;
    tiles.rotation = 0;
  }

  @Override
  protected final void onPause () {
    super.onPause ();
    tiles.posX = centerX - 100;
    tiles.posY = centerY - 10;
    tiles.speed = defaultSpeed;
    tiles.rotation = 0;
  }

  @Override
  protected final void onResume () {
    super.onResume ();
    tiles.posX = centerX + 100;
    tiles.posY = centerY - 10;
    tiles.speed = defaultSpeed;
    tiles.rotation = 0;
  }

  @Override
  protected final void onSuspend () {
    super.onSuspend ();
    tiles.posX = centerX + 100;
    tiles.posY = centerY - 10;
    tiles.speed = defaultSpeed;
    tiles.rotation = 0;
  }
}
