package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.widget.RelativeLayout;
public class roundbutton extends RelativeLayout {
    public roundbutton(Context c, int stator, int rotorOn, int rotorOff, int w, int h) { super(c); }
    public void SetListener(RoundKnobButtonListener l) { }
    public void setRotorPercentage(int p) { }
    public interface RoundKnobButtonListener { void onStateChange(boolean newstate); void onRotate(int percentage); }
}
