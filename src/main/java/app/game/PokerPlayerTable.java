/*
 * Base for a four-seat table whose seats are icon buttons placed from SlotLayout. initViews
 * creates the buttons and onTableReady registers them as touch areas, both using the same rule for
 * choosing slots in a solo room. resetRound moves seat 0 to its slot position and startCountdown
 * moves it to x = 20. The constructor also sets the shared static Player.animationMode to 1
 * whenever a table is built.
 */
package app.game;

import talmelin.gamehd.GameTableActivity;

public abstract class PokerPlayerTable extends BaseGameTable {
   public final int playerCount = 4;

   public PokerPlayerTable(GameTableActivity activity) {
      super(activity);
      Player.animationMode = 1;
   }

   @Override
   public void resetRound() {
      super.resetRound();
      this.gameState.refreshAll();
      // Seat 0 is put back at its slot x, offset by 35 in the same way initViews places the
      // buttons. It keeps its current y, is made visible and gets boundsDirty set so the new
      // position is picked up.
      SceneNode seat = this.seats[0];
      float x = SlotLayout.getSlotX(0) - 35.0F;
      float y = this.seats[0].y;
      seat.x = x;
      seat.y = y;
      boolean visible = true;
      seat.visible = visible;
      boolean fixed = true;
      seat.boundsDirty = fixed;
   }

   @Override
   public boolean startCountdown(int index, CardList cards) {
      if(!super.startCountdown(index, cards)) {
         return false;
      } else {
         // Seat 0 moves to x = 20, keeping its y, only after the base countdown has started; if
         // the base refuses, the seat stays where it was.
         SceneNode seat = this.seats[0];
         float y = this.seats[0].y;
         seat.x = 20.0F;
         seat.y = y;
         boolean visible = true;
         seat.visible = visible;
         boolean fixed = true;
         seat.boundsDirty = fixed;
         return true;
      }
   }

   // A solo room only uses the seats at slots 0 and 2.
   @Override
   protected final void initViews() {
      this.seats = new Sprite[4];
      if(this.app == RoomType.SOLO) {
         int seatIndex = 0;

         while(true) {
            if(seatIndex >= 2) {
               return;
            }

            // seatIndex 0 and 1 give slots 0 and 2, so seats[1] and seats[3] stay null in a solo
            // room and any code reading the seat array has to skip them.
            int slot = seatIndex * 2;
            int next = seatIndex + 1;
            this.seats[slot] = MenuLayoutFactory.createIconButton(this, SlotLayout.getSlotX(slot) - 35.0F, SlotLayout.getSlotY(slot) - 35.0F);
            this.addChild(this.seats[slot]);
            seatIndex = next;
         }
      } else {
         int slot = 0;

         while(true) {
            if(slot >= 4) {
               return;
            }

            int next = slot + 1;
            this.seats[slot] = MenuLayoutFactory.createIconButton(this, SlotLayout.getSlotX(slot) - 35.0F, SlotLayout.getSlotY(slot) - 35.0F);
            this.addChild(this.seats[slot]);
            slot = next;
         }
      }
   }

   @Override
   protected final void onTableReady() {
      int index;
      // Uses the same index * 2 stepping as initViews, so only seats that were actually created
      // are registered.
      if(this.app == RoomType.SOLO) {
         for(index = 0; index < 2; ++index) {
            SceneNode seat = this.seats[index * 2];
            this.registerTouchArea((Scene.TableListener)seat);
         }
      } else {
         for(index = 0; index < 4; ++index) {
            SceneNode seat = this.seats[index];
            this.registerTouchArea((Scene.TableListener)seat);
         }
      }
   }
}
