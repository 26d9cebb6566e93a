package unnamed;

import android.support.v4.view.ViewPager;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Runs shortly after the player screen resumes: brings the pager, the song details, the duration,
 * the position and the seek bar to the service's current song, which may have changed while the
 * screen was away.
 */
public final class PositionSyncRunnable implements Runnable {

	final playbackActivity activity;

	public PositionSyncRunnable(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void run() {
		if (!MDService.hasInstance())
			return;
		MDService service = MDService.get(activity);
		AudioFile song = service.get_currentsong();
		if (song == null)
			return;
		// The page listener is removed while moving, so the song is not loaded again.
		ViewPager pager = playbackActivity.getViewPager(activity);
		pager.setOnPageChangeListener(null);
		pager.setCurrentItem(service.get_currentsong_position(), false);
		pager.setOnPageChangeListener(activity);
		activity.updateSongInfo();
		playbackActivity.showDurationOf(activity, song.getDuration());
		playbackActivity.setPosition(activity, service.getPosition());
		playbackActivity.updateProgressOf(activity);
	}
}
