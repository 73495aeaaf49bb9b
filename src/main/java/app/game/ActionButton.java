package app.game;

/**
 * A table button: a two-tile region (normal, pressed) with a centred label that runs its action
 * when the touch is released on it.
 */
public final class ActionButton extends Sprite {
    private final TextNode label;
    private TableAction action;
    /** Shifts the label sideways from the centre, for the side buttons' art. */
    public float offsetX;
    public int mode;
    /** The label's size, as the Xeng board sets it (the label keeps the font's own). */
    public int fontSize;

    public ActionButton(float y, CardGrid grid, Text font) {
        super(0.0F, y, grid);
        label = new TextNode(0.0F, 0.0F, font, "", 20);
        addChild(label);
    }

    public void setLabel(String text) {
        label.setText(text);
        // A word wider than the art (Tien cuoc on the 80-px right button) widens the button to hold
        // it, off-centre shift and 8 px each side included; the tables lay their buttons out after.
        width = Math.max(width, label.width + 2 * Math.abs(offsetX) + 16.0F);
        updateBounds();
        label.x = (width - label.width) / 2.0F + offsetX;
        label.y = (height - label.height) / 2.0F;
    }

    public void setAction(TableAction action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(TouchEvent event, float localX, float localY) {
        if (!visible)
            return false;
        if (event.getAction() == 0) {
            getGrid().setCell(1 % getGrid().columns, 1 / getGrid().columns);
        } else if (event.getAction() == 1) {
            getGrid().setCell(0, 0);
            if (action != null)
                action.perform();
        }
        return true;
    }
}
