/*
 * Handles the Done key on the color picker's hex field. It hides the soft keyboard, tries to parse
 * the typed hex text as a color, and then either moves the picker to that color or marks the text
 * red.
 */
package unnamed;

import android.graphics.Color;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.music.player.mp3.player.cut.colorpick.ColorPickerDialog;
import com.music.player.mp3.player.cut.colorpick.ColorPickerPreference;

public final class ColorInputActionListener implements TextView.OnEditorActionListener
{

    public ColorInputActionListener(ColorPickerDialog colorpickerdialog)
    {
        colorPickerDialog = colorpickerdialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Any action other than Done returns false, so default handling continues.
        if(actionId != EditorInfo.IME_ACTION_DONE)
            return false;
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        InputMethodManager inputmethodmanager = (InputMethodManager)v.getContext().getSystemService("input_method");
        IBinder ibinder = v.getWindowToken();
        inputmethodmanager.hideSoftInputFromWindow(ibinder, 0);
        String hexText = ColorPickerDialog.getHexField(colorPickerDialog).getText().toString();
        // Only text of 6 to 9 characters is parsed, so "#FFF" turns red without a parse attempt; a
        // parse that throws IllegalArgumentException also falls through to the red marking.
        if(hexText.length() > 5 && hexText.length() < 10) {
            try {
                ColorPickerDialog.getColorPicker(colorPickerDialog).setColor(ColorPickerPreference.convertToColorInt(hexText), true);
                // Restores the dialog's normal text color, clearing any earlier red marking.
                ColorPickerDialog.getHexField(colorPickerDialog).setTextColor(ColorPickerDialog.getHexTextColor(colorPickerDialog));
                return true;
            } catch(IllegalArgumentException ex) {
            }
        }
        // text that is not a valid color is shown in red
        ColorPickerDialog.getHexField(colorPickerDialog).setTextColor(Color.RED);
        // The Done action is consumed here whether or not the color was accepted.
        return true;
    }

    final ColorPickerDialog colorPickerDialog;
}
