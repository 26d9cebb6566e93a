/*
 * On click, reads a text from the about activity's resources and opens it in a fresh AppEULA
 * dialog under a fixed title; nothing is stored between clicks.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutRingdroidListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutRingdroidListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String ringdroid = this.activity.getResources().getString(R.string.ringdrd);
        new AppEULA(this.activity, "Ringdroid", ringdroid).show();
    }
}
