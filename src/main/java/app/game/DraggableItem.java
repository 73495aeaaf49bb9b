package app.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Sprite group that reacts to touch. A tap can animate it or toggle selection, and a move past 20
 * units from the down point drags it when draggable is set.
 */
public final class DraggableItem extends Player {

	public DraggableItem(byte spriteIndex, byte count, float speed, float delay) {
		super(spriteIndex, count, speed, delay);
	}

	public boolean selected = false;
	public boolean liftOnTap = false;
	public boolean draggable = false;

	public boolean toggleOnTap = false;


    public List<Sprite> items = new ArrayList<Sprite>();
    public List<Integer> itemIndexes = new ArrayList<Integer>();

	/** The laid-down group (phom) the tile belongs to, 1 to 3; 0 for none. */
	public int group;

	public float offsetX;
	public float offsetY;

	private float startX;
	private float startY;

	private float downX;
	private float downY;

	public static boolean touchEnabled = true;

	private boolean suppressTap = false;

	private boolean touchDown = false;

	ItemFilter touchListener = null;
	PairFilter selectionListener = null;
	
	/**
	 * items and itemIndexes are parallel lists, so the sprite at position i pairs with the index
	 * at position i. Both flags are set so the sprite is redrawn at the new position.
	 */
	public final void addItem(int index, Sprite item, int x, int y)
	{
		items.add(item);
		itemIndexes.add(Integer.valueOf(index));
		addChild(item);
        item.x = (float) x;
        item.y = (float) y;
		
		item.positionDirty = true;
		item.boundsDirty = true;
	}

	public final void setSelected(boolean select)
	{
		// The early return matters because applySelection shifts by offsetX/offsetY; applying the
		// same state twice would shift the item twice. The listener then always sees the updated
		// selected value.
		if (this.selected == select) return;
		applySelection(select);
		this.selected = select;
		if (selectionListener != null)
			selectionListener.accept(this, select);
	}

    /**
     * Static, so it is shared by every DraggableItem, as is touchEnabled.
     */
    public static boolean isTouching = false;
	
	@Override
	public final boolean onTouch(TouchEvent e, float x, float y)
	{
		if (!touchEnabled)
			return false;

        switch (e.getAction()) {
            // ACTION_DOWN(): Kiểm tra vị trí cảm ứng ban đầu
            case 0:
                startX = x;
                startY = y;

                // Lưu vị trí nhấn so với gốc toạ độ của application
                downX = e.getX();
                downY = e.getY();

                isTouching = true;
                touchDown = true;
                break;

            // ACTION_UP(): Xử lý sự kiện cảm ứng
            case 1:
                if (!touchDown || !isTouching)
                    return false;
                touchDown = false;
                isTouching = false;

                // A drag during this gesture sets suppressTap, so the release that ends a drag is
                // not treated as a tap. The flag is cleared here for the next gesture.
                if (suppressTap) {
                    suppressTap = false;
                    break;
                }
                // Nếu liftOnTap = true, di chuyển phần tử
                if (liftOnTap)
                    animate();

                if (toggleOnTap) {
                    setSelected(!selected);
                }

                break;

            // ACTION_MOVE(): Người chơi di chuyển tự do
            case 2:
                // A move with no prior down is rejected. A move within 20 units of the down point
                // on both axes returns true without dragging or calling touchListener.
                if (!touchDown || !isTouching)
                    return false;

                // Nếu cử di chuyển < 20: không thục hiện kéo thả đối tượng
                if (Math.abs(downX - e.getX()) < 20 && Math.abs(downY - e.getY()) < 20)
                    return true;

                // Nếu draggable = true: Di chuyển vị trí đối tượng
                if (draggable) {
                    // startX/startY is where the item was grabbed, so the grab point stays under
                    // the finger. Example: grabbed at 10, finger at 110, so x becomes 100.
                    float newX = e.getX() - startX;
                    float newY = e.getY() - startY;

                    this.x = newX;
                    this.y = newY;

                    positionDirty = true;
                    boundsDirty = true;

                    suppressTap = true;
                }

                break;
        }

        if(touchListener != null)
	            touchListener.accept(this, e);

        return true;
	}
	
	/**
	 * Selecting adds the offset and deselecting subtracts it, so strict alternation returns the
	 * item to its spot. Scale is reset to 1 either way.
	 */
	private void applySelection(boolean select)
	{
		if (select)
		{
			alpha = 0.5f;
			scaleX = 1f;
			scaleY = 1f;
			x = x + offsetX;
			y = y + offsetY;
			positionDirty = true;
			boundsDirty = true;
			return;
		}

		// if not select
		alpha = 1f;
		scaleX = 1f;
		scaleY = 1f;
		x = x - offsetX;
		y = y - offsetY;
		positionDirty = true;
		boundsDirty = true;
	}
}
