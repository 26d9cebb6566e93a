/*
 * Turns a fast rightward fling during a drag in a draglist into removal of the dragged item. Every
 * fling while a drag view exists is reported as consumed, whether or not an item is removed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.music.player.mp3.player.cut.extras.draglist;

public final class DragListGestureListener extends GestureDetector.SimpleOnGestureListener{

    final draglist dragList;

    public DragListGestureListener(draglist dragList){
        this.dragList=dragList;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
        final boolean isFling;
        if(draglist.getDragView(dragList)!=null){
            // velocityX is in pixels per second and positive to the right, so leftward flings
            // never remove an item.
            if(velocityX>1000){
                final Rect temp=draglist.getTempRect(dragList);
                draglist.getDragView(dragList).getDrawingRect(temp);
                // a fast fling ending in the right third of the view removes the dragged item
                if(e2.getX()>temp.right*2/3){
                    // The drag is cancelled before the item is removed and the state is reset
                    // after; with a drawing rect whose right edge is 900, the fling must end past
                    // x 600.
                    draglist.cancelDrag(dragList);
                    draglist.getItems(dragList).remove(draglist.getDragPosition(dragList));
                    draglist.resetDragState(dragList);
                }
            }
            isFling=true;
        }else{
            isFling=false;
        }
        return isFling;
    }
}
