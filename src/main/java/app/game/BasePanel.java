package app.game;

/**
 * The xiangqi board: 9 columns by 10 rows of points, row 0 at the bottom (the local player's
 * side). A touch goes to the controller as the point nearest to it.
 */
public final class BasePanel extends Sprite {
    public static float originX, originY, cellWidth = 480.0F / 9, cellHeight = 57.0F;
    final BaseTableController controller;

    public BasePanel(BaseTableController controller, float y) {
        super(0.0F, y, AppContext.getCardTableRegion());
        this.controller = controller;
        width = cellWidth * 9;
        height = cellHeight * 10;
        updateBounds();
        originX = x;
        originY = y;
    }

    public static float columnToX(int col) {
        return originX + cellWidth * col + cellWidth / 2;
    }

    public static float rowToY(int row) {
        return originY + cellHeight * (9 - row) + cellHeight / 2;
    }

    @Override
    public boolean onTouch(TouchEvent event, float localX, float localY) {
        if (event.getAction() != 0) {
            return false;
        }
        int col = Math.min(8, Math.max(0, (int) (localX / cellWidth)));
        int row = 9 - Math.min(9, Math.max(0, (int) (localY / cellHeight)));
        controller.onSquareTouched(col, row);
        return true;
    }
}
