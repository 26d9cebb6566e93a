/*
 * Builds a small dialog in code: a ColorPickerView, a single-line hex field and an OK button
 * stacked vertically. The view reports each change to this dialog's onColorChanged, which rewrites
 * the hex text only while the field is enabled. OK hands the view's colour to the dialog's own
 * listener and dismisses. The static getters expose the field, the view and the field's normal
 * text colour to code outside the class. The current colour survives a restart in the saved state
 * under "new_color".
 */
package com.music.player.mp3.player.cut.colorpick;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

import unnamed.ColorInputActionListener;

/**
 * The colour view, a hex field (hidden unless enabled; Done applies the typed colour through
 * ColorInputActionListener) and OK, which reports the colour to the listener and closes.
 */
public class ColorPickerDialog extends Dialog implements ColorPickerView.OnColorChangedListener, View.OnClickListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private ColorPickerView colorPicker;
    private EditText hexField;
    private boolean hexValueEnabled = false;
    /**
     * The field's normal text colour, which a valid colour restores after invalid text showed red.
     */
    private int hexTextColor;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 10 dp of padding in pixels; at density 2 this is 20 px on every side.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        colorPicker = new ColorPickerView(context);
        layout.addView(colorPicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hexField = new EditText(context);
        hexField.setSingleLine(true);
        hexField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        hexField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        hexField.setOnEditorActionListener(new ColorInputActionListener(this));
        hexField.setVisibility(View.GONE);
        // Read before anything recolours the field, so this is the theme's default text colour.
        hexTextColor = hexField.getTextColors().getDefaultColor();
        layout.addView(hexField, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        layout.addView(ok, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
        // The listener is attached before setColor so that its callback reaches onColorChanged;
        // while the hex field is still disabled, that call changes nothing visible.
        colorPicker.setOnColorChangedListener(this);
        colorPicker.setColor(color, true);
    }

    public static EditText getHexField(ColorPickerDialog dialog) {
        return dialog.hexField;
    }

    public static ColorPickerView getColorPicker(ColorPickerDialog dialog) {
        return dialog.colorPicker;
    }

    public static int getHexTextColor(ColorPickerDialog dialog) {
        return dialog.hexTextColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setHexValueEnabled(boolean enable) {
        hexValueEnabled = enable;
        hexField.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // Fills the field now, because onColorChanged skipped every update while it was
            // disabled.
            updateHexValue(getColor());
        }
    }

    public int getColor() {
        return colorPicker.getColor();
    }

    /**
     * #RRGGBB.
     */
    private void updateHexValue(int color) {
        // Masking off alpha leaves six hex digits, so 0x80FF0000 shows as "#FF0000" and any alpha
        // is not shown.
        hexField.setText(String.format(Locale.US, "#%06X", color & 0xffffff));
        // Restores the normal colour in case earlier invalid text left the field red.
        hexField.setTextColor(hexTextColor);
    }

    /**
     * From the colour view: the picked colour is shown in the hex field.
     */
    @Override
    public void onColorChanged(int color) {
        if (hexValueEnabled) {
            updateHexValue(color);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Reports the colour held by the view; text typed in the field counts only once Done
            // has applied it to the view.
            listener.onColorChanged(getColor());
        }
        dismiss();
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // The key must match the one read in onRestoreInstanceState.
        state.putInt("new_color", getColor());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Passing true refreshes the hex field through onColorChanged when it is enabled.
        colorPicker.setColor(savedInstanceState.getInt("new_color"), true);
    }
}
