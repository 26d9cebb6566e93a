package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
public class ExternalbuttonReceiver extends BroadcastReceiver {
    public static void registerMediaButton(Context c) { }
    public static void setInCall(boolean b) { }
    public static boolean processKey(Context c, KeyEvent e) { throw new UnsupportedOperationException(); }
    @Override public void onReceive(Context c, Intent i) { }
}
