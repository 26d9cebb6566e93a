/*
 * Keeps one colour int in step across storage, row and dialog. onSetInitialValue and the dialog's
 * OK both go through onColorChanged, which stores the colour, updates the field and rebinds the
 * row so onBindView redraws the swatch. A click builds a new dialog from the current value. While
 * a dialog is open, its state is saved with the preference's own and reopens it on restore.
 */
package com.music.player.mp3.player.cut.colorpick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.SavedStateCreator;

/**
 * A colour kept as an int under the preference's key, shown as a swatch and picked in a
 * ColorPickerDialog. The XML attribute hexValue (no namespace, "true") shows the dialog's hex
 * field. An open dialog survives a restart of the screen through SavedState.
 */
public class ColorPickerPreference extends Preference implements Preference.OnPreferenceClickListener, ColorPickerDialog.OnColorChangedListener {

    private ColorPickerDialog dialog;
    /**
     * Black until a value is set, and the fallback when nothing is stored yet.
     */
    private int value = Color.BLACK;
    private boolean hexValueEnabled = false;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOnPreferenceClickListener(this);
        if (attrs != null) {
            // A missing attribute gives null, which parseBoolean reads as false.
            hexValueEnabled = Boolean.parseBoolean(attrs.getAttributeValue(null, "hexValue"));
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Turns the XML default into a colour int, with black when it cannot be read.
        return a.getColor(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // A restore reads the stored int (falling back to value); otherwise the XML default is
        // used. Going through onColorChanged persists it and notifies listeners too.
        onColorChanged(restoreValue ? getPersistedInt(value) : (Integer) defaultValue);
    }

    /**
     * The swatch stands in the row's widget frame.
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            // A 31 dp square in pixels: at density 2.0 it is 62 px.
            int size = (int) (31 * getContext().getResources().getDisplayMetrics().density);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(value);
            // A rebound row may still hold an old swatch, so the frame is cleared before adding
            // the new one.
            widgetFrame.removeAllViews();
            widgetFrame.addView(swatch, size, size);
            widgetFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From the dialog's OK: keeps the colour and redraws the swatch.
     */
    @Override
    public void onColorChanged(int color) {
        if (isPersistent()) {
            persistInt(color);
        }
        value = color;
        callChangeListener(color);
        // The rebind makes onBindView draw the swatch in the new colour.
        notifyChanged();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        showDialog(null);
        return false;
    }

    private void showDialog(Bundle state) {
        // Each open builds a fresh dialog, seeded with the current colour.
        dialog = new ColorPickerDialog(getContext(), value);
        dialog.setOnColorChangedListener(this);
        if (hexValueEnabled) {
            dialog.setHexValueEnabled(true);
        }
        if (state != null) {
            // Restores the dialog's saved state before it is shown.
            dialog.onRestoreInstanceState(state);
        }
        dialog.show();
    }

    /**
     * "#RRGGBB" or "#AARRGGBB", the "#" optional. Anything else throws IllegalArgumentException.
     */
    public static int convertToColorInt(String argb) throws IllegalArgumentException {
        if (!argb.startsWith("#")) {
            // "FF0000" becomes "#FF0000" before parsing.
            argb = "#" + argb;
        }
        return Color.parseColor(argb);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // SavedState is written only while the dialog shows, so onRestoreInstanceState can tell
        // the two cases apart by type.
        if (dialog == null || !dialog.isShowing()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.bundle = dialog.onSaveInstanceState();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        showDialog(savedState.bundle);
    }

    public static class SavedState extends Preference.BaseSavedState {

        public SavedState(Parcel source) {
            super(source);
            // Reads in the order writeToParcel writes: the base state first, then the bundle.
            bundle = source.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(bundle);
        }

        Bundle bundle;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Parcelable needs this to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
