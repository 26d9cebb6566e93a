/*
 * A MediaPlayer that forwards its prepared, error and completion events to a player_openwith and
 * remembers whether preparation finished.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import com.music.player.mp3.player.cut.player_openwith;

import java.io.IOException;

/**
 * A MediaPlayer that can be initialized with
 * a Uri and prepared asynchronously.
 */
public final class PlayerMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	player_openwith player;
	boolean prepared;

	private PlayerMediaPlayer() {	
	}

	public PlayerMediaPlayer(byte b) {
		this();
	}

	/**
	 * Call this before openUri: the player serves as the Context for setDataSource and receives
	 * all three callbacks.
	 */
	public final void setPlayer(player_openwith player) {
		this.player=player;
		
		setOnPreparedListener(this);
		setOnErrorListener(this.player);
		setOnCompletionListener(this.player);
	}
	
	public final void openUri(Uri uri) throws IOException {
		setDataSource(player, uri);
		prepareAsync();
	}

	public final void onPrepared(MediaPlayer mp) {
		// The flag is set before forwarding, so isPrepared is already true inside
		// player.onPrepared; nothing in this class resets it.
		prepared = true;
		player.onPrepared(mp);
	}

	public final boolean isPrepared() {
		return prepared;
	}
}
