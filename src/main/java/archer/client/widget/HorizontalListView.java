/*
 * All scrolling happens in onLayout: it applies a pending data change and the scroller's position,
 * clamps to 0..maxX, moves children that left the view into spare, fetches new children through
 * addChild (reusing spare views) and places them from displayOffset. setAdapter and a data
 * invalidation go through restart, which empties the view; a data change only sets a flag so the
 * next layout keeps the scroll position. handleDown and handleFling drive the scroller, and while
 * it runs each layout posts HorizontalListLayoutTask.
 */
package archer.client.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

import app.game.HorizontalGestureListener;
import app.game.HorizontalListLayoutTask;
import app.game.HorizontalListViewObserver;

/**
 * A list that scrolls sideways. Only the children in view exist; those that leave it are kept
 * for reuse. nextX is where the next layout pass scrolls to; children between leftViewIndex and
 * rightViewIndex (both exclusive) are shown.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	public ListAdapter adapter;
	/**
	 * nextX is the scroll position the next layout moves to, currentX the one last laid out; their
	 * difference is how far the children shift.
	 */
	public int nextX;
	private int currentX;
	private int leftViewIndex = -1;
	private int rightViewIndex;
	/**
	 * Unknown until the last item has been added; Integer.MAX_VALUE means no right bound yet.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * The x of the first child relative to this view's left edge; zero or less once children have
	 * scrolled off to the left.
	 */
	private int displayOffset;
	private boolean dataChanged;
	private final Scroller scroller;
	private final GestureDetector gestures;
	private final LinkedList<View> spare = new LinkedList<View>();
	private final DataSetObserver observer = new HorizontalListViewObserver(this);
	private OnItemClickListener clickListener;
	private OnItemSelectedListener selectedListener;
	private OnItemLongClickListener longClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new HorizontalGestureListener(this));
	}

	/**
	 * Only sets a flag; the rebuild waits for the next onLayout.
	 */
	public static void handleDataChanged(HorizontalListView view) {
		view.dataChanged = true;
	}

	public static void handleDataInvalidated(HorizontalListView view) {
		view.restart();
	}

	public static int getLeftViewIndex(HorizontalListView view) {
		return view.leftViewIndex;
	}

	public static OnItemClickListener getItemClickListener(HorizontalListView view) {
		return view.clickListener;
	}

	public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
		return view.selectedListener;
	}

	public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
		return view.longClickListener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		selectedListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		longClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		// The old adapter loses the observer so its changes no longer reach this view.
		if (adapter != null)
			adapter.unregisterDataSetObserver(observer);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		restart();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Synchronized like onLayout and the fling, so a reset never interleaves with a layout pass.
	 */
	private synchronized void restart() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = currentX = nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		// restart zeroes currentX, so the old position is restored into nextX; e.g. currentX 300
		// gives currentX 0, nextX 300, dx -300, and the list refills from item 0 shifted 300 to
		// the left.
		if (dataChanged) {
			int x = currentX;
			restart();
			nextX = x;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset())
			nextX = scroller.getCurrX();
		// Example: with maxX 500 a fling reaching 620 is clamped to 500 and the scroller stopped,
		// so the list does not move past its last item.
		if (nextX <= 0 || nextX >= maxX) {
			nextX = Math.max(0, Math.min(nextX, maxX));
			scroller.forceFinished(true);
		}
		// Negative when scrolling forward: currentX 100 and nextX 140 give dx -40, so every child
		// moves 40 to the left.
		int dx = currentX - nextX;
		// Children scrolled out of view go to spare.
		while (getChildCount() > 0 && getChildAt(0).getRight() + dx <= 0) {
			displayOffset += getChildAt(0).getMeasuredWidth();
			spare.offer(getChildAt(0));
			removeViewInLayout(getChildAt(0));
			leftViewIndex++;
		}
		while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() + dx >= getWidth()) {
			spare.offer(getChildAt(getChildCount() - 1));
			removeViewInLayout(getChildAt(getChildCount() - 1));
			rightViewIndex--;
		}
		// Children coming into view are added on either side.
		int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
		// When the last item is added, its right edge fixes maxX: currentX 0, right edge 900 and
		// width 480 give maxX 420; Math.max keeps it 0 when all items fit.
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			edge += addChild(rightViewIndex, -1);
			if (rightViewIndex == adapter.getCount() - 1)
				maxX = Math.max(0, currentX + edge - getWidth());
			rightViewIndex++;
		}
		edge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
		// leftViewIndex is the item just left of the first shown child, so -1 means item 0 is
		// shown and nothing is left to add.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			int width = addChild(leftViewIndex, 0);
			edge -= width;
			displayOffset -= width;
			leftViewIndex--;
		}
		// Applies the scroll shift after the added left children have moved displayOffset back by
		// their widths.
		displayOffset += dx;
		int x = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		currentX = nextX;
		// While a fling runs, the posted task keeps layout going so the list moves again each
		// frame.
		if (!scroller.isFinished())
			post(new HorizontalListLayoutTask(this));
	}

	/**
	 * index -1 appends and 0 prepends; the spare view (null if none) goes to the adapter for
	 * reuse, and the child is measured at most as large as this view before its width is returned.
	 */
	private int addChild(int position, int index) {
		View child = adapter.getView(position, spare.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, index, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child.getMeasuredWidth();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit | makes the gesture detector see every event even when a child has
		// consumed it.
		return super.dispatchTouchEvent(ev) | gestures.onTouchEvent(ev);
	}

	/**
	 * Stops a running fling so a touch holds the list where it is.
	 */
	public boolean handleDown() {
		scroller.forceFinished(true);
		return true;
	}

	/**
	 * The velocity is negated because a leftward swipe (negative velocity) must raise the scroll
	 * position; the fling is bounded to 0..maxX.
	 */
	public boolean handleFling(float velocityX) {
		synchronized (this) {
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
