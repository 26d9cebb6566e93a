package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Activity;
public class roundsingletons {
    public static roundsingletons getInstance() { return new roundsingletons(); }
    public void InitGUIFrame(Activity a) { }
    public int Scale(int v) { return v; }
}
