package app.game;

public final class ToggleIndicator {
    /**
     * Static, so changing it shifts the arrow offset for every seat.
     */
    public static int margin = 100;
    public boolean selected;
    public Sprite panel = new Sprite(0.0f, 0.0f, new CardGrid(AppState.texture, 500, 289, 300, 120, 5, 2));
    public Sprite arrow = new Sprite(0.0f, 0.0f, new CardGrid(AppState.texture, 836, 423, 36, 18, 2, 1));

    /**
     * Full white tint marks the selected seat; 0.5 on each channel dims the others.
     */
    public final void setHighlighted(boolean highlighted) {
        selected = highlighted;
        if (selected) {
            panel.red = 1.0f;
            panel.green = 1.0f;
            panel.blue = 1.0f;
        } else {
            panel.red = 0.5f;
            panel.green = 0.5f;
            panel.blue = 0.5f;
        }
    }

    /**
     * Frame 1 when enabled, frame 0 otherwise; a frame is set only if the grid has that cell, so a
     * one-cell grid keeps its current frame when enabled.
     */
    public final void setArrowFrame(boolean enabled) {
        if (enabled) {
            CardGrid grid = arrow.getGrid();
            if (1 < grid.frameCount) {
                grid.setCell(1 % grid.columns, 1 / grid.columns);
            }
        } else {
            CardGrid grid = arrow.getGrid();
            if (0 < grid.frameCount) {
                grid.setCell(0 % grid.columns, 0 / grid.columns);
            }
        }
    }

    /**
     * Directions 0 to 7 walk round the panel: 0 corner (x+w, y+h), 1 bottom-edge middle, 2 (x,
     * y+h), 3 left middle, 4 (x, y), 5 top middle, 6 (x+w, y), 7 right middle.
     */
    public final void placeArrow(int direction) {
        // The offset is applied even when the direction is outside 0 to 7, which leaves the
        // position as it was.
        arrow.setZIndex(margin);
        float px = panel.x;
        float py = panel.y;
        // Centres the arrow on one of the panel's corners or edge midpoints
        switch (direction) {
            case 0:
                // E.g. a panel at (100, 50) sized 300 by 120 with a 36 by 18 arrow puts it at
                // (382, 161).
                arrow.x = px + panel.width - arrow.width / 2.0f;
                arrow.y = py + panel.height - arrow.height / 2.0f;
                // Both dirty flags are raised after every coordinate write, as NumberDisplay does.
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 1:
                arrow.x = px + panel.width / 2.0f - arrow.width / 2.0f;
                arrow.y = py + panel.height - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 2:
                arrow.x = px - arrow.width / 2.0f;
                arrow.y = py + panel.height - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 3:
                arrow.x = px - arrow.width / 2.0f;
                arrow.y = py + panel.height / 2.0f - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 4:
                arrow.x = px - arrow.width / 2.0f;
                arrow.y = py - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 5:
                arrow.x = px + panel.width / 2.0f - arrow.width / 2.0f;
                arrow.y = py - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 6:
                arrow.x = px + panel.width - arrow.width / 2.0f;
                arrow.y = py - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
            case 7:
                arrow.x = px + panel.width - arrow.width / 2.0f;
                arrow.y = py + panel.height / 2.0f - arrow.height / 2.0f;
                arrow.positionDirty = true;
                arrow.boundsDirty = true;
                break;
        }
    }
}
