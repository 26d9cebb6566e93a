/*
 * Opens the dialog for naming a new equalizer preset and wires its save button to
 * SavePresetConfirmListener, which gets the name field and the dialog so it can read the name and
 * close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.xiaxuedis.futamusicplayer.R;

public final class SavePresetClickListener implements android.view.View.OnClickListener
{

    public SavePresetClickListener(EQActivity eqactivity)
    {
        activity = eqactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Clears any earlier preset name before the dialog is shown.
        EQActivity.setPresetName(activity, "");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_presetnameedit);
        EditText editText;
        editText = (EditText)dialog.findViewById(R.id.edt_presetname);
        ((Button)dialog.findViewById(R.id.btn_save)).setOnClickListener(new SavePresetConfirmListener(this, editText, dialog));
        dialog.show();
    }

    final EQActivity activity;
}
