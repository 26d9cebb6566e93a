package com.music.player.mp3.player.cut.quickaction;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.view.View;
public class QuickActionPopup {
    public QuickActionPopup(Context context, int orientation) { }
    public void addActionItem(QuickActionItem item) { }
    public void setOnActionItemClickListener(OnActionItemClickListener listener) { }
    public void show(View anchor) { throw new UnsupportedOperationException(); }
    public static interface OnActionItemClickListener { void onItemClick(QuickActionPopup source, int pos, int actionId); }
}
