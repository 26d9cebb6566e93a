/*
 * Turns the round knob's rotation percentage into a bass boost strength on the activity's service
 * and saves the percentage in the activity's preferences.
 */
package unnamed;

import com.music.player.mp3.player.cut.equalizer.EQActivity;

public final class BassBoostKnobListener
    implements com.music.player.mp3.player.cut.extras.roundbutton.RoundKnobButtonListener
{

    public BassBoostKnobListener(EQActivity eqactivity)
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
        // Exceptions are swallowed; since the save follows setStrength, a failed set leaves the
        // stored value unchanged.
        try
        {
            // Acts only on multiples of 5 and only when a bass boost effect exists.
            if(percentage % 5 == 0 && EQActivity.getService(activity).getBassboost() != null)
            {
                // Strength is ten times the knob value, so percentage = 50 gives 500.
                EQActivity.getService(activity).getBassboost().setStrength((short)(percentage * 10));
                EQActivity.getPrefs(activity).edit().putInt(EQActivity.getBassKey(activity), percentage).commit();
            }
        }
        catch(Exception exception) { }
    }

    final EQActivity activity;
}
