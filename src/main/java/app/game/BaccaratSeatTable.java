package app.game;

import java.util.Iterator;

public final class BaccaratSeatTable extends BettingScene {
   public BaccaratSeatTable(GameHost host) {
      super(host);
   }

   @Override
   public final boolean registerListener() {
      if(!super.registerListener()) {
         return false;
      } else {
         // Adds a notifier for the chip pile to the scene's tasks, then takes the bet queue's
         // tiles off its scene.
         ChipPile pile = this.chipPile;
         Scene target = this.table;
         Scene owner = this.table;
         ConditionalNotifier notifier = new ConditionalNotifier(pile, target);
         owner.tasks.add(notifier);
         CardGroup queue = this.drawables;
         MessageUtil.runAndWait(queue.listener, new ContainerListener(queue));
         return true;
      }
   }

   // Baccarat hand value: cards above 9 count as zero, total taken modulo 10.
   public final int handTotal() {
      Iterator iterator = this.entries.iterator();
      int total = 0;

      while(iterator.hasNext()) {
         Card card = (Card)iterator.next();
         byte value;
         // Worked totals: rows 7 and 13 give 7 + 0 = 7; rows 8 and 5 give 13, so 3.
         if((value = card.row) > 9) {
            value = 0;
         }

         total += value;
      }

      return total % 10;
   }

   @Override
   public final void setTable(Scene target) {
      super.setTable(target);
      // The bet queue takes the same scene the seat is put on.
      this.drawables.setListener(target);
   }

   @Override
   protected final void layoutRaised() {
      super.layoutRaised();
      // Every layout spaces the queue by maxBet and keeps it 80 from the centre. Only the raised
      // layout also shifts it up 10 and sets mode 10.
      this.drawables.posX = this.centerX + 80.0F;
      this.drawables.posY = this.centerY - 10.0F;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
      this.drawables.mode = 10;
   }

   @Override
   protected final void layoutLeft() {
      super.layoutLeft();
      // Left and leftAlt put the queue left of the centre; right, top and rightBack put it right.
      this.drawables.posX = this.centerX - 80.0F;
      this.drawables.posY = this.centerY;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
   }

   @Override
   protected final void layoutLeftAlt() {
      super.layoutLeftAlt();
      this.drawables.posX = this.centerX - 80.0F;
      this.drawables.posY = this.centerY;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
   }

   @Override
   protected final void layoutRight() {
      super.layoutRight();
      this.drawables.posX = this.centerX + 80.0F;
      this.drawables.posY = this.centerY;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
   }

   @Override
   protected final void layoutTop() {
      super.layoutTop();
      this.drawables.posX = this.centerX + 80.0F;
      this.drawables.posY = this.centerY;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
   }

   @Override
   protected final void layoutRightBack() {
      super.layoutRightBack();
      this.drawables.posX = this.centerX + 80.0F;
      this.drawables.posY = this.centerY;
      this.drawables.gap = this.maxBet;
      this.drawables.angle = 0.0F;
   }
}
