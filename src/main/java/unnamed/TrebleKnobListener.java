package unnamed;

import com.music.player.mp3.player.cut.equalizer.EQActivity;

/**
 * Knob listener that writes band 0 of the equalizer and stores the value under the treble key.
 */
public final class TrebleKnobListener
    implements com.music.player.mp3.player.cut.extras.roundbutton.RoundKnobButtonListener
{

    public TrebleKnobListener(EQActivity eqactivity)
    {
        activity = eqactivity;
    }

    @Override
    public final void onStateChange(boolean flag)
    {
    }

    @Override
    public final void onRotate(int i)
    {
        try
        {
            // Only every fifth step is applied, which limits equalizer calls while the knob turns.
            if(EQActivity.getService(activity).getEqualizer() != null && i % 5 == 0)
            {
                // Rotation is inverted: i = 25 gives j = 75.
                int j = 100 - i;
                short k = EQActivity.getService(activity).getEqualizer().getBandLevelRange()[0];
                int l = EQActivity.getService(activity).getEqualizer().getBandLevelRange()[1];
                // Maps j linearly onto the band range. For a range of -1500..1500, j = 75 gives
                // -1500 + 3000 * 75 / 100 = 750.
                int i1 = k + (l - k) * j / 100;
                EQActivity.getService(activity).getEqualizer().setBandLevel((short)0, (short)i1);
                EQActivity.getPrefs(activity).edit().putInt(EQActivity.getTrebleKey(activity), j).commit();
            }
        }
        catch(Exception exception) { }
    }

    final EQActivity activity;
}
