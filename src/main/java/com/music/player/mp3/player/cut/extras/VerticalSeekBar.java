package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context c) { super(c); }
    public VerticalSeekBar(Context c, AttributeSet a) { super(c, a); }
}
