/*
 * Robolectric tests that drive the cutter screens end to end. The first has the editor load a
 * song, zoom, move a marker and save a cut. The second gives the editor a file with no audio. The
 * third searches, renames, deletes and sets a ringtone from the cuts list. Each test copies the
 * sample songs into external storage and starts from an empty cuts folder. Work posted from
 * background threads is waited for by running the main looper, and the media store is checked by
 * querying rows by file path.
 */
package cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;
import com.music.player.mp3.player.cut.mp3trimmer.EditorGraph;
import com.music.player.mp3.player.cut.mp3trimmer.FileSaveDialog;
import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.MediaScanner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mp3player.mp3studio.fusion.AudioAnalizer;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.SeekTestThread;

@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    private File songs;
    private File cuts;

    @Before
    public void setUp() throws Exception {
        MediaScanner.install();
        songs = new File(Environment.getExternalStorageDirectory(), "cuttertest");
        cuts = new File(Environment.getExternalStorageDirectory(), TrimmedTones.FOLDER);
        // The cuts folder is removed before every test, so the number of listed cuts starts from
        // zero.
        FileUtils.deleteDirectory(cuts);
        FileUtils.copyDirectory(new File("src/test/resources/audio"), songs);
    }

    /** Runs the main looper until done (background threads and tasks post to it). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time for background threads and then advances the main
        // looper by 50 ms. After at most 400 rounds, about 4 s of sleep, the final assertion fails
        // the test if the condition is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static AudioEditor openEditor(File song) throws InterruptedException {
        AudioEditor editor = Robolectric.buildActivity(AudioEditor.class,
                new Intent().putExtra("url", song.getAbsolutePath())).setup().get();
        TextView info = editor.findViewById(R.id.info_txt);
        TextView end = editor.findViewById(R.id.end_txt);
        // Loading counts as done once either the info text or the end time shows something; the
        // extra 200 ms of idling lets posted updates run.
        await(() -> info.length() > 0 || end.length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return editor;
    }

    private static void drag(View view, int dx) {
        // Sends one down, move and up event at y 10 while x moves by dx, so the view sees a single
        // horizontal drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    private static Cursor row(String path) {
        // Finds the media-store row for one file path and returns its id, title and duration;
        // callers close the cursor.
        return RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "title", "duration"}, "_data = ?", new String[]{path}, null);
    }

    private static TrimmedTones openCuts(Intent intent) throws InterruptedException {
        TrimmedTones tones = Robolectric.buildActivity(TrimmedTones.class, intent).setup().get();
        ListView list = tones.findViewById(R.id.list_artist);
        await(() -> list.getAdapter() != null);
        // Creates the list's child views so that getChildAt can reach rows to click.
        shadowOf(list).populateItems();
        return tones;
    }

    @Test
    public void editorLoadsZoomsMovesTheStartAndSavesACutThatTheCutsListShows() throws Exception {
        AudioEditor editor = openEditor(new File(songs, "morning.mp3"));
        EditorGraph graph = editor.findViewById(R.id.graph);
        // morning's full length: 117 frames of 576 samples at 22050 Hz is 3.056 s, shown as 3.06.
        assertEquals("3.06", ((TextView) editor.findViewById(R.id.end_txt)).getText().toString());

        // a zoom keeps the view where the zoom put it
        editor.findViewById(R.id.zoom_in).performClick();
        // Zooming in moves the offset above 0, and the one-second idle after it must leave the
        // offset where it was.
        int zoomed = graph.getOffset();
        assertTrue(zoomed > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(zoomed, graph.getOffset());
        editor.findViewById(R.id.zoom_out).performClick();

        // 117 frames fit a 320-pixel screen at 2 pixels a frame: 40 pixels are 20 frames, 0.52 s
        drag(editor.findViewById(R.id.start_marker), 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 20 frames * 576 samples / 22050 Hz = 0.522 s, shown as 0.52.
        assertEquals("0.52", ((TextView) editor.findViewById(R.id.start_txt)).getText().toString());

        editor.findViewById(R.id.btn_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof FileSaveDialog);
        ((EditText) save.findViewById(R.id.editname)).setText("first cut");
        save.findViewById(R.id.button_done).performClick();
        // Saving finishes in the background; the Saved toast marks its end.
        await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        File cut = new File(cuts, "first cut.mp3");
        AudioAnalizer saved = AudioAnalizer.create(cut.getPath(), null);
        // 117 frames less the 20 before the start marker leaves 97.
        assertEquals(97, saved.getNumFrames());
        try (Cursor c = row(cut.getPath())) {
            assertTrue(c.moveToFirst());
            assertEquals("first cut", c.getString(1));
            // measured from the file itself: 97 frames of 576 samples at 22050 Hz
            assertEquals(97 * 576 * 1000.0 / saved.getSampleRate(), c.getInt(2), 30);
        }

        // The tones link starts the cuts list, and the started intent is used to build that
        // activity.
        editor.findViewById(R.id.tones_txt).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        TrimmedTones tones = openCuts(opened);
        assertEquals(1, tones.files.size());
        // Only the cut just saved is listed, since setUp emptied the folder.
        assertEquals(cut, tones.files.get(0));
        // Waits until the editor has a player before the last drag.
        await(() -> AudioEditor.getPlayer(editor) != null);

        // the start marker pushed onto the end marker shows the end's time
        drag(editor.findViewById(R.id.start_marker), 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("3.06", ((TextView) editor.findViewById(R.id.start_txt)).getText().toString());
    }

    @Test
    public void aFileWithNoAudioEndsInAClosingAlertAndTheLaterPrepareErrorShowsNothing() throws Exception {
        File bad = new File(songs, "bad.mp3");
        // A text file under an mp3 name, holding no audio.
        Files.write(bad.toPath(), "no audio here".getBytes());
        // the phone's player: prepare fails on a file with no audio
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getAbsolutePath()), new IOException("Prepare failed"));
        // setup runs the editor up to the resumed state before the loop below waits for its alert.
        ActivityController<AudioEditor> controller = Robolectric.buildActivity(AudioEditor.class,
                new Intent().putExtra("url", bad.getAbsolutePath())).setup();
        AudioEditor editor = controller.get();
        // the main looper's clock stands still, so the first seek test waits 3 s for its completion
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs up to 200 rounds of a 10 ms real sleep and one looper idle, and stops as soon as an
        // alert dialog exists.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            looper.idle();
        }
        // The load failure's text names the exception class.
        assertTrue(((TextView) editor.findViewById(R.id.info_txt)).getText().toString().contains("IOException"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getMessage().toString());
        // The alert's positive button finishes the editor.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        looper.idle();
        assertTrue(editor.isFinishing());
        // destroy runs the rest of the lifecycle before any SeekTestThread is joined.
        controller.destroy();

        // then its prepare fails and posts the error to the closed editor
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Joins every live SeekTestThread so its posted work is queued before the next idle.
            if (thread instanceof SeekTestThread) {
                thread.join();
            }
        }
        looper.idle();
        // The latest alert is still the first one, so the late error added no dialog.
        assertEquals(alert, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cutsAreSearchedRenamedDeletedAndSetAsRingtone() throws Exception {
        // The cuts folder is created here because this test saves no cut through the editor.
        cuts.mkdirs();
        // "Cuts" is also the end of the folder's name, MusicCuts
        for (String name : new String[]{"evening.mp3", "square.mp3"}) {
            // evening is stored as Cuts.mp3 and square keeps its name; each copy is scanned so
            // that it has a media-store row.
            File cut = new File(cuts, name.equals("evening.mp3") ? "Cuts.mp3" : name);
            FileUtils.copyFile(new File(songs, name), cut);
            MediaScanner.scanFile(RuntimeEnvironment.getApplication(), cut);
        }
        TrimmedTones tones = openCuts(new Intent());
        ListView list = tones.findViewById(R.id.list_artist);
        assertEquals(2, list.getCount());
        // Typing SQU leaves one row, and clearing the box brings both back before the rows are
        // rebuilt.
        tones.searchBox.setText("SQU");
        assertEquals(1, list.getCount());
        tones.searchBox.setText("");
        shadowOf(list).populateItems();

        View row = list.getChildAt(0);
        // Clicking the first row shows its action area, which holds the rename, delete and more
        // buttons.
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.action_area).getVisibility());
        row.findViewById(R.id.btn_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editname)).setText("dusk");
        // Done renames the cut, and the await waits until the reloaded list holds dusk.mp3.
        rename.findViewById(R.id.button_done).performClick();
        File dusk = new File(cuts, "dusk.mp3");
        await(() -> tones.files.contains(dusk));
        // The old name is gone from disk, and the media-store row's title now reads dusk.
        assertFalse(new File(cuts, "Cuts.mp3").exists());
        try (Cursor c = row(dusk.getPath())) {
            assertTrue(c.moveToFirst());
            assertEquals("dusk", c.getString(1));
        }

        shadowOf(list).populateItems();
        // The second row's delete asks first, and the positive button runs the delete.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only one cut remains, and square.mp3 has neither a file nor a media-store row.
        await(() -> tones.files.size() == 1);
        assertFalse(new File(cuts, "square.mp3").exists());
        try (Cursor c = row(new File(cuts, "square.mp3").getPath())) {
            assertFalse(c.moveToFirst());
        }

        shadowOf(list).populateItems();
        // More starts AudioOptions, and the started intent is used to build that activity.
        list.getChildAt(0).findViewById(R.id.btn_more).performClick();
        AudioOptions options = Robolectric.buildActivity(AudioOptions.class, shadowOf(tones).getNextStartedActivity()).setup().get();
        options.ringtoneCheckBox.setChecked(true);
        // Saving with the ringtone box checked sets the default phone ringtone.
        options.findViewById(R.id.btn_save).performClick();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(options, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        try (Cursor c = row(dusk.getPath())) {
            assertTrue(c.moveToFirst());
            // The ringtone Uri, with any user id stripped, ends in dusk's own _id, so the ringtone
            // points at the cut's scanned row.
            assertEquals(c.getLong(0), Long.parseLong(ContentProvider.getUriWithoutUserId(ringtone).getLastPathSegment()));
        }
        // Only the ringtone is set; the alarm default stays empty.
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(options, RingtoneManager.TYPE_ALARM));
    }
}
