/*
 * Keeps player_openwith's media player in step with audio focus, using a paused-for-focus flag to
 * decide whether regained focus may restart playback, and refreshes the controls after each
 * change.
 */
package unnamed;

import android.media.AudioManager;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Handles the audio focus: pauses playback when focus is lost
 * and resumes it when focus comes back after a transient loss.
 */
public final class PlayerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	final player_openwith player;

	public PlayerAudioFocusListener(player_openwith player_openwith) {
		this.player= player_openwith;
	}
	public final void onAudioFocusChange(int focusChange) {
		// With no media player, focus is given up and the controls are not updated.
		if (player_openwith.getMediaPlayer(player) == null) {
			player_openwith.getAudioManager(player).abandonAudioFocus(this);

		} else {
			switch (focusChange) {

			case AudioManager.AUDIOFOCUS_GAIN:
				// The flag is true only after a transient loss paused a playing song, so a
				// permanent loss or a user pause never resumes on its own.
				if (player_openwith.isPausedForFocusLoss(player)) {
					player_openwith.setPausedForFocusLoss(player, false);
					player_openwith.startPlayback(player);
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS:

				player_openwith.setPausedForFocusLoss(player, false);
				player_openwith.getMediaPlayer(player).pause();
				break;

			// Ducking is handled like a transient loss: playback pauses rather than lowering the
			// volume.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

				if (player_openwith.getMediaPlayer(player).isPlaying()) {
					player_openwith.setPausedForFocusLoss(player, true);
					player_openwith.getMediaPlayer(player).pause();
				}
				break;
			}
			player_openwith.updateControls(player);
		}
	}
}
