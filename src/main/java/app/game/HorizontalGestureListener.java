/*
 * Gesture handling for a horizontal list view. Down and fling events go straight to the view, and
 * a scroll moves its pending x offset and requests a new layout. Taps and long presses are matched
 * to a child by screen position, and the first match is reported to the view's item listeners.
 */
package app.game;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import archer.client.widget.HorizontalListView;

public final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final HorizontalListView view;
	
	public HorizontalGestureListener(HorizontalListView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return view.handleDown();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return view.handleFling(velocityX);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		synchronized(view){
			// The scroll distance is added to nextX inside a block synchronized on the view; the
			// new position takes effect in the layout that requestLayout schedules.
			view.nextX += (int)distanceX;
		}
		view.requestLayout();
		
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
		// Only the first child under the touch is reported. With a left view index of 4, the child
		// at index 2 maps to adapter position 4 + 1 + 2 = 7.
		for(int index = 0; index < view.getChildCount(); index++){
			View child = view.getChildAt(index);
    		if (isTouchInside(e, child)) {
    			// The click and selected listeners both fire for the same child, each only if it
    			// is set.
    			if (HorizontalListView.getItemClickListener(view) != null) {
    				HorizontalListView.getItemClickListener(view).onItemClick(view, child, HorizontalListView.getLeftViewIndex(view) + 1 + index, view.adapter.getItemId(HorizontalListView.getLeftViewIndex(view) + 1 + index));
				}
    			if (HorizontalListView.getItemSelectedListener(view) != null) {
    				HorizontalListView.getItemSelectedListener(view).onItemSelected(view, child, HorizontalListView.getLeftViewIndex(view) + 1 + index, view.adapter.getItemId(HorizontalListView.getLeftViewIndex(view) + 1 + index));
				}
    			break;
    		}
    	}
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {

		// Uses the same hit test and position formula as a tap, but only the long-click listener
		// is told.
		int childCount = view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = view.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (HorizontalListView.getItemLongClickListener(view) != null) {
					HorizontalListView.getItemLongClickListener(view).onItemLongClick(view, child, HorizontalListView.getLeftViewIndex(view) + 1 + i, view.adapter.getItemId(HorizontalListView.getLeftViewIndex(view) + 1 + i));
				}
				break;
			}
       }
	}
	
	/**
	 * Compares raw screen coordinates with the child's on-screen bounds, so the result does not
	 * depend on the scroll offset or the parent's position. Rect.contains counts the left and top
	 * edges as inside and the right and bottom edges as outside.
	 */
	private static boolean isTouchInside(MotionEvent e, View view){
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int right = left + view.getWidth();
		int top = location[1];
		int bottom = top + view.getHeight();
		rect.set(left, top, right, bottom);
		int rawX = (int) e.getRawX();
		int rawY = (int) e.getRawY();
		return rect.contains(rawX, rawY);
	}

}
