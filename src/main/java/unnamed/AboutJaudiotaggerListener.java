/*
 * On click, loads a string resource through the about activity and shows it in a new AppEULA
 * dialog with a fixed title; each click creates its own dialog.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutJaudiotaggerListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutJaudiotaggerListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String jtager = this.activity.getResources().getString(R.string.jtager);
        new AppEULA(this.activity, "jaudiotagger", jtager).show();
    }
}
