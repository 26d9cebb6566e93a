package com.music.player.mp3.player.cut;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import com.xiaxuedis.futamusicplayer.R;

/**
 * The settings on API 11 and later. The menus open it straight on Prefs1Fragment with
 * EXTRA_SHOW_FRAGMENT and EXTRA_NO_HEADERS, so it has no headers of its own.
 */
public class SettingsFragment extends PreferenceActivity {

    /**
     * Since API 19 a PreferenceActivity opens only the fragments it accepts here.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return Prefs1Fragment.class.getName().equals(fragmentName);
    }

    public static class Prefs1Fragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
