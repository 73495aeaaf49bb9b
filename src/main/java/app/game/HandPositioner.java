/*
 * Places four corner action buttons and one centre button along a row at y 435. All of them start
 * hidden at y -200 and draw at z-index 170. layoutSlots hides everything first, then lines up
 * leftCount buttons from the left edge and rightCount buttons from the right edge. The centre
 * button is never placed by layoutSlots, so it stays hidden after each layout.
 */
package app.game;

public final class HandPositioner {
    public ActionButton[] slots = new ActionButton[4];
    public ActionButton   extraSlot;

    public HandPositioner() {
        slots[0] = new ActionButton(-200, AppContext.getCenterLeftButtonRegion(), AppContext.font26);
        // The outer buttons on each side carry a small inward offset: -15 here and +15 for slot 3.
        slots[0].offsetX = -15;

        slots[1] = new ActionButton(-200, AppContext.getLeftButtonRegion(), AppContext.font26);
        slots[2] = new ActionButton(-200, AppContext.getRightButtonRegion(), AppContext.font26);

        slots[3] = new ActionButton(-200, AppContext.getRightCenterButtonRegion(), AppContext.font26);
        slots[3].offsetX = 15;

        extraSlot = new ActionButton(-200, AppContext.getCenterButtonRegion(), AppContext.font26);
        extraSlot.mode = 1;
        extraSlot.setZIndex(170);

        for (int i = 0; i < 4; i++) {
            slots[i].setZIndex(170);
        }
    }

    public final void resetSlots() {

        // y -200 is above the visible area, so a button left here is off-screen.
        for (int i = 0; i < 4; i++) {
            slots[i].x = 0.0F;
            slots[i].y = -200.0F;
            slots[i].positionDirty = true;
            slots[i].positionDirty = true;
        }

        extraSlot.x = 0.0F;
        extraSlot.y = -200.0F;
        extraSlot.positionDirty = true;
        extraSlot.positionDirty = true;
    }

    public final void layoutSlots(final int leftCount, final int rightCount) {

        resetSlots();

        float position = 0;

        // Walks down from slot leftCount-1, so that slot sits at x 0 and slot 0 ends up innermost.
        // Example: widths of 100 and leftCount 2 put slot 1 at x 0 and slot 0 at x 100.
        for (int i = leftCount - 1; i >= 0; i--) {
            slots[i].x = position;
            slots[i].y = 435.0F;
            slots[i].positionDirty = true;
            slots[i].positionDirty = true;
            position += slots[i].width;
        }

        // Each width is subtracted before placing, so every button's right edge meets the previous
        // one's left edge.
        position = AppContext.cameraWidth;

        // Slot 4-rightCount takes the rightmost spot. Example: cameraWidth 800, widths 100,
        // rightCount 2 puts slot 2 at 700 and slot 3 at 600. If leftCount + rightCount exceeds 4,
        // the shared slots end where this loop puts them.
        for (int i = 4 - rightCount; i < 4; i++) {
            position -= slots[i].width;
            slots[i].x = position;
            slots[i].y = 435.0F;
            slots[i].positionDirty = true;
            slots[i].positionDirty = true;
        }
    }
}
