package com.music.player.mp3.player.cut;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.xiaxuedis.futamusicplayer.R;

/**
 * The settings below API 11, where PreferenceActivity has no fragments: the same preferences as
 * SettingsFragment.Prefs1Fragment.
 */
public class SettingsActivity extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
