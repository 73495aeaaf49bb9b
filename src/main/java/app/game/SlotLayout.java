/*
 * Places a sprite at one of four screen slots. onSlotChanged stores the slot and runs its layout.
 * Each layout sets the center from getSlotX and getSlotY, recenters the avatar, attaches to the
 * table and places the title relative to the center.
 */
package app.game;

public class SlotLayout extends TweenedSprite {

    public SlotLayout(GameHost host) {
        super(host);
    }

    @Override
    public void setupContent() {
        // The stored slot is applied again after the base setup, so a slot chosen earlier takes
        // effect.
        super.setupContent();
        onSlotChanged(slotCount);
        centerAvatar();
    }

    @Override
    public void setEntries(CardList search) {
        super.setEntries(search);
        // Moves only the horizontal center, to 50; the title position is left as it was.
        centerX = 50F;
        centerAvatar();
    }

    @Override
    public final void onSlotChanged(int index) {
        slotCount = index;
        // An index outside 0 to 3 is stored but moves nothing.
        switch (index) {
            case 0:
                layoutSlot0();
                break;
            case 1:
                layoutSlot1();
                break;
            case 2:
                layoutSlot2();
                break;
            case 3:
                layoutSlot3();
                break;
        }
    }

    public void layoutSlot0() {
        centerX = getSlotX(0);
        centerY = getSlotY(0);
        centerAvatar();
        attachToTable();
        // Title offsets differ by slot: slot 0 is 50 left of center, slot 1 is 150 left, slot 2 is
        // 50 left with Y plus 20, and slot 3 sits on the center.
        titleX = centerX - 50F;
        titleY = centerY;
    }

    public void layoutSlot1() {
        centerX = getSlotX(1);
        centerY = getSlotY(1);
        centerAvatar();
        attachToTable();
        titleX = centerX - 150F;
        titleY = centerY;
    }

    public void layoutSlot2() {
        centerX = getSlotX(2);
        centerY = getSlotY(2);
        centerAvatar();
        attachToTable();
        titleX = centerX - 50F;
        titleY = centerY + 20F;
    }

    public void layoutSlot3() {
        centerX = getSlotX(3);
        centerY = getSlotY(3);
        centerAvatar();
        attachToTable();
        titleX = centerX;
        titleY = centerY;
    }

    /**
     * Slots 0 and 2 share the horizontal center, slot 1 is 50 from the right edge, and any other
     * index, 3 included, is 50 from the left. Example with cameraWidth 800: 400, 750, 400 and 50.
     */
    public static float getSlotX(int index) {
        switch (index) {
            case 0:
                return AppContext.cameraWidth / 2;

            case 1:
                return AppContext.cameraWidth - 50;

            case 2:
                return AppContext.cameraWidth / 2;
        }
        return 50;
    }

    /**
     * Gives 380, 240 and 60 for slots 0 to 2 and 240 for any other index, so slots 1 and 3 share a
     * row.
     */
    public static float getSlotY(int index) {
        switch (index) {
            case 0:
                return 380F;

            case 1:
                return 240F;

            case 2:
                return 60F;
        }
        return 240F;
    }
}
