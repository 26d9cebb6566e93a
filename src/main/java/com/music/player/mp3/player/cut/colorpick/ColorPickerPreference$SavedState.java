package com.music.player.mp3.player.cut.colorpick;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.SavedStateCreator;

public class ColorPickerPreference$SavedState extends Preference.BaseSavedState {

    public ColorPickerPreference$SavedState(Parcel source) {
        super(source);
        bundle = source.readBundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass state, then the bundle; the Parcel constructor reads them back in
        // this same order.
        super.writeToParcel(dest, flags);
        dest.writeBundle(bundle);
    }

    Bundle bundle;

    public ColorPickerPreference$SavedState(Parcelable superState) {
        super(superState);
    }

    public static final Parcelable.Creator<ColorPickerPreference$SavedState> CREATOR = new SavedStateCreator();

}
