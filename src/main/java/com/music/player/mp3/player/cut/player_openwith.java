/*
 * Plays a single URI handed in by another app's intent, apart from the main service's queue.
 * onCreate wires the controls to helper listener classes and starts an asynchronous media store
 * query for the title and artist. It then opens the URI on a PlayerMediaPlayer, which reports back
 * through this activity's prepared, completion and error callbacks. Once the file is prepared, its
 * duration sets the seek bar range, playback starts only if audio focus is granted, and a progress
 * updater is posted. The static accessors let the separate listener classes read and change the
 * private state.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaxuedis.futamusicplayer.R;

import unnamed.PlayerAudioFocusListener;
import unnamed.PlayerCloseListener;
import unnamed.PlayerMediaPlayer;
import unnamed.PlayerPlayPauseListener;
import unnamed.PlayerProgressUpdater;
import unnamed.PlayerQueryHandler;
import unnamed.PlayerSeekBarListener;

/**
 * Plays one audio file that another app opens with this one (a file:// or content:// URI), with
 * its own player, apart from MDService's queue.
 */
public class player_openwith extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private PlayerMediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private PlayerAudioFocusListener focusListener;
	private boolean pausedForFocusLoss = false;
	/**
	 * Private, so the listener classes read and set it only through isSeeking and setSeeking.
	 */
	private boolean seeking = false;
	/**
	 * In milliseconds; 0 until the file is prepared. The seek bar counts milliseconds too.
	 */
	private int duration = 0;
	/**
	 * Stays -1 until setSongId stores an id.
	 */
	private long songId = -1;
	private Uri uri;
	private SeekBar seekBar;
	private ImageButton playPauseButton;
	private TextView titleView, artistView;
	/**
	 * Built while the activity is constructed on the main thread, so posted updaters run there and
	 * may touch views.
	 */
	private final Handler handler = new Handler();

	public static MediaPlayer getMediaPlayer(player_openwith player) {
		return player.mediaPlayer;
	}

	public static AudioManager getAudioManager(player_openwith player) {
		return player.audioManager;
	}

	public static boolean isPausedForFocusLoss(player_openwith player) {
		return player.pausedForFocusLoss;
	}

	public static void setPausedForFocusLoss(player_openwith player, boolean paused) {
		player.pausedForFocusLoss = paused;
	}

	/**
	 * Needs a prepared player; the button image is refreshed right after start.
	 */
	public static void startPlayback(player_openwith player) {
		player.mediaPlayer.start();
		updateControls(player);
	}

	/**
	 * The play/pause image follows the player.
	 */
	public static void updateControls(player_openwith player) {
		// With a null player, as after onDestroy, the play image is shown instead of a call being
		// made on null.
		player.playPauseButton.setImageResource(player.mediaPlayer != null && player.mediaPlayer.isPlaying() ? R.drawable.pause_button : R.drawable.play_button);
	}

	public static boolean isSeeking(player_openwith player) {
		return player.seeking;
	}

	public static void setSeeking(player_openwith player, boolean value) {
		player.seeking = value;
	}

	public static int getDuration(player_openwith player) {
		return player.duration;
	}

	public static SeekBar getSeekBar(player_openwith player) {
		return player.seekBar;
	}

	public static Handler getHandler(player_openwith player) {
		return player.handler;
	}

	public static void setSongId(player_openwith player, long id) {
		player.songId = id;
	}

	public static TextView getTitleView(player_openwith player) {
		return player.titleView;
	}

	public static TextView getArtistView(player_openwith player) {
		return player.artistView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_openwith);
		titleView = (TextView) findViewById(R.id.title);
		artistView = (TextView) findViewById(R.id.artist);
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
		playPauseButton = (ImageButton) findViewById(R.id.play_pause);
		playPauseButton.setOnClickListener(new PlayerPlayPauseListener(this));
		findViewById(R.id.close_img).setOnClickListener(new PlayerCloseListener(this));
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		focusListener = new PlayerAudioFocusListener(this);

		uri = getIntent().getData();
		// A file is looked up in the media store by its path; another provider's row is read whole.
		PlayerQueryHandler queryHandler = new PlayerQueryHandler(this, getContentResolver());
		// The file branch binds the path as the only selection argument against the DATA column;
		// both queries use token 0 and no cookie.
		if ("file".equals(uri.getScheme()))
			queryHandler.startQuery(0, null, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST}, MediaStore.Audio.Media.DATA + " = ?", new String[] {uri.getPath()}, null);
		else
			queryHandler.startQuery(0, null, uri, null, null, null, null);

		// The wrapper gets this activity before the URI is opened.
		mediaPlayer = new PlayerMediaPlayer((byte) 0);
		mediaPlayer.setPlayer(this);
		try {
			mediaPlayer.openUri(uri);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure to open is reported like a player error: the same toast and no playback.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Called by PlayerQueryHandler once the query is done: without a title from the store, the
	 * file name is shown.
	 */
	public void setNames() {
		if (titleView.getText().length() == 0)
			titleView.setText(uri.getLastPathSegment());
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Milliseconds, so a 3-minute file gives a seek bar max of 180000, and progress values map
		// one-to-one to seek positions.
		duration = mp.getDuration();
		seekBar.setMax(duration);
		// If focus is refused, the file stays paused, but the progress updater is still posted
		// below.
		if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			startPlayback(this);
		handler.post(new PlayerProgressUpdater(this));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only the button changes, back to the play image.
		updateControls(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this, getString(R.string.unabl_to_read), Toast.LENGTH_LONG).show();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Callbacks go first, so the updater cannot run against the player after it is released
		// below.
		handler.removeCallbacksAndMessages(null);
		audioManager.abandonAudioFocus(focusListener);
		mediaPlayer.release();
		// Clearing the field makes any later updateControls call show the play image instead of
		// querying a released player.
		mediaPlayer = null;
		super.onDestroy();
	}
}
