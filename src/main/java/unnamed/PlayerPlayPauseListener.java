/*
 * Toggles the open-with player: a tap before the file is prepared does nothing, a playing file
 * pauses, and otherwise playback starts through the player.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Play/pause on the "open with" player, once the file is prepared.
 */
public final class PlayerPlayPauseListener implements View.OnClickListener {

	final player_openwith player;

	public PlayerPlayPauseListener(player_openwith player_openwith) {
		this.player = player_openwith;
	}

	public final void onClick(View view) {
		PlayerMediaPlayer mediaPlayer = (PlayerMediaPlayer) player_openwith.getMediaPlayer(player);
		if (!mediaPlayer.isPrepared())
			return;
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
		else
			player_openwith.startPlayback(player);
		// Runs after either branch, so the controls show the new state.
		player_openwith.updateControls(player);
	}
}
