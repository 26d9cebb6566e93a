/*
 * Starts the equalizer screen, EQActivity, from the playback activity given to the constructor
 * each time the attached view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.music.player.mp3.player.cut.playbackActivity;

/**
 * Listens for equalizer button clicks and starts the EQActivity
 */
public final class EqualizerOpenListener implements View.OnClickListener {

	final playbackActivity activity;

	public EqualizerOpenListener(playbackActivity playbackActivity) {
		this.activity= playbackActivity;
	}

	public final void onClick(View view) {
		activity.startActivity(new Intent(activity,EQActivity.class));
	}
}
