/*
 * Captures the generic type ArrayList<PresetArray> as a Gson TypeToken, so a JSON preset list can
 * be read back with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.music.player.mp3.player.cut.equalizer.PresetArray;

import java.util.ArrayList;

public final class PresetListTypeToken extends TypeToken<ArrayList<PresetArray>>
{

    public PresetListTypeToken(EQActivity eqactivity)
    {
        activity = eqactivity;
    }

    final EQActivity activity;
}
