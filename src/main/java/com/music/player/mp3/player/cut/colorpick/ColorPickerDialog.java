package com.music.player.mp3.player.cut.colorpick;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.view.View;
public class ColorPickerDialog extends Dialog {
    public ColorPickerDialog(Context c, int color) { super(c); }
    public static EditText getHexField(ColorPickerDialog d) { throw new UnsupportedOperationException(); }
    public static Picker getColorPicker(ColorPickerDialog d) { throw new UnsupportedOperationException(); }
    public static int getHexTextColor(ColorPickerDialog d) { throw new UnsupportedOperationException(); }
    public static class Picker extends View { public Picker(Context c) { super(c); } public void setColor(int c, boolean cb) { } }
}
