/*
 * Syncs the bottom area of the main screen with playback: it chooses between the search holder and
 * the mini player and tells the activity about the current song. The static refresh flag in
 * common_class can force that song callback even when no song is loaded.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;

public final class MainUpdateRunnable implements Runnable
{
    final MainActivity activity;

    public MainUpdateRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // With no service or a paused activity, search is shown and the mini player is hidden,
        // without touching the service.
        if ((!MDService.hasInstance() || MainActivity.isPaused(this.activity)))
        {
            MainActivity.getSearchHolder(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.GONE);
        }
        else
        {
            AudioFile audiofile = MDService.get(this.activity).get_currentsong();
            // The refresh flag alone also triggers an update, and then onSongChange receives null.
            if ((audiofile != null) || (common_class.refreshneededforlib))
            {
                // The flag is cleared before the callback, so one request produces one refresh.
                common_class.refreshneededforlib = false;
                this.activity.onSongChange(audiofile);
                // Typed search text keeps the search bar visible even while a song is loaded.
                if ((MainActivity.getSearchEditText(this.activity) != null)
                        && (MainActivity.getSearchEditText(this.activity).getText().length() > 0))
                {
                    MainActivity.getSearchHolder(this.activity).setVisibility(View.VISIBLE);
                    MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.GONE);
                }
                else
                {
                    MainActivity.getSearchHolder(this.activity).setVisibility(View.GONE);
                    MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // A null close image is skipped; search is then shown, because there is no song.
                if (MainActivity.getCloseImage(this.activity) != null)
                {
                    MainActivity.getCloseImage(this.activity).setVisibility(View.GONE);
                }
                MainActivity.getSearchHolder(this.activity).setVisibility(View.VISIBLE);
                MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.GONE);
            }
        }
    }
}
