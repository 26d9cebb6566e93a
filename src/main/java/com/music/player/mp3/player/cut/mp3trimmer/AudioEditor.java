/*
 * Drives the cutter screen around pixel positions on the waveform graph. onCreate wires the
 * buttons and starts a loader thread and a seek-test thread. onLoadComplete then sets the
 * selection to the whole file, while the media player arrives separately through setMediaPlayer.
 * Markers, scroll offset and play cursor are all kept in pixels; EditorGraph turns them into
 * milliseconds, seconds or frames for playing, labelling and saving. updateDisplay is the single
 * redraw step: it eases the scroll, stops playback at the end marker and reposts itself while
 * needed.
 */
package com.music.player.mp3.player.cut.mp3trimmer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.Locale;

import mp3player.mp3studio.fusion.AudioAnalizer;

import org.apache.commons.io.FilenameUtils;

import unnamed.AudioLoadThread;
import unnamed.CancelListener;
import unnamed.FastForwardClickListener;
import unnamed.FinishClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackCompletionListener;
import unnamed.ProgressHandler;
import unnamed.ProgressListener;
import unnamed.RewindClickListener;
import unnamed.SaveClickListener;
import unnamed.SaveTrimmedAudioThread;
import unnamed.SeekTestThread;
import unnamed.ShowEndMarkerRunnable;
import unnamed.ShowStartMarkerRunnable;
import unnamed.TrimmedTonesClickListener;
import unnamed.UpdateDisplayRunnable;
import unnamed.WaveformRefreshRunnable;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.ZoomRefreshRunnable;

/**
 * The MP3 cutter. It loads the file of the extra "url", shows its waveform between a start and
 * an end marker (positions in waveform pixels), plays the selection and saves it as a new MP3 in
 * the cuts folder (TrimmedTones.FOLDER).
 */
public class AudioEditor extends Activity implements View.OnTouchListener, DialogInterface.OnClickListener {
    // The editor that the static alerts speak through: the last one created.
    private static AudioEditor shown;

    private File soundFile;
    private AudioAnalizer analyzer;
    private ProgressDialog progressDialog;
    private Handler handler;
    private TextView infoView;
    private TextView startText;
    private TextView endText;
    /**
     * Volatile because the loader thread reads it while the UI thread clears it on cancel or
     * destroy.
     */
    private volatile boolean loadingKeepGoing;
    private long lastProgressTime;
    private boolean seekTestResult;
    /**
     * Volatile because it is set from the seek-test thread. It stays null until then, and play
     * does nothing while it is null.
     */
    private volatile MediaPlayer player;
    private boolean playing;
    /**
     * Selection bounds in milliseconds, fixed when playback starts.
     */
    private int playStartMs;
    private int playEndMs;
    /**
     * Waveform width in pixels; both markers stay within 0..maxPos.
     */
    private int maxPos;
    private int startPos;
    /**
     * The start position whose time label is current; -1 right after a load.
     */
    private int lastStartPos;
    private int endPos;
    private int lastEndPos;
    /**
     * Current scroll in pixels; updateDisplay moves it toward offsetGoal a step at a time.
     */
    private int offset;
    private int offsetGoal;
    /**
     * Raw x and marker position at touch down; a drag moves the marker by the finger's distance
     * from there.
     */
    private int touchStartX;
    private int touchStartPos;
    private View startMarker;
    private View endMarker;
    private ImageButton playButton;
    private EditorGraph graph;
    private float density;
    private CharSequence newTitle;
    private final Runnable waveformRefreshRunnable = new WaveformRefreshRunnable(this);
    private final Runnable updateRunnable = new UpdateDisplayRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static alerts show their dialogs on this editor.
        shown = this;
        setContentView(R.layout.audio_editor);
        density = getResources().getDisplayMetrics().density;
        handler = new Handler();
        infoView = (TextView) findViewById(R.id.info_txt);
        startText = (TextView) findViewById(R.id.start_txt);
        endText = (TextView) findViewById(R.id.end_txt);
        graph = (EditorGraph) findViewById(R.id.graph);
        graph.setController(this);
        startMarker = findViewById(R.id.start_marker);
        endMarker = findViewById(R.id.end_marker);
        startMarker.setOnTouchListener(this);
        endMarker.setOnTouchListener(this);
        playButton = (ImageButton) findViewById(R.id.play_pause);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.previous_btn).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.next_btn).setOnClickListener(new FastForwardClickListener(this));
        findViewById(R.id.zoom_in).setOnClickListener(new ZoomInClickListener(this));
        findViewById(R.id.zoom_out).setOnClickListener(new ZoomOutClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.back_txt).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.tones_txt).setOnClickListener(new TrimmedTonesClickListener(this));

        // The intent must carry the file path as the string extra url.
        soundFile = new File(getIntent().getExtras().getString("url"));
        // For song.mp3 the proposed cut name is song_cut.
        newTitle = FilenameUtils.getBaseName(soundFile.getName()) + "_cut";
        loadingKeepGoing = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();
        // Loading and the seek test run on their own threads at the same time, and either may
        // finish first.
        new AudioLoadThread(this, new ProgressListener(this)).start();
        new SeekTestThread(this).start();
    }

    @Override
    protected void onDestroy() {
        // Tells the loader to stop and drops queued redraws so nothing touches the views
        // afterwards, then releases the player.
        loadingKeepGoing = false;
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        // The slot is cleared only if no newer editor has taken it.
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }

    /** OK of the closing alert. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    /** Drags a marker; positions stay within 0..maxPos and the start stays before the end. */
    @Override
    public boolean onTouch(View marker, MotionEvent event) {
        int x = (int) event.getRawX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = x;
            // The view that received the touch decides which marker moves.
            touchStartPos = marker == startMarker ? startPos : endPos;
            return true;
        }
        // Raw x keeps the drag independent of scrolling. Example: with startPos 100 at touch down,
        // moving the finger from 300 to 250 gives 50, which is then clamped to 0..maxPos.
        int pos = Math.max(0, Math.min(maxPos, touchStartPos + x - touchStartX));
        if (marker == startMarker) {
            // The start may meet the end but never pass it; likewise the end never goes below the
            // start.
            startPos = Math.min(pos, endPos);
        } else {
            endPos = Math.max(pos, startPos);
        }
        updateDisplay(this);
        return true;
    }

    /** Brings the marker into view. */
    public void markerFocus(View marker) {
        // Posted rather than run at once, so it happens after the current event.
        handler.post(marker == startMarker ? new ShowStartMarkerRunnable(this) : new ShowEndMarkerRunnable(this));
    }

    /** Called by the graph's fling: scrolls against the fling's horizontal speed. */
    public void waveformFling(float velocityX) {
        // A fling to the right at 2000 px/s lowers the goal by 500, scrolling toward the start.
        offsetGoal = trimOffset(offset - (int) (velocityX / 4));
        updateDisplay(this);
    }

    private int trimOffset(int goal) {
        // The end of the waveform can scroll to mid-graph and no further. With maxPos 1000 and a
        // 600 px graph the range is 0..700; a waveform shorter than half the graph gives 0.
        return Math.max(0, Math.min(goal, maxPos - graph.getWidth() / 2));
    }

    private static String formatTime(AudioEditor e, int pixels) {
        // Seconds with two decimals; Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2f", e.graph.pixelsToSeconds(pixels));
    }

    public static void onLoadComplete(AudioEditor e) {
        e.graph.setSoundFile(e.analyzer);
        // The graph fixes maxPos once it has the analyzer, so the selection starts as the whole
        // file.
        e.maxPos = e.graph.maxPos();
        e.startPos = 0;
        e.endPos = e.maxPos;
        // -1 differs from every position, so both times count as not yet shown.
        e.lastStartPos = -1;
        e.lastEndPos = -1;
        e.handler.post(new ZoomRefreshRunnable(e, e.graph.getZoomLevel()));
        // The waveform refresh runs 100 ms later, after the zoom refresh queued just before it.
        e.handler.postDelayed(e.waveformRefreshRunnable, 100L);
    }

    /** Scrolls toward the offset goal, moves the play cursor, and redraws. */
    public static void updateDisplay(AudioEditor e) {
        if (e.playing) {
            // Playback stops at the end marker's time even though the player itself would go on.
            int now = e.player.getCurrentPosition();
            if (now >= e.playEndMs) {
                pausePlayback(e);
            } else {
                e.graph.setPlayback(e.graph.millisecsToPixels(now));
            }
        }
        if (e.offset != e.offsetGoal) {
            // Moves a quarter of the remaining distance, but at least 1 px, so scrolling slows
            // near the goal. From 0 toward 100 it goes 25, 43, 57 and so on.
            int step = (e.offsetGoal - e.offset) / 4;
            e.offset += step != 0 ? step : e.offsetGoal > e.offset ? 1 : -1;
        }
        e.graph.setParameters(e.startPos, e.endPos, e.offset);
        e.graph.invalidate();
        refreshMarkers(e);
        // At most one update is queued. It is re-queued every 30 ms only while playing or still
        // scrolling, so the loop stops by itself.
        e.handler.removeCallbacks(e.updateRunnable);
        if (e.playing || e.offset != e.offsetGoal) {
            e.handler.postDelayed(e.updateRunnable, 30L);
        }
    }

    /** Puts the marker views over their waveform positions. */
    public static void refreshMarkers(AudioEditor e) {
        // Centres each marker view on its position on screen: startPos 200, offset 50 and a 20 px
        // wide marker give 140.
        e.startMarker.setTranslationX(e.startPos - e.offset - e.startMarker.getWidth() / 2f);
        e.endMarker.setTranslationX(e.endPos - e.offset - e.endMarker.getWidth() / 2f);
    }

    public static void showStartMarker(AudioEditor e) {
        e.startMarker.setVisibility(View.VISIBLE);
        // Aims to put the marker in the middle of the graph, within the scroll range.
        e.offsetGoal = e.trimOffset(e.startPos - e.graph.getWidth() / 2);
        updateDisplay(e);
    }

    public static void showEndMarker(AudioEditor e) {
        e.endMarker.setVisibility(View.VISIBLE);
        e.offsetGoal = e.trimOffset(e.endPos - e.graph.getWidth() / 2);
        updateDisplay(e);
    }

    /** Plays from the start marker to the end marker, or pauses. */
    public static void onPlayClicked(AudioEditor e) {
        // A second press pauses.
        if (e.playing) {
            pausePlayback(e);
            updateDisplay(e);
            return;
        }
        // There is nothing to play until the seek test has supplied a player.
        if (e.player == null) {
            return;
        }
        // Marker pixels become milliseconds once, at start, so moving a marker during playback
        // does not change the range being played.
        e.playStartMs = e.graph.pixelsToMillisecs(e.startPos);
        e.playEndMs = e.graph.pixelsToMillisecs(e.endPos);
        // Covers a file that ends before playEndMs is reached.
        e.player.setOnCompletionListener(new PlaybackCompletionListener(e));
        e.player.seekTo(e.playStartMs);
        e.player.start();
        e.playing = true;
        e.playButton.setImageResource(R.drawable.pause_button);
        updateDisplay(e);
    }

    private static void pausePlayback(AudioEditor e) {
        // The player is paused only when it is actually playing, but the flag, cursor and button
        // are always reset.
        if (e.player != null && e.player.isPlaying()) {
            e.player.pause();
        }
        e.playing = false;
        e.graph.setPlayback(-1);
        e.playButton.setImageResource(R.drawable.play_button);
    }

    public static void onPlaybackComplete(AudioEditor e) {
        pausePlayback(e);
        updateDisplay(e);
    }

    public static void cancelLoading(AudioEditor e) {
        e.loadingKeepGoing = false;
    }

    /** Asks for the cut's name; the answer comes back through ProgressHandler. */
    public static void saveAudio(AudioEditor e, CharSequence title) {
        // Playback stops before the name dialog opens.
        if (e.playing) {
            pausePlayback(e);
            updateDisplay(e);
        }
        new FileSaveDialog(e, title, Message.obtain(new ProgressHandler(e))).show();
    }

    /** Makes the saving dialog. */
    public static void setProgress(AudioEditor e, int progress) {
        // Replaces the loading dialog and is not cancelable, so a save cannot be interrupted. It
        // stays hidden until updateProgressText shows it, so this must run first.
        e.progressDialog = new ProgressDialog(e);
        e.progressDialog.setTitle(R.string.saving);
        e.progressDialog.setCancelable(false);
        e.progressDialog.setProgress(progress);
    }

    /** Shows the saving dialog with the cut's name and writes the selection to the cuts folder. */
    public static void updateProgressText(AudioEditor e, CharSequence name) {
        e.progressDialog.setMessage(name);
        e.progressDialog.show();
        File dir = new File(Environment.getExternalStorageDirectory(), TrimmedTones.FOLDER);
        // Creates the cuts folder when it is missing; an existing folder is left as is.
        dir.mkdirs();
        // The cut file is named with the chosen name plus .mp3, and the markers are converted from
        // pixels to frames for the save thread.
        new SaveTrimmedAudioThread(e, new File(dir, name + ".mp3").getAbsolutePath(), e.graph.pixelsToFrames(e.startPos), e.graph.pixelsToFrames(e.endPos), name).start();
    }

    /** Adds the written cut to the media store. */
    public static void finishSave(AudioEditor e, CharSequence title, String path, File outFile, int duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, outFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, "RingtoneMaker");
        values.put(MediaStore.Audio.Media.DURATION, duration);
        // getContentUriForPath picks the media store volume from the path.
        e.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        Toast.makeText(e, R.string.saved, Toast.LENGTH_SHORT).show();
    }

    /** An alert whose OK closes the editor; none once the editor is gone. */
    public static void showFinishAlert(CharSequence message) {
        if (shown != null && !shown.isFinishing()) {
            // Not cancelable, so the only way out is OK, whose onClick closes the editor.
            new AlertDialog.Builder(shown).setTitle(R.string.error).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, shown).show();
        }
    }

    public static void showError(CharSequence message) {
        if (shown != null && !shown.isFinishing()) {
            // OK only dismisses this alert; the editor stays open.
            new AlertDialog.Builder(shown).setTitle(R.string.error).setMessage(message).setPositiveButton(R.string.ok, null).show();
        }
    }

    public static AudioAnalizer getAnalyzer(AudioEditor e) {
        return e.analyzer;
    }

    public static void setAnalyzer(AudioEditor e, AudioAnalizer analyzer) {
        e.analyzer = analyzer;
    }

    public static File getSoundFile(AudioEditor e) {
        return e.soundFile;
    }

    public static ProgressDialog getProgressDialog(AudioEditor e) {
        return e.progressDialog;
    }

    public static Handler getHandler(AudioEditor e) {
        return e.handler;
    }

    public static TextView getInfoView(AudioEditor e) {
        return e.infoView;
    }

    public static boolean isLoadPending(AudioEditor e) {
        return e.loadingKeepGoing;
    }

    public static long getLastProgressTime(AudioEditor e) {
        return e.lastProgressTime;
    }

    public static void setLastProgressTime(AudioEditor e, long time) {
        e.lastProgressTime = time;
    }

    public static void setSeekTestResult(AudioEditor e, boolean result) {
        e.seekTestResult = result;
    }

    public static void setMediaPlayer(AudioEditor e, MediaPlayer player) {
        e.player = player;
        // The editor may have closed during the seek test: then nothing else releases it.
        if (e.isFinishing() || e.isDestroyed()) {
            player.release();
        }
    }

    public static MediaPlayer getPlayer(AudioEditor e) {
        return e.player;
    }

    public static boolean isPlaying(AudioEditor e) {
        return e.playing;
    }

    /** Start of the playing selection, ms. */
    public static int getMinPosition(AudioEditor e) {
        return e.playStartMs;
    }

    /** End of the playing selection, ms. */
    public static int getMaxPosition(AudioEditor e) {
        return e.playEndMs;
    }

    /** Waveform width, pixels. */
    public static void setMaxPosition(AudioEditor e, int pixels) {
        e.maxPos = pixels;
    }

    public static void setStartPosition(AudioEditor e, int pixels) {
        e.startPos = pixels;
    }

    public static void setEndPosition(AudioEditor e, int pixels) {
        e.endPos = pixels;
    }

    public static void setOffset(AudioEditor e, int pixels) {
        e.offset = pixels;
    }

    public static void setOffsetGoal(AudioEditor e, int pixels) {
        e.offsetGoal = pixels;
    }

    public static int getStartPos(AudioEditor e) {
        return e.startPos;
    }

    public static int getEndPos(AudioEditor e) {
        return e.endPos;
    }

    /** The start position whose time is shown. */
    public static int getPreviousStartPos(AudioEditor e) {
        return e.lastStartPos;
    }

    /** Sets the start marker and shows its time. */
    public static void setStartPos(AudioEditor e, int pixels) {
        // Updates the position, the record of the shown position and the label together.
        e.startPos = pixels;
        e.lastStartPos = pixels;
        e.startText.setText(formatTime(e, pixels));
    }

    /** The end position whose time is shown. */
    public static int getPreviousEndPos(AudioEditor e) {
        return e.lastEndPos;
    }

    /** Sets the end marker and shows its time. */
    public static void setEndPos(AudioEditor e, int pixels) {
        e.endPos = pixels;
        e.lastEndPos = pixels;
        e.endText.setText(formatTime(e, pixels));
    }

    public static Runnable getWaveformRefreshRunnable(AudioEditor e) {
        return e.waveformRefreshRunnable;
    }

    public static View getStartMarker(AudioEditor e) {
        return e.startMarker;
    }

    public static View getEndMarker(AudioEditor e) {
        return e.endMarker;
    }

    public static ImageButton getPlayButton(AudioEditor e) {
        return e.playButton;
    }

    public static EditorGraph getGraph(AudioEditor e) {
        return e.graph;
    }

    public static float getDensity(AudioEditor e) {
        return e.density;
    }

    public static CharSequence getNewTitle(AudioEditor e) {
        return e.newTitle;
    }
}
