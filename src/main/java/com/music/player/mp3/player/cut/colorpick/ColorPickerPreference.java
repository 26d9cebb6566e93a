package com.music.player.mp3.player.cut.colorpick;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
public class ColorPickerPreference extends Preference {
    public ColorPickerPreference(Context c, AttributeSet a) { super(c, a); }
    public static int convertToColorInt(String argb) { throw new UnsupportedOperationException(); }
}
