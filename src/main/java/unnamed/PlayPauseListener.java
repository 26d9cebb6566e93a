package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Play/pause on the player screen. It acts at once, so a pause is done before the caller goes on
 * (PlaybackMenuListener clicks it before opening another screen).
 */
public final class PlayPauseListener implements View.OnClickListener {

	final playbackActivity activity;

	public PlayPauseListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		MDService service = MDService.get(activity);
		boolean playing = service.playPause();
		playbackActivity.getPlayPauseButton(activity).setImageResource(playing ? R.drawable.pause_button : R.drawable.play_button);
		service.update_notification();
		playbackActivity.updateProgressOf(activity);
	}
}
