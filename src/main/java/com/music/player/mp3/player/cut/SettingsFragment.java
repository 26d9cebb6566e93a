package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
public class SettingsFragment extends PreferenceActivity {
    public static class Prefs1Fragment extends PreferenceFragment { }
}
