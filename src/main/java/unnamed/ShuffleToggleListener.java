/*
 * Each tap reads the stored shuffle setting under shufleAction, using shuflenorm when none is
 * saved, and hands that value to the activity's cycleMode.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Moves the shuffle mode on from the stored one.
 */
public final class ShuffleToggleListener implements View.OnClickListener {

	final playbackActivity activity;

	public ShuffleToggleListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		playbackActivity.cycleMode(activity, playbackActivity.getPreferences(activity).getString("shufleAction", "shuflenorm"));
	}
}
