package com.music.player.mp3.player.cut.equalizer;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
public class MySpinner extends Spinner {
    public MySpinner(Context c) { super(c); }
    public MySpinner(Context c, AttributeSet a) { super(c, a); }
}
