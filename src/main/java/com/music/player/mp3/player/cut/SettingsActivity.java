package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.preference.PreferenceActivity;
public class SettingsActivity extends PreferenceActivity { }
