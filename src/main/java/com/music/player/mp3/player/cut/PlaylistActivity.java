package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Activity;
public class PlaylistActivity extends Activity { }
