/*
 * Handles drag gestures on rows without a floating picture. The handle test in
 * onInterceptTouchEvent sets dragPosition and obtains a velocity tracker; onTouchEvent then feeds
 * every event of the gesture to the tracker. On release, the adapter, which must implement
 * DragAdapter, either removes or moves the item. Up and cancel both recycle the tracker and clear
 * dragPosition.
 */
package com.music.player.mp3.player.cut.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows are dragged by their handle, the row's left compound drawable. Dropping on
 * another row calls the adapter's move; a fast fling to the right calls its remove.
 */
public class listviewDrag extends ListView {

    /**
     * INVALID_POSITION outside a drag; onTouchEvent tests it to choose between drag handling and
     * normal list behaviour.
     */
    private int dragPosition = INVALID_POSITION;
    private VelocityTracker velocityTracker;

    public listviewDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DragAdapter {
        void move(int from, int to);

        void remove(int position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // The handle is the area left of the text that getCompoundPaddingLeft covers, meaning
            // the drawable plus its padding.
            if (row instanceof TextView && ((TextView) row).getCompoundDrawables()[0] != null
                    && ev.getX() < ((TextView) row).getCompoundPaddingLeft()) {
                dragPosition = position;
                velocityTracker = VelocityTracker.obtain();
                // Claims the gesture so the later events come to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // This cast fails unless the adapter implements DragAdapter.
                DragAdapter adapter = (DragAdapter) getAdapter();
                int to = pointToPosition(getWidth() / 2, (int) ev.getY());
                // Pixels per second, rightward positive.
                if (velocityTracker.getXVelocity() > 1000) {
                    // A flick to the right faster than 1000 px/s wins over a move, even when the
                    // finger ends on another row.
                    adapter.remove(dragPosition);
                } else if (to != INVALID_POSITION) {
                    // A release outside every row, without a fling, changes nothing.
                    adapter.move(dragPosition, to);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up reaches this line by falling through, so every drag returns its tracker
                // exactly once.
                velocityTracker.recycle();
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }
}
