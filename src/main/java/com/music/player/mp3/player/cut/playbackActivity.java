/*
 * Drives the now-playing screen. It shows the current song's title, album, artist, queue position,
 * duration and elapsed time, along with a pager of covers, and its controls are listener objects
 * built with this activity. Playback state comes from MDService, which the screen reads on create,
 * on resume and on each progress tick. Play, pause and song-change broadcasts arrive through
 * MyReceiver, which is registered in onResume and removed in onPause. While the service reports
 * playing, a main-thread handler re-sends MESSAGE_UPDATE_UI about once a second to move the seek
 * bar. The repeat and shuffle modes are strings stored in the service's settings, and they advance
 * one step on each press.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaxuedis.futamusicplayer.R;

import unnamed.BackToMainListener;
import unnamed.PositionSyncRunnable;
import unnamed.ArtworkSaveTask;
import unnamed.RepeatToggleListener;
import unnamed.ShuffleToggleListener;
import unnamed.PlayPauseListener;
import unnamed.NextSongListener;
import unnamed.PrevSongListener;
import unnamed.QuickActionMenuListener;
import unnamed.PlaylistOpenListener;
import unnamed.EqualizerOpenListener;
import unnamed.CoverPagerAdapter;

// activity to play audio files
public class playbackActivity extends Activity implements Handler.Callback, OnPageChangeListener, SeekBar.OnSeekBarChangeListener {

    private TextView backText;
    private TextView titleView, albumView, artistView;
    /**
     * Static, so the static mode helpers can set its icon. Each onCreate assigns it again, so it
     * points to the button of the most recently created activity. The same holds for
     * shuffleButton.
     */
    private static ImageButton repeatButton;
    /**
     * True while the user's finger is on the seek bar. While it is set, updateProgress leaves the
     * bar alone so the thumb does not jump under the touch.
     */
    private boolean seeking = false;
    /**
     * Set and read only through the static accessors. It is not the playback position that
     * updateProgress reads.
     */
    private long position = 0;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private SeekBar seekBar;
    private TextView elapsedView, durationView;
    /**
     * True from onPause to onResume. While it is set, updateProgress draws nothing and schedules
     * nothing, which ends the tick loop until onResume calls it again.
     */
    private Boolean paused = false;
    /**
     * Length of the current song in milliseconds, as given to showDuration. A value of zero makes
     * the seek bar read 0.
     */
    private long duration;
    /**
     * One buffer reused by every DateUtils.formatElapsedTime call, so no new builder is made on
     * each tick.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    // number of songs in playing queue
    private static int songCount = 1;
    private ImageButton playPauseButton;
    private MyReceiver receiver;
    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * activity. Its messages are handled by this activity's handleMessage.
     */
    protected final Handler mUiHandler = new Handler(this); // Call back to update the UI on play progress

    /**
     * Queue index of the song shown at startup: the intent's "position" extra, or the service's
     * current index when there is no extra. It is static, so the value survives from earlier
     * activities and selects the first pager page.
     */
    private static int currentPosition = 0;
    private AudioFile currentFile;

    private ViewPager viewPager;
    private ImageView menuImage;
    private SharedPreferences preferences;
    private static ImageButton shuffleButton;

    // image request code for uploading artwork
    private static int fileRequestCode = 17;
    /**
     * Static popup handle, set from outside through the setter. onDestroy sets it to null so it is
     * not kept past this activity.
     */
    private static QuickActionPopup quickActionPopup;
    /**
     * Looper and handler of a lowest-priority background thread made in onCreate. The handler also
     * uses this activity as its callback, and onDestroy quits the looper.
     */
    protected Looper mLooper;
    protected Handler mHandler;

    /**
     * These static accessors give private fields to code that holds a reference to an activity.
     */
    public static Boolean getPaused(playbackActivity activity) {
        return activity.paused;
    }


    public static ImageButton getPlayPauseButton(playbackActivity activity) {
        return activity.playPauseButton;
    }

    public static TextView getTitleView(playbackActivity activity) {
        return activity.titleView;
    }

    public static int getSongCount() {
        return songCount;
    }

    public static void setSongCount(int songCount) {
        playbackActivity.songCount = songCount;
    }

    public static void setPosition(playbackActivity activity, long pos) {
        activity.position = pos;
    }

    public static long getPosition(playbackActivity activity) {
        return activity.position;
    }

    public static ViewPager getViewPager(playbackActivity activity) {
        return activity.viewPager;
    }

    /**
     * onActivityResult accepts a result only when it carries this code.
     */
    public static int getFileRequestCode() {
        return fileRequestCode;
    }

    public static AudioFile getCurrentFile(playbackActivity activity) {
        return activity.currentFile;
    }

    public static void setCurrentFile(playbackActivity activity, AudioFile file) {
        activity.currentFile = file;
    }

    public static SharedPreferences getPreferences(playbackActivity activity) {
        return activity.preferences;
    }

    public static void setQuickActionPopup(QuickActionPopup quickactionpopup) {
        quickActionPopup = quickactionpopup;
    }

    public static QuickActionPopup getQuickActionPopup() {
        return quickActionPopup;
    }

    // inflates the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Holo theme without an action bar applies on API 11 and later. It must be set before
        // setContentView to affect the views inflated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(android.R.style.Theme_Holo_NoActionBar);
        }
        setContentView(R.layout.player);
        // The shared ImageLoader singleton uses common_class.options as its display defaults, and
        // its threads run one step below normal priority so they yield to the UI thread.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(common_class.options)
                .threadPriority(Thread.NORM_PRIORITY - 1).build();

        ImageLoader.getInstance().init(config);

        backText = (TextView) findViewById(R.id.back_txt);
        backText.setOnClickListener(new BackToMainListener(this));
        MDService.get(this);

        repeatButton = (ImageButton) this.findViewById(R.id.repeat_btn);
        shuffleButton = (ImageButton) this.findViewById(R.id.shuffle_btn);

        repeatButton.setOnClickListener(new RepeatToggleListener(this));

        shuffleButton.setOnClickListener(new ShuffleToggleListener(this));

        elapsedView = (TextView) findViewById(R.id.mElapsedView);
        durationView = (TextView) findViewById(R.id.mDurationView);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Progress is per-mille of the song's duration, and both updateProgress and
        // onProgressChanged depend on this.
        seekBar.setMax(1000); //seekbarui max value set to be 1000
        seekBar.setOnSeekBarChangeListener(this);
        // Shows a zero length until updateSongInfo supplies the real one.
        showDuration(0);

        titleView = (TextView) findViewById(R.id.song_title);
        albumView = (TextView) findViewById(R.id.song_album);
        artistView = (TextView) findViewById(R.id.song_artist);

        playPauseButton = (ImageButton) this.findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(new PlayPauseListener(this));

        nextButton = (ImageButton) this.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new NextSongListener(this));

        previousButton = (ImageButton) this.findViewById(R.id.previous_btn);
        previousButton.setOnClickListener(new PrevSongListener(this));

        try {
            // getExtras() is null when the intent has no extras, and the NullPointerException that
            // follows goes to the catch. If there are extras but no "position" key, getInt returns
            // 0 and playback starts at index 0. An exception thrown by playFile also reaches the
            // catch.
            currentPosition = getIntent().getExtras().getInt("position");
            MDService.get(this).playFile(currentPosition, true);

        } catch (Exception e) {
            // With no usable extra, the screen follows the song the service is already on, if a
            // service exists. Otherwise currentPosition keeps its earlier static value.
            if (MDService.hasInstance()) {
                currentPosition = MDService.get(this).get_currentsong_position();
            }
        }
        updateSongInfo();
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps one cover page alive on each side of the current page.
        viewPager.setOffscreenPageLimit(1);
        CoverPagerAdapter coverPagerAdapter = new CoverPagerAdapter(playbackActivity.this, (byte) 0);
        viewPager.setAdapter(coverPagerAdapter);
        // This jump happens before the page listener is attached, so it does not call
        // onPageSelected and restart the song.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(this);

        // Removing pending ticks first leaves only one in the queue. The tick sent here starts the
        // progress loop.
        mUiHandler.removeMessages(MESSAGE_UPDATE_UI);
        mUiHandler.sendEmptyMessage(MESSAGE_UPDATE_UI);

        menuImage = (ImageView) findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new QuickActionMenuListener(this));

        ((ImageView) findViewById(R.id.playlist_img)).setOnClickListener(new PlaylistOpenListener(this));

        ImageView equalizerBut = (ImageView) findViewById(R.id.equalizer_img);

        // Hidden on Gingerbread and older. Its listener is still attached, but a gone view cannot
        // be clicked.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            equalizerBut.setVisibility(View.GONE);
        }

        equalizerBut.setOnClickListener(new EqualizerOpenListener(this));

        // A new thread starts on every onCreate. Its looper backs mHandler and is quit in
        // onDestroy.
        HandlerThread thread = new HandlerThread(getClass().getName(), Process.THREAD_PRIORITY_LOWEST);
        thread.start();

        mLooper = thread.getLooper();
        mHandler = new Handler(mLooper, this);

    }

    // set the repeat and shuffle button mode based on the mode
    private static void applyModeIcon(String mode) {
        // Sets one icon from a stored mode string. Repeat values change only the repeat button and
        // shuffle values only the shuffle button, which is why onStart calls this once for each
        // preference. An unknown string leaves both icons as they are.
        if (mode.equals("repeatnorm")) {
            repeatButton.setImageResource(R.drawable.repeat_inactive);
        } else if (mode.equals("repeat")) {
            repeatButton.setImageResource(R.drawable.repeat_active);
        } else if (mode.equals("repeatcurrent")) {
            repeatButton.setImageResource(R.drawable.repeat_current_active);
        } else if (mode.equals("stopaftrcurrent")) {
            repeatButton.setImageResource(R.drawable.stop_current_active);
        } else if (mode.equals("shuflenorm")) {
            shuffleButton.setImageResource(R.drawable.shuffle_inactive);
        } else if (mode.equals("shufle")) {
            shuffleButton.setImageResource(R.drawable.shuffle_active);
        } else if (mode.equals("random")) {
            shuffleButton.setImageResource(R.drawable.random_active);
        }
    }

    // toggle the icon to the next mode when the shuffle and repeat button is pressed
    public static void cycleMode(playbackActivity activity, String mode) {
        // The mode passed in is the current one, and each call saves the next mode with a
        // synchronous commit. Repeat goes repeatnorm, repeat, repeatcurrent, stopaftrcurrent, then
        // back to repeatnorm. Shuffle goes shuflenorm, shufle, random, then back to shuflenorm.
        // For example, "shufle" stores "random" under shufleAction and shows the random icon. This
        // needs preferences, which is set only in onStart.
        if (mode.equals("repeatnorm")) {
            activity.preferences.edit().putString("repeatAction", "repeat").commit();
            repeatButton.setImageResource(R.drawable.repeat_active);
        } else if (mode.equals("repeat")) {
            activity.preferences.edit().putString("repeatAction", "repeatcurrent").commit();
            repeatButton.setImageResource(R.drawable.repeat_current_active);
        } else if (mode.equals("repeatcurrent")) {
            activity.preferences.edit().putString("repeatAction", "stopaftrcurrent").commit();
            repeatButton.setImageResource(R.drawable.stop_current_active);
        } else if (mode.equals("stopaftrcurrent")) {
            activity.preferences.edit().putString("repeatAction", "repeatnorm").commit();
            repeatButton.setImageResource(R.drawable.repeat_inactive);
        } else if (mode.equals("shuflenorm")) {
            activity.preferences.edit().putString("shufleAction", "shufle").commit();
            shuffleButton.setImageResource(R.drawable.shuffle_active);
        } else if (mode.equals("shufle")) {
            activity.preferences.edit().putString("shufleAction", "random").commit();
            shuffleButton.setImageResource(R.drawable.random_active);
        } else if (mode.equals("random")) {
            activity.preferences.edit().putString("shufleAction", "shuflenorm").commit();
            shuffleButton.setImageResource(R.drawable.shuffle_inactive);
        }
        System.out.println("shuffle action is " + activity.preferences.getString("shufleAction", "shuflenorm"));

        System.out.println("repeat action is " + activity.preferences.getString("repeatAction", "repeatnorm"));
    }

    /**
     * Update the song information (duration, title, album, artist and queue position) to synchronise UI with
     * player status. Called from other functions
     */

    public void updateSongInfo() {
        MDService service = MDService.get(this);
        AudioFile file = service.get_currentsong();

        // With no current song nothing changes, and the views keep their last text.
        if (file != null) {

            // Also refreshes the shared static songCount.
            songCount = service.songCount();
            titleView.setText(file.getTitle());
            titleView.setSelected(true);
            albumView.setText(file.getAlbum());
            artistView.setText(file.getArtist());
            showDuration(service.get_currentsong().getDuration());
            TextView count = (TextView) findViewById(R.id.txt_count);
            // The counter is 1-based: index 4 in a 12-song queue shows "5/12".
            count.setText(String.valueOf(service.get_currentsong_position() + 1) + "/" + String.valueOf(songCount));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!MDService.hasInstance()) {
            startService(new Intent(this, MDService.class));
        }
        // preferences is first assigned here, so cycleMode and getPreferences need onStart to have
        // run first.
        preferences = MDService.getSettings(this);
        applyModeIcon(preferences.getString("repeatAction", "repeatnorm"));
        applyModeIcon(preferences.getString("shufleAction", "shuflenorm"));
        System.out.println(preferences.getString("repeatAction", "repeatnorm"));
        System.out.println(preferences.getString("shufleAction", "shuflenorm"));
        Window window = this.getWindow();
        // FLAG_DISMISS_KEYGUARD lets the player show over a non-secure lock screen. The flag is
        // cleared again when the setting is off, because the window keeps its flags between
        // starts.
        if (preferences.getBoolean("disable_lockscreen", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    // method to be executed when we want to change the duration
    public static void showDurationOf(playbackActivity activity, long dur) {
        activity.showDuration(dur);
    }

    private void showDuration(long dur) {
        // The label shows whole seconds: 185400 ms becomes 185 seconds, and the remaining 400 ms
        // are dropped.
        duration = dur;
        durationView.setText(DateUtils.formatElapsedTime(formatBuilder, dur / 1000));
    }

    //method to be called when we want to update seekbar
    public static void updateProgressOf(playbackActivity activity) {
        activity.updateProgress();
    }

    private void updateProgress() {
        // The position stays 0 when there is no service instance.
        long pos = 0;
        if (MDService.hasInstance()) {
            pos = MDService.get(this).getPosition();
        }
        // While paused, nothing is drawn and nothing is scheduled, so the tick loop stops here.
        if (!paused) {
            if (!seeking) {
                long dur = duration;
                // The listener is detached around setProgress so this change in code makes no
                // listener callback.
                seekBar.setOnSeekBarChangeListener(null);
                // Gives per-mille of the song: 45000 ms into 180000 ms gives 250. A zero duration
                // gives 0 instead of a division by zero.
                seekBar.setProgress((dur != 0) ? (int) (pos * 1000 / dur) : 0);
                seekBar.setOnSeekBarChangeListener(this);
            }
            elapsedView.setText(DateUtils.formatElapsedTime(formatBuilder, pos / 1000));
            // while playing, schedule the next update shortly after the next full second
            if (MDService.FLAG_PLAYING) {
                // At 12340 ms the delay is 1050 - 340 = 710 ms, so the next tick lands at 13050
                // ms, just after the label turns to 13 s. Removing first keeps a single tick
                // pending.
                long next = 1050 - (pos % 1000);
                mUiHandler.removeMessages(MESSAGE_UPDATE_UI);
                mUiHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_UI, next);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
        if (fromuser) {
            // This local shadows the field. Per-mille times milliseconds divided by 1000000 gives
            // seconds: progress 250 of 180000 ms is 45 s. Long arithmetic is used because duration
            // is long.
            long position = progress * duration / 1000000;
            elapsedView.setText(DateUtils.formatElapsedTime(formatBuilder, position));
            // The service is given the raw per-mille value, not milliseconds. Every user change
            // during a drag causes a seek, not just the release.
            MDService.get(this).seekToProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        seeking = false;
    }

    /**
     * Message ids for handleMessage. Both mUiHandler and mHandler send their messages to it.
     */
    private static final int MESSAGE_UPDATE_UI = 10;
    private static final int MESSAGE_LOAD_DATA = 11;

    @Override
    public boolean handleMessage(Message msg) {
        // Both known ids return true, so the handler does no further dispatch. Any other id
        // returns false.
        boolean ret = false;
        switch (msg.what) {
            case MESSAGE_UPDATE_UI:
                updateProgress();
                // falls through
            case MESSAGE_LOAD_DATA: {
                ret = true;
                break;
            }
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag stops progress ticks. The receiver is removed here because onResume registers a
        // new one each time.
        paused = true;
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        // Cleared before the pager refresh and the updateProgress call below, since updateProgress
        // would otherwise return at once.
        paused = false;
        // A shared flag in common_class asks for a queue reload. The count is fetched again and
        // the pager is redrawn, and the flag is cleared even when there is no service.
        if (viewPager != null && common_class.refreshPlaybackactiviy) {
            if (MDService.hasInstance()) {
                songCount = MDService.get(this).songCount();
                viewPager.getAdapter().notifyDataSetChanged();
            }
            common_class.refreshPlaybackactiviy = false;
        }
        ExternalbuttonReceiver.registerMediaButton(playbackActivity.this);
        ExternalbuttonReceiver.setInCall(false);

        // One receiver is registered under three filters, one for each action. The single
        // unregister in onPause removes all three.
        receiver = new MyReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.music.player.mp3.player.cut.action.PLAY"));
        registerReceiver(receiver, new IntentFilter("com.music.player.mp3.player.cut.action.PAUSE"));
        registerReceiver(receiver, new IntentFilter("com.music.player.mp3.player.cut.action.SONG_CHANGED"));

        new Handler().postDelayed(new PositionSyncRunnable(this), 300);

        // The icon follows the service's static playing flag, because any broadcast sent while the
        // activity was paused was missed.
        playPauseButton.setImageResource(MDService.FLAG_PLAYING ? R.drawable.pause_button : R.drawable.play_button);

        // Restarts the tick loop that pausing stopped. The loop only reschedules itself while the
        // service reports playing.
        updateProgress();

        // The default is opaque white.
        int cpick = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "color_pick", Color.WHITE);
        // Only the title and the back label take the chosen color. The album and artist views keep
        // theirs.
        titleView.setTextColor(cpick);

        backText.setTextColor(cpick);

        super.onResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Plays the song at the selected page and passes the service's current playing flag. Page
        // jumps in onCreate and in MyReceiver happen while the listener is detached, so they do
        // not reach this method.
        MDService.get(this).playFile(position, MDService.FLAG_PLAYING);
        // Resets the bar at once instead of waiting for the next tick.
        seekBar.setProgress(0);

    }

    @Override
    protected void onDestroy() {
        // Clears the static popup reference and any pending ticks. Quitting mLooper ends the
        // background thread started in onCreate.
        quickActionPopup = null;
        try {
            if (mUiHandler != null) {
                mUiHandler.removeMessages(MESSAGE_UPDATE_UI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLooper.quit();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes straight to default handling, and Menu clicks the menu icon when it exists.
        // Headset and media keys go to ExternalbuttonReceiver.processKey, and its result is
        // returned unchanged. All other keys get default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, keyEvent);
            default:
                break;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && menuImage != null) {
            menuImage.performClick();
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    return ExternalbuttonReceiver.processKey(this, keyEvent);
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // The same media keys are passed on release, so processKey receives both the down event
        // and the up event of each press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return ExternalbuttonReceiver.processKey(this, keyEvent);

            default:
                break;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    protected void onActivityResult(int request, int resultcode, Intent data) {
        System.out.println("working activity result");
        // The request code must match, the result must be OK and data must be present. A path that
        // resolves to null shows a format message, and any other path starts ArtworkSaveTask.
        if (request == fileRequestCode && resultcode == RESULT_OK && data != null) {
            try {

                String path = common_class.getRealPathFromURI(this, data.getData());
                if (path == null) {
                    Toast.makeText(this, getResources().getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
                } else {
                    new ArtworkSaveTask(this, path).execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds the activity it updates. A new receiver is created in each onResume and removed in
     * onPause, so it acts only between those calls.
     */
    public static class MyReceiver extends BroadcastReceiver {
        final playbackActivity activity;

        public MyReceiver(playbackActivity owner) {
            activity = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // PLAY sets the pause icon and restarts ticks. PAUSE only swaps the icon, because
            // ticks stop on their own once the service no longer reports playing.
            if (intent != null)
                if ((intent.getAction() != null) && (intent.getAction().equals("com.music.player.mp3.player.cut.action.PLAY"))) {
                    playbackActivity.getPlayPauseButton(activity).setImageResource(R.drawable.pause_button);
                    playbackActivity.updateProgressOf(activity);
                } else if ((intent.getAction() != null) && (intent.getAction().equals("com.music.player.mp3.player.cut.action.PAUSE"))) {
                    playbackActivity.getPlayPauseButton(activity).setImageResource(R.drawable.play_button);
                } else if (intent.getAction() != null && intent.getAction().equals("com.music.player.mp3.player.cut.action.SONG_CHANGED") && MDService.hasInstance()) {
                    int i = MDService.get(activity).get_currentsong_position();
                    // An index of -1 is ignored.
                    if (i != -1) {
                        // The page listener is detached during the move so the jump does not call
                        // onPageSelected and replay the song. Passing false skips the scroll
                        // animation.
                        playbackActivity.getViewPager(activity).setOnPageChangeListener(null);
                        playbackActivity.getViewPager(activity).setCurrentItem(i, false);
                        activity.updateSongInfo();
                        playbackActivity.getViewPager(activity).setOnPageChangeListener(activity);
                        playbackActivity.updateProgressOf(activity);
                    }
                }
        }
    }
}
