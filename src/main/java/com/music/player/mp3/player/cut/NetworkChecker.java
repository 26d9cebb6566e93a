package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
public class NetworkChecker {
    public NetworkChecker(Context context) { }
    public boolean isConnectingToInternet() { throw new UnsupportedOperationException(); }
}
