/*
 * Copies the media player's position into player_openwith's seek bar, then posts a new copy of
 * itself on the player's handler 200 ms later, forming a repeating loop.
 */
package unnamed;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Periodically updates the seekBar 
 * with the progress of the song.
 */

public final class PlayerProgressUpdater implements Runnable {
	
	final player_openwith player;
	public PlayerProgressUpdater(player_openwith player_openwith) {
		this.player= player_openwith;
	}

	public final void run() {
		if ((player_openwith.getMediaPlayer(player) != null && !player_openwith.isSeeking(player))&& player_openwith.getDuration(player) != 0) {
			player_openwith.getMediaPlayer(player).getCurrentPosition();
			player_openwith.getSeekBar(player).setProgress(player_openwith.getMediaPlayer(player).getCurrentPosition());
		}
		// Clearing every pending callback first keeps a single loop running even if run is started
		// twice.
		player_openwith.getHandler(player).removeCallbacksAndMessages(null);
		player_openwith.getHandler(player).postDelayed(new PlayerProgressUpdater(player), 200);
	}
}
