/*
 * Reorders list rows by touch. onInterceptTouchEvent claims a touch that lands on a row's handle
 * and opens the drag, so the rest of that gesture reaches onTouchEvent. There the gesture detector
 * sees each event first; moves then track the finger, and an up or cancel closes the drag. A
 * non-null dragView marks a running drag, and dragPosition holds the dragged item until
 * resetState. The static accessors open this private state to code outside the class.
 */
package com.music.player.mp3.player.cut.extras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.xiaxuedis.futamusicplayer.R;

import java.util.List;

import unnamed.DragListGestureListener;

/**
 * A list whose rows are dragged by their drag_img handle. A picture of the row follows the
 * finger in its own window; the drop hands the dragged and the target position to the
 * DropListener. A fling to the right while dragging removes the item from the list (see
 * DragListGestureListener).
 */
public class draglist extends ListView {

    /**
     * The floating row picture. It is non-null exactly while its window is added, and onTouchEvent
     * uses that to tell a drag from ordinary scrolling.
     */
    private ImageView dragView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * One rectangle kept for reuse instead of being allocated per event; outside code reaches it
     * through getTempRect.
     */
    private final Rect tempRect = new Rect();
    /**
     * Raw list set through setItems; null until then.
     */
    private List items;
    /** The dragged item; INVALID_POSITION when no drag runs. */
    private int dragPosition = INVALID_POSITION;
    /** The row under the finger. */
    private int dropPosition;
    /** The finger's distance from the dragged row's top. */
    private int dragPointY;
    private DropListener dropListener;
    private final GestureDetector gestureDetector;

    public draglist(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector's listener is handed this list, so it can act on a running drag.
        gestureDetector = new GestureDetector(context, new DragListGestureListener(this));
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * The list the adapter shows; a fling removes from it.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public static ImageView getDragView(draglist list) {
        return list.dragView;
    }

    public static Rect getTempRect(draglist list) {
        return list.tempRect;
    }

    public static void cancelDrag(draglist list) {
        list.stopDragging();
    }

    public static List getItems(draglist list) {
        return list.items;
    }

    public static int getDragPosition(draglist list) {
        return list.dragPosition;
    }

    public static void resetDragState(draglist list) {
        list.resetState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch between rows or past the last one gives INVALID_POSITION, and then there is
            // no row and no drag.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // Child views are indexed from the first visible row: position 12 with 10 as the first
            // visible row is child 2.
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            View handle = row == null ? null : row.findViewById(R.id.drag_img);
            // Only a touch left of the handle's right edge starts a drag; elsewhere the list
            // scrolls and clicks as usual.
            if (handle != null && ev.getX() < handle.getRight()) {
                dragPosition = position;
                dropPosition = position;
                // This is set before startDragging, which places the picture from it. Example: a
                // touch at y 130 on a row whose top is 100 gives 30, so the picture's top stays 30
                // px above the finger.
                dragPointY = (int) ev.getY() - row.getTop();
                startDragging(row, (int) ev.getRawY());
                // Returning true sends the rest of this gesture to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag running, the list behaves normally.
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        // The detector sees every drag event first, so a fling can end the drag before the move
        // and up handling below.
        gestureDetector.onTouchEvent(ev);
        // A fling may have ended the drag already.
        if (dragView == null) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // This uses raw screen y, because the window is placed with TOP|LEFT gravity in
                // screen coordinates, minus the grab offset.
                windowParams.y = (int) ev.getRawY() - dragPointY;
                windowManager.updateViewLayout(dragView, windowParams);
                // The list's horizontal middle is probed, so only the finger's height picks the
                // row. Over a gap, the last valid row is kept.
                int position = pointToPosition(getWidth() / 2, (int) ev.getY());
                if (position != INVALID_POSITION) {
                    dropPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The window comes down on both up and cancel. Only an up counts as a drop; a
                // cancel leaves the order unchanged.
                stopDragging();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dropListener != null) {
                    dropListener.drop(dragPosition, dropPosition);
                }
                // This runs after drop, so the adapter redraws whatever order the listener left.
                resetState();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragging(View row, int rawY) {
        // Copies the row as it looks now, so the picture stays fixed while the list rebinds rows.
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.y = rawY - dragPointY;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window is neither touchable nor focusable, so touches pass through to the list
        // underneath, which keeps receiving the move and up events.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        dragView = new ImageView(getContext());
        dragView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // windowParams and dragView must both be set before the view is added.
        windowManager.addView(dragView, windowParams);
    }

    private void stopDragging() {
        // Must only run while dragView is non-null; nulling it ends the drag as far as
        // onTouchEvent is concerned.
        windowManager.removeView(dragView);
        dragView = null;
    }

    /**
     * Ends the drag and shows the list as it now is.
     */
    private void resetState() {
        // The cast below requires the list's adapter to be a BaseAdapter.
        dragPosition = INVALID_POSITION;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
