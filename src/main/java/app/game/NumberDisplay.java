/*
 * Shows a number as a row of digit sprites, each cut from a shared texture grid. setValue assigns
 * digits from least significant upward, and setPosition lays the sprites out so that the most
 * significant digit ends up leftmost.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class NumberDisplay {
    public int value;
    public float posX;
    public float posY;
    public List<Sprite> digits = new ArrayList<>();

    /**
     * digitCount fixes the width; higher digits of a larger value are dropped.
     */
    public NumberDisplay(int digitCount) {
        for (int i = 0; i < digitCount; i++) {
            digits.add(new Sprite(0.0f, 0.0f, new CardGrid(AppState.texture, 409, 303, 90, 48, 5, 2)));
        }
    }

    public final void draw(GameTableScene scene) {
        for (Sprite sprite : digits) {
            scene.addChild(sprite);
        }
    }

    public final void setPosition(float f, float f2) {
        posX = f;
        posY = f2;
        // Walks the list backwards so the last sprite, the highest digit, is placed first at the
        // left; each following sprite starts where the previous one's width ends.
        for (int size = digits.size() - 1; size >= 0; size--) {
            Sprite sprite = digits.get(size);
            sprite.x = f;
            sprite.y = f2;
            sprite.positionDirty = true;
            sprite.boundsDirty = true;
            f += digits.get(size).width;
        }
    }

    public final void setValue(int val) {
        value = val;
        // With three sprites and value 42, sprite 0 shows 2, sprite 1 shows 4 and sprite 2 shows
        // 0, so the row reads "042".
        for (Sprite sprite : digits) {
            int digit = val % 10;
            CardGrid grid = sprite.getGrid();
            // The digit picks its cell by column digit % columns and row digit / columns; a digit
            // with no matching frame leaves that sprite's previous frame.
            if (digit < grid.frameCount) {
                grid.setCell(digit % grid.columns, digit / grid.columns);
            }
            val /= 10;
        }
    }
}
