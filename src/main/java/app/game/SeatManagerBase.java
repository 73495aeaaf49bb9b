/*
 * Tracks table slots for a game with two play seats on top of TableStatus's slot array. addSlot
 * puts a player at the slot index given by its minBet and gives it the lowest free seat, or -1 for
 * a private player. findFreeSeat reads each slot's slotCount as its seat.
 */
package app.game;

import java.util.Iterator;
import java.util.List;

/**
 * Passes 20 to TableStatus. Only seat numbers 0 and 1 count as real seats.
 */
public abstract class SeatManagerBase extends TableStatus {

   public SeatManagerBase() {
      super(20);
   }

   /**
    * Finds the player whose hostName matches the account username ignoring case, stores its minBet
    * as current and returns true; returns false when none matches.
    */
   @Override
   public final boolean selectByName(List<GameHost> players) {
      Iterator<GameHost> iterator = players.iterator();

      while(true) {
         if(iterator.hasNext()) {
            GameHost p = iterator.next();
            if(!p.hostName.equalsIgnoreCase(GameSession.getInstance().getAccount().getUsername())) {
               continue;
            }

            this.current = p.minBet;
            return true;
         }

         return false;
      }
   }

   @Override
   public final int indexOfId(int id) {
      for(int i = 0; i < this.capacity; ++i) {
         if(this.slots[i] != null && this.slots[i].slotCount == id) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Seat values outside 0 to 1, such as -1, are skipped; returns -1 when both seats are taken.
    */
   public final int findFreeSeat() {
      boolean[] board = new boolean[2];

      int i;
      for(i = 0; i < this.capacity; ++i) {
         if(this.slots[i] != null && this.slots[i].slotCount >= 0 && this.slots[i].slotCount < 2) {
            board[this.slots[i].slotCount] = true;
         }
      }

      for(i = 0; i < 2; ++i) {
         if(!board[i]) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final TweenedSprite addSlot(Scene gameTable, GameHost p) {
      int insertAt = p.minBet;
      // Returns null and changes nothing when the index is past capacity or that slot is already
      // filled.
      if(insertAt >= this.capacity || this.slots[insertAt] != null) {
         return null;
      }

      TweenedSprite slot = this.createSlot(p);
      int seat;
      if(p.isPrivate) {
         seat = -1;
      } else {
         seat = this.findFreeSeat();
      }

      slot.onSlotChanged(seat);
      this.slots[insertAt] = slot;
      this.updateActiveCount();
      return slot;
   }

   /**
    * False while any slot with a seat of 0 or more is in state 2; slots with seat -1 never block.
    */
   @Override
   public final boolean allReady() {
      for(int i = 0; i < this.capacity; ++i) {
         if(this.slots[i] != null && this.slots[i].state == 2 && this.slots[i].slotCount >= 0) {
            return false;
         }
      }

      return true;
   }
}
