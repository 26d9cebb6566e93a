/*
 * Deletes the user preset at a spinner position. It drops the item from the adapter, removes the
 * matching entry from the shared user preset list, and writes the remaining list back to
 * preferences as JSON.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.music.player.mp3.player.cut.equalizer.SpinAdapter;
import com.music.player.mp3.player.cut.equalizer.common_eq;

public final class PresetDeleteListener implements android.view.View.OnClickListener
{

    public PresetDeleteListener(SpinAdapter spinadapter, int i)
    {
        adapter = spinadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        // User presets follow the MAX_PRESET built-ins, so position MAX_PRESET + k is user preset k.
        common_eq.Al_user_preset.remove(position - common_eq.MAX_PRESET);
        android.content.SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("abynew", Context.MODE_PRIVATE).edit();
        // The whole list is rewritten under "PresetArray", the same key name
        // SavePresetConfirmListener writes; commit writes synchronously.
        editor.putString("PresetArray", (new Gson()).toJson(common_eq.Al_user_preset));
        editor.commit();
    }

    final SpinAdapter adapter;
    private final int position;
}
