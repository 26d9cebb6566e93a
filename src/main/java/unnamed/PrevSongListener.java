package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Has the service load the previous queue entry, as the widgets and media keys do (before the
 * first comes the last), keeping the playing or paused state. The screen follows on SONG_CHANGED.
 */
public final class PrevSongListener implements View.OnClickListener {

	final playbackActivity activity;

	public PrevSongListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		activity.startService(new Intent("com.music.player.mp3.player.cut.action.PREV_SONG").setComponent(new ComponentName(activity, MDService.class)));
	}
}
