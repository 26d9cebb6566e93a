package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
public class listviewDrag extends ListView {
    public listviewDrag(Context c, AttributeSet a) { super(c, a); }
    public interface DragAdapter { void move(int from, int to); void remove(int position); }
}
