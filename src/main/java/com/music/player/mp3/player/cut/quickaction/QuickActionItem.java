package com.music.player.mp3.player.cut.quickaction;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.graphics.drawable.Drawable;
public class QuickActionItem {
    public QuickActionItem(int actionId, String title, Drawable icon) { }
}
