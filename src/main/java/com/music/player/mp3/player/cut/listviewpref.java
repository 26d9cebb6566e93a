/*
 * A list preference whose summary is the label of the selected entry, and which calls
 * notifyChanged when its dialog closes so the shown summary refreshes.
 */
package com.music.player.mp3.player.cut;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class listviewpref extends ListPreference {


    public listviewpref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        return getEntry();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        notifyChanged();
    }
}
