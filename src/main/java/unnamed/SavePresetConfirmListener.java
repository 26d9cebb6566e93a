/*
 * Saves the current equalizer slider positions as a named user preset when the dialog's save
 * button is pressed. The name is stored in the activity, the positions are read from its band
 * bars, and the new preset is appended to common_eq.Al_user_preset and to the activity's name list
 * before the whole list is saved.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.music.player.mp3.player.cut.equalizer.PresetArray;
import com.music.player.mp3.player.cut.equalizer.common_eq;
import com.music.player.mp3.player.cut.extras.VerticalSeekBar;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

final class SavePresetConfirmListener implements View.OnClickListener {
    final SavePresetClickListener owner;
    private final EditText nameField;
    private final Dialog dialog;

    SavePresetConfirmListener(SavePresetClickListener owner, EditText nameField,
                              Dialog dialog) {
        this.owner = owner;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EQActivity.setPresetName(owner.activity, nameField.getText().toString());
        if (EQActivity.getPresetName(owner.activity) != null) {
            // Band values are stored as the bars' raw progress in bar order, as strings; bars at
            // 50 and 80 give ["50", "80"].
            ArrayList<String> bandLevels = new ArrayList<String>();
            for (int i = 0; i < EQActivity.getBandBars(owner.activity).size(); i++) {
                bandLevels.add(String.valueOf(((VerticalSeekBar) EQActivity.getBandBars(owner.activity).get(i)).getProgress()));
            }
            PresetArray preset = new PresetArray(EQActivity.getPresetName(owner.activity), bandLevels);
            common_eq.Al_user_preset.add(preset);
            EQActivity.getPresetNames(owner.activity).add(preset.name);
            android.content.SharedPreferences.Editor editor = EQActivity.getPrefs(owner.activity).edit();
            // The full list is written as JSON, replacing the earlier value of "PresetArray".
            editor.putString("PresetArray", (new Gson()).toJson(common_eq.Al_user_preset));
            editor.commit();
            Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.saved),
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            // The dialog stays open in this branch so the user can enter a name and try again.
            Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.preset_name),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
