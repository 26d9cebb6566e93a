package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Back on the player screen: closes it with the slide animation.
 */
public final class BackToMainListener implements View.OnClickListener {

	final playbackActivity activity;

	public BackToMainListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
	}
}
