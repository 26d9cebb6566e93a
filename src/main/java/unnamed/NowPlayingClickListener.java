/*
 * Opens the playback screen from the now-playing area, but only when the service reports a current
 * song position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.playbackActivity;

public final class NowPlayingClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public NowPlayingClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int pos = MDService.get(this.activity).get_currentsong_position();
        // A position of -1 makes the click do nothing; the service is still queried first.
        if (pos != -1)
        {
            this.activity.startActivity(new Intent(this.activity, playbackActivity.class));
        }
    }
}
