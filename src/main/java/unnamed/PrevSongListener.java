package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Loads the previous queue entry, keeping the playing or paused state. Nothing happens on the
 * first one. The screen follows on the service's SONG_CHANGED.
 */
public final class PrevSongListener implements View.OnClickListener {

	final playbackActivity activity;

	public PrevSongListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		MDService service = MDService.get(activity);
		service.playFile(service.get_currentsong_position() - 1, MDService.FLAG_PLAYING);
	}
}
