/*
 * Sprite that enables its owner panel's buttons when a touch arrives with action code 0 and
 * disables them on code 1.
 */
package app.game;

final class ButtonTouchListener extends Sprite
{
  final TogglePanel owner;
  
  ButtonTouchListener(TogglePanel owner, CardGrid scene)
  {
    super(0.0f, -100.0f, scene);
    this.owner = owner;
  }
  
  @Override
  public final boolean onTouch(TouchEvent ev, float localX, float localY)
  {
    switch (ev.getAction())
    {
    case 0: 
      this.owner.setButtonsEnabled(true);
      break;
    case 1: 
      this.owner.setButtonsEnabled(false);
      break;
    default:
      break;
    }
    // Returning true for every action marks each touch as consumed.
    return true;
  }
}
