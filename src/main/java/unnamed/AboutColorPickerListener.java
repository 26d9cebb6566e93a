/*
 * On click, reads a text from the about activity's string resources and shows it in a new AppEULA
 * dialog with a fixed title; nothing is kept between clicks.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutColorPickerListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutColorPickerListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String colorpic = this.activity.getResources().getString(R.string.colorpick);
        new AppEULA(this.activity, "Color picker", colorpic).show();
    }
}
