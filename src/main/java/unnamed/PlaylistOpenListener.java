/*
 * Starts the playlistReorder screen from the playback activity given to the constructor each time
 * the attached view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.playlistReorder;

/**
 * Listens for playlist button click and starts the playlistReorder activity.
 */
public final class PlaylistOpenListener implements View.OnClickListener {
	
	final playbackActivity activity;

	public PlaylistOpenListener(playbackActivity playbackActivity) {
		this.activity= playbackActivity;
	}
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity,playlistReorder.class));
	}
}
