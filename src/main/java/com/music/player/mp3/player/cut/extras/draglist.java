package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListView;
import java.util.List;
public class draglist extends ListView {
    public draglist(Context c, AttributeSet a) { super(c, a); }
    public interface DropListener { void drop(int from, int to); }
    public static ImageView getDragView(draglist d) { throw new UnsupportedOperationException(); }
    public static Rect getTempRect(draglist d) { throw new UnsupportedOperationException(); }
    public static void cancelDrag(draglist d) { throw new UnsupportedOperationException(); }
    public static List getItems(draglist d) { throw new UnsupportedOperationException(); }
    public static int getDragPosition(draglist d) { throw new UnsupportedOperationException(); }
    public static void resetDragState(draglist d) { throw new UnsupportedOperationException(); }
}
