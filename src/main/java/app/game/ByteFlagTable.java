/*
 * Builds a 256-entry lookup of flagged byte values once, at class load, so isFlagged answers with
 * one array read. The static block walks every byte value and marks the ones its switch lists; all
 * other entries keep Java's default of false. flags is declared above the block, so the array
 * exists before the block writes to it.
 */
package app.game;

public final class ByteFlagTable {
   private static boolean[] flags = new boolean[256];

   public static boolean isFlagged(byte value) {
      // Masking with 255 turns the signed byte into an index from 0 to 255: -108 maps to 148, -2
      // to 254, and 26 stays 26. The static block uses the same mask, so both sides address the
      // same entry.
      return flags[value & 255];
   }

   // Marks every byte value listed in the switch below as flagged.
   static {
      // The counter is an int, so it can pass 127 and end the loop at 128; a byte counter would
      // wrap back to -128 and never exit.
      for(int value = -128; value <= 127; ++value) {
         boolean flagged;
         switch(value) {
         case -108:
            flagged = true;
            break;
         case -99:
            flagged = true;
            break;
         case -66:
            flagged = true;
            break;
         case -58:
            flagged = true;
            break;
         case -39:
            flagged = true;
            break;
         case -33:
            flagged = true;
            break;
         case -11:
            flagged = true;
            break;
         case -3:
            flagged = true;
            break;
         case -2:
            flagged = true;
            break;
         case 26:
            flagged = true;
            break;
         case 28:
            flagged = true;
            break;
         case 29:
            flagged = true;
            break;
         case 30:
            flagged = true;
            break;
         case 31:
            flagged = true;
            break;
         case 33:
            flagged = true;
            break;
         case 35:
            flagged = true;
            break;
         case 36:
            flagged = true;
            break;
         case 38:
            flagged = true;
            break;
         case 39:
            flagged = true;
            break;
         case 40:
            flagged = true;
            break;
         case 41:
            flagged = true;
            break;
         case 44:
            flagged = true;
            break;
         case 48:
            flagged = true;
            break;
         case 50:
            flagged = true;
            break;
         case 77:
            flagged = true;
            break;
         case 78:
            flagged = true;
            break;
         case 81:
            flagged = true;
            break;
         case 82:
            flagged = true;
            break;
         case 85:
            flagged = true;
            break;
         case 119:
            flagged = true;
            break;
         case 120:
            flagged = true;
            break;
         case 122:
            flagged = true;
            break;
         default:
            flagged = false;
         }

         if(flagged) {
            flags[value & 255] = true;
         }
      }

   }
}
