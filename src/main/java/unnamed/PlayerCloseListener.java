/*
 * Finishes the player_openwith activity when the attached view is clicked, which closes the player
 * screen.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Closes the player screen
 */
public final class PlayerCloseListener implements View.OnClickListener {
	
	final player_openwith player;

	public PlayerCloseListener(player_openwith player_openwith) {
		this.player= player_openwith;
	}

	public final void onClick(View view) {
		player.finish();
	}
}
