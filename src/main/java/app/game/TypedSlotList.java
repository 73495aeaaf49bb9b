/*
 * Narrows the base seat manager to SeatView2: createSlot builds SeatView2 instances, and the
 * accessors cast stored slots back to that type.
 */
package app.game;

public final class TypedSlotList extends SeatManagerBase {
   public final SeatView2 getCurrent() {
      return (SeatView2)super.currentSlot();
   }

   @Override
   public final TweenedSprite slotAt(int index) {
      return (TweenedSprite)((SeatView2)this.slots[index]);
   }

   @Override
   protected final TweenedSprite createSlot(GameHost host) {
      return new SeatView2(host);
   }
}
