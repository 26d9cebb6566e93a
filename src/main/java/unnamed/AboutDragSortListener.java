/*
 * On click, loads a string resource through the about activity and shows it in a fresh AppEULA
 * dialog under a fixed title; each click builds a new dialog.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutDragSortListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutDragSortListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String dragsort = this.activity.getResources().getString(R.string.drgsrtlst);
        new AppEULA(this.activity, "Drag Sort List", dragsort).show();
    }
}
