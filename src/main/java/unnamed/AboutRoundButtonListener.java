/*
 * On click, loads a string resource through the about activity and shows it in a new AppEULA
 * dialog with a fixed literal title; each click builds its own dialog.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.AppEULA;
import com.xiaxuedis.futamusicplayer.R;

public final class AboutRoundButtonListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutRoundButtonListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        String roundbutton = this.activity.getResources().getString(R.string.roundbtn);
        new AppEULA(this.activity, "Roundbutton", roundbutton).show();
    }
}
