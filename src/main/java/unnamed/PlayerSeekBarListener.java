package unnamed;

import android.widget.SeekBar;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Listens for change events from our SeekBar.
 * Whenever the user changes the SeekBar's value, its new position is applied
 * to the current playback as well.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final player_openwith player;

	public PlayerSeekBarListener(player_openwith player_openwith) {
		this.player= player_openwith;
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		// While this flag is set, PlayerProgressUpdater stops moving the bar under the user's
		// finger.
		player_openwith.setSeeking(player, true);
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user changes seek. Progress set by the updater is ignored, so it never seeks to the
		// position it just read.
		if (fromUser && player_openwith.getMediaPlayer(player) != null) {
			player_openwith.getMediaPlayer(player).seekTo(progress);
		}
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		player_openwith.setSeeking(player, false);
	}
}
