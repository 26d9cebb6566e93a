/*
 * Each tap reads the stored repeat setting under repeatAction, using repeatnorm when none is
 * saved, and hands that value to the activity's cycleMode.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Moves the repeat mode on from the stored one.
 */
public final class RepeatToggleListener implements View.OnClickListener {

	final playbackActivity activity;

	public RepeatToggleListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		playbackActivity.cycleMode(activity, playbackActivity.getPreferences(activity).getString("repeatAction", "repeatnorm"));
	}
}
