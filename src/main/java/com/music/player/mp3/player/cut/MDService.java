package com.music.player.mp3.player.cut;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AudioListTypeToken;
import unnamed.PhoneCallStateListener;
import unnamed.PlaybackEventReceiver;
import unnamed.PlaylistSaveRunnable;
import unnamed.SongPreparedListener;

/**
 * Plays the queue with one long-lived MediaPlayer, so that the equalizer's effects stay on its
 * audio session. The queue is kept in the default preferences under "MyObject".
 */
public class MDService extends Service implements MediaPlayer.OnCompletionListener {

	public static final String EXTRA_PLAYSONG = "com.music.player.mp3.player.cut.extra.PLAYSONG";
	private static final String ACTION = "com.music.player.mp3.player.cut.action.";
	private static final int NOTIFICATION_ID = 1;

	public static boolean FLAG_PLAYING = false;
	public static MediaPlayer mMediaPlayer;
	private static MDService instance;

	public boolean pausedByCall = false;
	public boolean pauseOnNoisy = true;

	/**
	 * Replaced, never changed in place, so that a save serialises a list no one is changing.
	 */
	private volatile ArrayList<AudioFile> songList = new ArrayList<AudioFile>();
	/**
	 * One thread, so that saves commit in the order they were asked for.
	 */
	private static final ExecutorService saver = Executors.newSingleThreadExecutor();
	private int currentIndex = -1;
	/**
	 * True once the current song is prepared; start and seek need it.
	 */
	private boolean prepared = false;
	/**
	 * Queue indices still to come in the current shuffled pass, for shufleAction "shufle".
	 */
	private ArrayList<Integer> shuffleOrder = new ArrayList<Integer>();
	private boolean shuffling = false;
	private final Random random = new Random();
	private Equalizer equalizer;
	private BassBoost bassBoost;
	private PlaybackEventReceiver eventReceiver;
	private PhoneCallStateListener callListener;

	public static MDService get(Context context) {
		// The system creates the service after this call returns; until then there is none.
		if (instance == null)
			context.startService(new Intent(context, MDService.class));
		return instance;
	}

	public static boolean hasInstance() {
		return instance != null;
	}

	public static SharedPreferences getSettings(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static ArrayList<AudioFile> getSongList(MDService service) {
		return service.songList;
	}

	public static int getCurrentIndex(MDService service) {
		return service.currentIndex;
	}

	public static void handlePlaybackStarted(MDService service) {
		service.sendBroadcast(new Intent(ACTION + "PLAY"));
		service.updateWidgets();
	}

	public static void handleSongPrepared(MDService service) {
		service.prepared = true;
		service.updateWidgets();
	}

	/**
	 * A call pauses the song: media keys are left to the phone while the call lasts (or until the
	 * player screen returns).
	 */
	public static void handleCallPaused(MDService service) {
		ExternalbuttonReceiver.setInCall(true);
	}

	public static void handleCallActive(MDService service) {
		ExternalbuttonReceiver.setInCall(true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (mMediaPlayer == null)
			mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		mMediaPlayer.setOnCompletionListener(this);

		String json = getSettings(this).getString("MyObject", null);
		if (json != null) {
			List<AudioFile> saved = new Gson().fromJson(json, new AudioListTypeToken(this).getType());
			if (saved != null && !saved.isEmpty()) {
				songList.addAll(saved);
				currentIndex = 0;
			}
		}

		eventReceiver = new PlaybackEventReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(eventReceiver, filter);
		callListener = new PhoneCallStateListener(this, (byte) 0);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		fourcellsquredwidget.checkEnabled(this, manager);
		fourCellhorintalwhiteWidget.checkEnabled(this, manager);
		instance = this;
		updateWidgets();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if ((ACTION + "TOGGLE_PLAYBACK_NOTIFICATION_FROM_WIDGET").equals(action)) {
			playPause();
			update_notification();
		} else if ((ACTION + "NEXT_SONG").equals(action)) {
			skip(1);
		} else if ((ACTION + "PREV_SONG").equals(action)) {
			skip(-1);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		instance = null;
		FLAG_PLAYING = false;
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(eventReceiver);
		clearNotification();
		if (equalizer != null)
			equalizer.release();
		if (bassBoost != null)
			bassBoost.release();
		mMediaPlayer.release();
		mMediaPlayer = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public AudioFile get_currentsong() {
		return get_currentsong_bypos(currentIndex);
	}

	public int get_currentsong_position() {
		return currentIndex;
	}

	public AudioFile get_currentsong_bypos(int position) {
		if (position < 0 || position >= songList.size())
			return null;
		return songList.get(position);
	}

	public int songCount() {
		return songList.size();
	}

	public boolean isPlaying() {
		return FLAG_PLAYING;
	}

	/**
	 * Loads the song at position; SongPreparedListener starts it when play is true.
	 */
	public void playFile(int position, boolean play) {
		if (position < 0 || position >= songList.size())
			return;
		currentIndex = position;
		prepared = false;
		FLAG_PLAYING = play; // so playPause reports a song that is still loading as playing
		try {
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(songList.get(position).getData());
			mMediaPlayer.setOnPreparedListener(new SongPreparedListener(this, play));
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			FLAG_PLAYING = false;
		}
	}

	public void play() {
		if (!prepared) {
			playFile(currentIndex, true);
			return;
		}
		mMediaPlayer.start();
		FLAG_PLAYING = true;
		handlePlaybackStarted(this);
	}

	public void pause() {
		if (prepared && FLAG_PLAYING)
			mMediaPlayer.pause();
		else if (!prepared)
			mMediaPlayer.setOnPreparedListener(new SongPreparedListener(this, false)); // still loading: do not start
		FLAG_PLAYING = false;
		sendBroadcast(new Intent(ACTION + "PAUSE"));
		updateWidgets();
	}

	/**
	 * Returns the new state: true when playing.
	 */
	public boolean playPause() {
		if (FLAG_PLAYING)
			pause();
		else
			play();
		return FLAG_PLAYING;
	}

	public void stop() throws DeadObjectException {
		if (prepared)
			mMediaPlayer.stop();
		prepared = false;
		FLAG_PLAYING = false;
		sendBroadcast(new Intent(ACTION + "PAUSE"));
		clearNotification();
		updateWidgets();
	}

	public long getPosition() {
		return prepared ? mMediaPlayer.getCurrentPosition() : 0;
	}

	/**
	 * progress is per-mille of the song's duration.
	 */
	public void seekToProgress(int progress) {
		if (prepared)
			mMediaPlayer.seekTo((int) ((long) mMediaPlayer.getDuration() * progress / 1000));
	}

	/**
	 * Replaces the queue. The index stays on the current song when it is in the new queue.
	 */
	public void setAllSongs(List<AudioFile> songs) {
		AudioFile current = get_currentsong();
		songList = new ArrayList<AudioFile>(songs);
		currentIndex = songList.isEmpty() ? -1 : Math.min(Math.max(currentIndex, 0), songList.size() - 1);
		for (int i = 0; current != null && i < songList.size(); i++) {
			if (songList.get(i).getData().equals(current.getData())) {
				currentIndex = i;
				break;
			}
		}
		queueChanged();
		saveSongs();
	}

	public void addSongPlaylist(AudioFile song) {
		ArrayList<AudioFile> songs = new ArrayList<AudioFile>(songList);
		songs.add(song);
		songList = songs;
		if (currentIndex == -1)
			currentIndex = 0;
		queueChanged();
	}

	public void addSongPlaylist(List<AudioFile> songs) {
		for (AudioFile song : songs)
			addSongPlaylist(song);
		saveSongs();
	}

	/**
	 * Removes one queue entry; the index keeps pointing at the same song.
	 */
	public void remove_song_bypos(int position) {
		if (position < 0 || position >= songList.size())
			return;
		ArrayList<AudioFile> songs = new ArrayList<AudioFile>(songList);
		songs.remove(position);
		songList = songs;
		if (position < currentIndex || currentIndex >= songList.size())
			currentIndex--;
		queueChanged();
		saveSongs();
	}

	public void saveSongs() {
		saver.execute(new PlaylistSaveRunnable(this, new Gson(), getSettings(this).edit()));
	}

	/**
	 * Sends action with extras and the current song under EXTRA_PLAYSONG.
	 */
	public void broadcastIntent(String action, Bundle extras) {
		Intent intent = new Intent(action);
		if (extras != null)
			intent.putExtras(extras);
		intent.putExtra(EXTRA_PLAYSONG, get_currentsong());
		sendBroadcast(intent);
	}

	/**
	 * Shows the current song; tapping it opens the player with no extras.
	 */
	public void update_notification() {
		AudioFile song = get_currentsong();
		if (song == null)
			return;
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, playbackActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.status_icn)
				.setContentTitle(song.getTitle())
				.setContentText(song.getArtist())
				.setContentIntent(open)
				.setOngoing(FLAG_PLAYING)
				.build();
		if (FLAG_PLAYING) {
			startForeground(NOTIFICATION_ID, notification);
		} else {
			stopForeground(false);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
		}
	}

	public void clearNotification() {
		stopForeground(true);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	public Equalizer getEqualizer() {
		if (equalizer == null)
			equalizer = new Equalizer(0, mMediaPlayer.getAudioSessionId());
		return equalizer;
	}

	/**
	 * Null where the device has no bass boost.
	 */
	public BassBoost getBassboost() {
		if (bassBoost == null) {
			try {
				bassBoost = new BassBoost(0, mMediaPlayer.getAudioSessionId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bassBoost;
	}

	/**
	 * Follows repeatAction and shufleAction as playbackActivity.cycleMode writes them.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		SharedPreferences settings = getSettings(this);
		String repeat = settings.getString("repeatAction", "repeatnorm");
		if (repeat.equals("repeatcurrent")) {
			playFile(currentIndex, true);
			return;
		}
		int next = repeat.equals("stopaftrcurrent") ? -1
				: nextIndex(settings.getString("shufleAction", "shuflenorm"), repeat.equals("repeat"));
		if (next == -1) {
			FLAG_PLAYING = false;
			sendBroadcast(new Intent(ACTION + "PAUSE"));
			update_notification();
			updateWidgets();
		} else {
			playFile(next, true);
		}
	}

	/**
	 * The queue index after the current one, or -1 at the end when the queue does not repeat.
	 */
	private int nextIndex(String shuffle, boolean wrap) {
		int count = songList.size();
		if (count == 0)
			return -1;
		if (shuffle.equals("random")) {
			if (count == 1)
				return 0;
			int next = random.nextInt(count - 1);
			return next >= currentIndex ? next + 1 : next;
		}
		if (shuffle.equals("shufle")) {
			if (count == 1)
				return wrap ? 0 : -1;
			if (!shuffling) {
				// A pass plays every other song once, in random order.
				shuffleOrder.clear();
				for (int i = 0; i < count; i++)
					if (i != currentIndex)
						shuffleOrder.add(i);
				Collections.shuffle(shuffleOrder, random);
				shuffling = true;
			}
			shuffleOrder.remove(Integer.valueOf(currentIndex)); // picked by hand meanwhile
			if (shuffleOrder.isEmpty()) {
				shuffling = false;
				return wrap ? nextIndex(shuffle, wrap) : -1;
			}
			return shuffleOrder.remove(0);
		}
		if (currentIndex + 1 < count)
			return currentIndex + 1;
		return wrap ? 0 : -1;
	}

	private void skip(int step) {
		int count = songList.size();
		if (count == 0)
			return;
		playFile((currentIndex + step + count) % count, FLAG_PLAYING);
		update_notification();
	}

	private void queueChanged() {
		shuffling = false;
		common_class.refreshPlaybackactiviy = true;
		updateWidgets();
	}

	private void updateWidgets() {
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		AudioFile song = get_currentsong();
		fourcellsquredwidget.updateWidget(this, manager, song);
		fourCellhorintalwhiteWidget.updateWidget(this, manager, song);
	}
}
