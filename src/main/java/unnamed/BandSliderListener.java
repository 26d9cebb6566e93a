/*
 * Applies a seek bar's position to one band of the equalizer held by the activity's service,
 * turning progress into a signed level centred on progress 50 and scaled by the given factor.
 */
package unnamed;

import android.widget.SeekBar;

import com.music.player.mp3.player.cut.equalizer.EQActivity;

public final class BandSliderListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    public BandSliderListener(EQActivity eqactivity, short band, float range)
    {
        activity = eqactivity;
        bandIndex = band;
        gainScale = range;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only every third progress value is applied, which limits equalizer calls while dragging;
        // progress 80 with gainScale 3000 sets (80 - 50) * 3000 / 100 = 900, and progress 50 sets
        // 0.
        if(progress % 3 == 0)
            EQActivity.getService(activity).getEqualizer().setBandLevel(bandIndex, (short)((progress - 50) * gainScale / 100F));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    final EQActivity activity;
    private final short bandIndex;
    private final float gainScale;
}
