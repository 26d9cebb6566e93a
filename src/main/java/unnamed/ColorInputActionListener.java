package unnamed;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.music.player.mp3.player.cut.colorpick.ColorPickerDialog;
import com.music.player.mp3.player.cut.colorpick.ColorPickerPreference;

/**
 * Applies the typed hex colour when the keyboard's Done action fires.
 */
public final class ColorInputActionListener implements TextView.OnEditorActionListener
{

    public ColorInputActionListener(ColorPickerDialog colorpickerdialog)
    {
        colorPickerDialog = colorpickerdialog;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 6 is EditorInfo.IME_ACTION_DONE. Any other action returns false, so default handling
        // continues.
        if(i != 6)
            return false;
        InputMethodManager inputmethodmanager = (InputMethodManager)textview.getContext().getSystemService("input_method");
        IBinder ibinder = textview.getWindowToken();
        inputmethodmanager.hideSoftInputFromWindow(ibinder, 0);
        String s = ColorPickerDialog.getHexField(colorPickerDialog).getText().toString();
        if(s.length() > 5 && s.length() < 10) {
            try {
                // Text that cannot be parsed throws IllegalArgumentException and falls through to
                // the red-text path below.
                i = ColorPickerPreference.convertToColorInt(s.toString());

                ColorPickerDialog.getColorPicker(colorPickerDialog).setColor(i, true);
                // A valid colour restores the normal text colour in the field.
                ColorPickerDialog.getHexField(colorPickerDialog).setTextColor(ColorPickerDialog.getHexTextColor(colorPickerDialog));
                return true;
            } catch(IllegalArgumentException ex) {
            }
        }
        // text that is not a valid color is shown in red
        ColorPickerDialog.getHexField(colorPickerDialog).setTextColor(-65536);
        // The event is consumed whether or not the text parsed.
        return true;
    }

    final ColorPickerDialog colorPickerDialog;
}
