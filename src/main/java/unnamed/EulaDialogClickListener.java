/*
 * Button handler for an AppEULA dialog: it closes the dialog, then sets the activity's requested
 * orientation back to following the sensor.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import com.music.player.mp3.player.cut.AppEULA;

public final class EulaDialogClickListener implements DialogInterface.OnClickListener
{
    final AppEULA eula;

    public EulaDialogClickListener(AppEULA eula)
    {
        this.eula = eula;
    }
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i)
    {
        dialogInterface.dismiss();
        // The activity is reached through the eula object given at construction.
        AppEULA.getActivity(this.eula).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
