/*
 * On click, reads a string resource through the about activity and shows it in a new AppEULA
 * dialog whose title is a fixed literal; every click builds a separate dialog instance.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutImageLoaderListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutImageLoaderListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String imageloader = this.activity.getResources().getString(R.string.imageloader);
        new AppEULA(this.activity, "Universal Image Loader (c) 2011-2014, Jordan Ellis", imageloader).show();
    }
}
