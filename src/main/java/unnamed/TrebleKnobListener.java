/*
 * Turns the round knob's rotation into a level for band 0 of the service's equalizer and saves
 * that level in the activity's preferences.
 */
package unnamed;

import com.music.player.mp3.player.cut.equalizer.EQActivity;

public final class TrebleKnobListener
    implements com.music.player.mp3.player.cut.extras.roundbutton.RoundKnobButtonListener
{

    public TrebleKnobListener(EQActivity eqactivity)
    {
        activity = eqactivity;
    }

    @Override
    public final void onStateChange(boolean newstate)
    {
    }

    @Override
    public final void onRotate(int percentage)
    {
        // Exceptions are swallowed, so a failure while setting the band skips the save below.
        try
        {
            // Acts only on multiples of 5, and only when an equalizer exists.
            if(EQActivity.getService(activity).getEqualizer() != null && percentage % 5 == 0)
            {
                // Rotation is inverted: percentage = 25 gives level = 75.
                int level = 100 - percentage;
                short minLevel = EQActivity.getService(activity).getEqualizer().getBandLevelRange()[0];
                int maxLevel = EQActivity.getService(activity).getEqualizer().getBandLevelRange()[1];
                // Maps level linearly onto the band range. For a range of -1500..1500, level = 75
                // gives -1500 + 3000 * 75 / 100 = 750.
                int bandLevel = minLevel + (maxLevel - minLevel) * level / 100;
                EQActivity.getService(activity).getEqualizer().setBandLevel((short)0, (short)bandLevel);
                // The stored value is the inverted level, not the raw percentage.
                EQActivity.getPrefs(activity).edit().putInt(EQActivity.getTrebleKey(activity), level).commit();
            }
        }
        catch(Exception exception) { }
    }

    final EQActivity activity;
}
