package com.music.player.mp3.player.cut.mp3trimmer;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Activity;
public class AudioEditor extends Activity { }
