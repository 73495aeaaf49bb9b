package app.game;

/**
 * Builds the table's fixed buttons: back (top left), settings (top right), chat and payment in
 * the top strip left of the settings button, and the seat icons that invite a player to an empty
 * seat. The right ones stand at the scene's width (the camera's: 480 for the portrait boards); on
 * the portrait boards back stands left of chat and payment, clear of the seats' pictures, the
 * table money and the buttons below the board; on the landscape tables the strip is clear of the
 * seats' pictures and icons, the hands and the table's buttons below.
 */
public final class MenuLayoutFactory {
    /** x of a hidden hand's first card back. */
    public static float cardOffset = 0.0F;

    private static Sprite button(CardGrid grid, float x, float y, final TableAction action) {
        return new Sprite(x, y, grid) {
            @Override
            public boolean onTouch(TouchEvent event, float localX, float localY) {
                // Pressed tile while held, the action on release.
                getGrid().setCell(event.getAction() == 0 ? 1 % getGrid().columns : 0, 0);
                if (event.getAction() == 1)
                    action.perform();
                return true;
            }
        };
    }

    public static Sprite createLeftButton(final GameViewCallbacks view) {
        CardGrid grid = AppContext.getBackButtonRegion();
        return button(grid, portrait() ? AppContext.camera.width - 4 * grid.tileWidth() : 0.0F, 0.0F, view::onBackPressed);
    }

    public static Sprite createRightButton(final GameViewCallbacks view) {
        CardGrid grid = AppContext.getSettingButtonRegion();
        return button(grid, AppContext.camera.width - grid.tileWidth(), 0.0F, view::resetScreen);
    }

    public static Sprite createCenterButton(final GameViewCallbacks view) {
        CardGrid grid = AppContext.getChatButtonRegion();
        return button(grid, AppContext.camera.width - 2 * grid.tileWidth(), 0.0F, view::hideDialogs);
    }

    public static Sprite createBottomButton(final GameViewCallbacks view) {
        CardGrid grid = AppContext.getPaymentRegion();
        return button(grid, AppContext.camera.width - grid.tileWidth() * 3, 0.0F, view::revealCards);
    }

    private static boolean portrait() {
        return AppContext.camera.height > AppContext.camera.width;
    }

    /** The seat icon at (x, y); a tap goes to the table's onSeatClicked. */
    public static TouchButton createIconButton(BaseGameTable table, float x, float y) {
        TouchButton seat = new TouchButton(AppContext.getInviteRegion(), table);
        seat.x = x;
        seat.y = y;
        return seat;
    }

    /** A seat's avatar background, which the seat's parts are laid out on. */
    public static Sprite createContainer() {
        return new Sprite(0.0F, 0.0F, AppContext.getAvatarRegion());
    }

    /** Marks a tile as a taken card: the mark sprite laid over it. */
    public static void addCardBackground(DraggableItem tile) {
        tile.addChild(new Sprite(0.0F, 0.0F, AppContext.getMarkRegion()));
    }

    /** A marked copy of a taken card's tile where it lies, face up or face down. */
    public static DraggableItem makeCard(DraggableItem taken, boolean faceUp) {
        DraggableItem tile = new DraggableItem(taken.column, taken.row, taken.x, taken.y);
        tile.setState(faceUp ? 1 : 0);
        addCardBackground(tile);
        return tile;
    }
}
