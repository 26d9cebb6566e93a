/*
 * Tests the main screen as the launcher starts it, on a test library of three tracks. The tracks
 * are Evening Tone, Morning Tone and Square Dance, in the albums First Light and Second Wave and
 * by the artists Alpha Band and Beta Group. start() resets static flags, launches MainActivity and
 * waits for its view pager. The helpers then move between tabs, find each page's list, tap rows,
 * open row option menus and confirm dialogs, press keys and type into the search box. Assertions
 * read the player service's queue and current song, files under the external Music folder, rows in
 * the media store, toasts, started intents, and the rate and exit behaviour of the back key.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.SettingsFragment;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, driven through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The track titles in the order the Tracks tab lists them; subList(0, 2) is the two whose
     * titles contain "Tone".
     */
    static final List<String> TRACKS = Arrays.asList("Evening Tone", "Morning Tone", "Square Dance");
    MainActivity activity;
    ViewPager pager;

    @Before
    public void start() throws Exception {
        // Statics persist between tests, so the song list, playing flag and rating flag are reset
        // before each launch.
        MainActivity.files = null;
        MDService.FLAG_PLAYING = false;
        common_class.showedrating = false;
        activity = AppStart.<MainActivity>launch(new File("src/test/resources/audio")).get();
        // The pager exists only once the scan has found songs, so its appearance marks a finished
        // load; settleUntil's result is asserted so a stalled load fails here.
        assertTrue(AppStart.settleUntil(() -> MainActivity.getViewPager(activity) != null, 10000));
        pager = MainActivity.getViewPager(activity);
        // Extra settling lets the pages fill their lists before the first assertion.
        AppStart.settle(500);
    }

    @After
    public void stop() {
        AppStart.stopServices();
    }

    /** Goes to a tab as a swipe does (through Artists, which keeps every page alive); returns its list. */
    AbsListView tab(int page) throws Exception {
        pager.setCurrentItem(1);
        AppStart.settle(300);
        pager.setCurrentItem(page);
        AppStart.settle(700);
        // The adapter is asked for the page's fragment, which for a page already shown is the live
        // one, and its first list view is returned.
        return list(((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView());
    }

    /**
     * A depth-first search that returns the first AbsListView found, or null. It does not descend
     * into a list, so a list's own rows are never searched. The loop condition fails at once for a
     * view that is itself a list, so it is returned directly.
     */
    static AbsListView list(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AbsListView) && i < ((ViewGroup) v).getChildCount(); i++)
            if (list(((ViewGroup) v).getChildAt(i)) != null)
                return list(((ViewGroup) v).getChildAt(i));
        return v instanceof AbsListView ? (AbsListView) v : null;
    }

    static void click(AbsListView list, int pos) throws Exception {
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible position; the position also serves as the row id.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        AppStart.settle(300);
    }

    /** Taps the row's options button, then the menu entry; returns the dialog shown last. */
    static AlertDialog options(AbsListView list, int pos, int item) throws Exception {
        list.getChildAt(pos - list.getFirstVisiblePosition()).findViewById(R.id.options_img).performClick();
        // The row's options appear as an item list dialog, and item is the index of the entry
        // clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppStart.settle(300);
        // The latest dialog is either the options dialog or a confirmation that the entry opened,
        // which is what the delete and ringtone tests press.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        AppStart.settle(300);
    }

    void key(int code) throws Exception {
        // Only ACTION_DOWN is sent; that is enough for the back and menu handling these tests
        // drive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        AppStart.settle(100);
    }

    void search(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.search_txt)).setText(text);
        AppStart.settle(300);
    }

    MDService service() {
        return MDService.get(activity);
    }

    List<String> queue() {
        // Titles of the service's queue in play order, read position by position.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < service().songCount(); i++)
            titles.add(service().get_currentsong_bypos(i).getTitle());
        return titles;
    }

    static Intent started() {
        // Each call takes the next recorded intent off the queue and returns null when none was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static File music(String name) {
        // The test songs live under Music on external storage, which is where deletions and new
        // files are checked.
        return new File(Environment.getExternalStorageDirectory(), "Music/" + name);
    }

    int storeRows() {
        // Counts every audio row in the media store, so a deletion through the app shows as one
        // row fewer.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    PopupWindow menu() {
        // The main menu is a PopupWindow, fetched as the latest one the application shadow
        // recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void tabsAreFilled() throws Exception {
        List<CharSequence> titles = new ArrayList<>();
        for (int p = 0; p < pager.getAdapter().getCount(); p++)
            titles.add(pager.getAdapter().getPageTitle(p));
        assertEquals(Arrays.asList("Album", "Artist", "Files", "Tracks", "Playlists"), titles);
        assertEquals(Arrays.asList("First Light", "Second Wave"), AppStart.titles(tab(0)));
        assertEquals(Arrays.asList("Alpha Band", "Beta Group"), AppStart.titles(tab(1)));
        // The Files tab starts above external storage, so that folder's name is one of its rows.
        assertTrue(AppStart.titles(tab(2)).contains(Environment.getExternalStorageDirectory().getName()));
        assertEquals(TRACKS, AppStart.titles(tab(3)));
    }

    @Test
    public void anEmptyStoreLeavesThePagerEmptyWithANoSongsToast() throws Exception {
        // With every audio row gone, a freshly built MainActivity finds nothing, shows a toast,
        // never makes a pager and leaves the song list empty.
        activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle(500);
        assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.getViewPager(empty));
        assertTrue(MainActivity.files.isEmpty());
    }

    @Test
    public void albumAndArtistOpenTheirSongsAndBackReturns() throws Exception {
        // Tapping First Light hides the pager and shows its two songs in a detail list; tapping
        // the second plays the album from that song.
        click(tab(0), 0);
        AbsListView details = activity.findViewById(R.id.list_artist);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(Arrays.asList("Evening Tone", "Morning Tone"), AppStart.titles(details));
        click(details, 1);
        assertEquals(Arrays.asList("Evening Tone", "Morning Tone"), queue());
        assertEquals("Morning Tone", service().get_currentsong().getTitle());
        activity.findViewById(R.id.back_press_new).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, details.getVisibility());

        // Beta Group holds only Square Dance, and the back key leaves the detail view without
        // finishing the activity.
        click(tab(1), 1);
        assertEquals(Arrays.asList("Square Dance"), AppStart.titles(details));
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchFiltersTheVisibleTabOrListAndClearingRestores() throws Exception {
        // straight from the first tab to Tracks, as a tap on its title goes
        pager.setCurrentItem(3);
        AppStart.settle(700);
        // Even when reached by a direct jump, the Tracks page is filtered.
        search("TONE");
        assertEquals(TRACKS.subList(0, 2), AppStart.titles(list(((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView())));
        AbsListView tracks = tab(3);
        search("TONE");
        assertEquals(TRACKS.subList(0, 2), AppStart.titles(tracks));
        // No title contains "zzz", so the adapter is empty; the close icon restores all three.
        search("zzz");
        assertEquals(0, tracks.getAdapter().getCount());
        activity.findViewById(R.id.close_img).performClick();
        AppStart.settle(300);
        assertEquals(TRACKS, AppStart.titles(tracks));
        AbsListView albums = tab(0);
        // Album and artist names are matched regardless of case.
        search("wave");
        assertEquals(Arrays.asList("Second Wave"), AppStart.titles(albums));
        AbsListView artists = tab(1);
        search("alpha");
        assertEquals(Arrays.asList("Alpha Band"), AppStart.titles(artists));
        search("");
        click(artists, 0);
        // In an artist's detail list, the search icon followed by typing filters that list instead
        // of a tab.
        activity.findViewById(R.id.search_img).performClick();
        search("morn");
        assertEquals(Arrays.asList("Morning Tone"), AppStart.titles(activity.findViewById(R.id.list_artist)));
    }

    @Test
    public void trackTapPlaysTheShownListAndMiniPlayerFollows() throws Exception {
        AbsListView tracks = tab(3);
        search("tone");
        // Row 1 of the filtered list is Morning Tone, and the queue is only the two filtered
        // songs.
        click(tracks, 1);
        AppStart.settle(300);
        assertEquals(TRACKS.subList(0, 2), queue());
        assertEquals("Morning Tone", service().get_currentsong().getTitle());
        assertTrue(MDService.FLAG_PLAYING);
        activity.findViewById(R.id.close_img).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mini_player_holder).getVisibility());
        assertEquals("Morning Tone", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Alpha Band", ((TextView) activity.findViewById(R.id.artist)).getText().toString());
        // After the search is closed the list is whole again, so row 2 is Square Dance.
        click(tracks, 2);
        assertEquals("Square Dance", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // any app may send the song change: the mini player shows the service's song, not the extra
        for (Serializable extra : new Serializable[] {"forged", new AudioFile(9, "Forger", "Fake", 9, 1, "Forged", 1000, "/forged.mp3", 2000)}) {
            activity.sendBroadcast(new Intent("com.music.player.mp3.player.cut.action.SONG_CHANGED").putExtra(MDService.EXTRA_PLAYSONG, extra));
            AppStart.settle(100);
            assertEquals("Square Dance", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        }
        activity.findViewById(R.id.mini_player_holder).performClick();
        // Tapping the mini player opens the now-playing screen.
        assertEquals(playbackActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void filesBrowseFoldersAndPlayTheFolderFromTheTappedFile() throws Exception {
        AbsListView files = tab(2);
        List<String> top = AppStart.titles(files);
        // a folder tapped in a filtered list is the one shown, not the one at that index unfiltered
        search(Environment.getExternalStorageDirectory().getName());
        click(files, 0);
        assertEquals(Arrays.asList("Music"), AppStart.titles(files));
        search("");
        // With the filter cleared, row 0 is the Music folder, which lists the three mp3 files.
        click(files, 0);
        assertEquals(Arrays.asList("evening.mp3", "morning.mp3", "square.mp3"), AppStart.titles(files));
        // Tapping morning.mp3 queues the whole folder and starts at its index, 1.
        click(files, 1);
        assertEquals(TRACKS, queue());
        assertEquals(1, service().get_currentsong_position());

        // The back row climbs one folder to storage, and the back key climbs again to the top
        // list.
        activity.findViewById(R.id.back_press).performClick();
        assertEquals(Arrays.asList("Music"), AppStart.titles(files));
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(top, AppStart.titles(files));
    }

    @Test
    public void filesListWaveAudioAndAFileTheStoreLacksPlaysItsFolderFromTheFirst() throws Exception {
        // new.mp3 is on disk but not in the store, and page.wap is not audio, so it is left out of
        // the listing.
        Files.copy(music("morning.mp3").toPath(), music("new.mp3").toPath());
        Files.write(music("page.wap").toPath(), "WAP".getBytes());
        // 8000 zero bytes of 8 kHz, 8-bit, mono, unsigned PCM make a one-second WAVE file that the
        // listing includes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), new AudioFormat(8000, 8, 1, false, false), 8000),
                AudioFileFormat.Type.WAVE, music("tone.wav"));
        AbsListView files = tab(2);
        // The storage folder is entered by its index in the top list, then Music is row 0.
        click(files, AppStart.titles(files).indexOf(Environment.getExternalStorageDirectory().getName()));
        click(files, 0);
        assertEquals(Arrays.asList("evening.mp3", "morning.mp3", "new.mp3", "square.mp3", "tone.wav"), AppStart.titles(files));
        // play all from a file that the store holds, then from one that it does not
        options(files, 3, 1);
        // square.mp3 is in the store, so the queue starts at its index, 2.
        assertEquals(2, service().get_currentsong_position());
        options(files, 2, 1);
        // new.mp3 is not in the store, so the folder's stored songs play from the first.
        assertEquals(TRACKS, queue());
        assertEquals(0, service().get_currentsong_position());
        // and the same with a tap
        click(files, 3);
        assertEquals(2, service().get_currentsong_position());
        click(files, 2);
        assertEquals(0, service().get_currentsong_position());
        // a file that the store does not hold is deleted too
        press(options(files, 4, 6), DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("tone.wav").exists());
        assertEquals(Arrays.asList("evening.mp3", "morning.mp3", "new.mp3", "square.mp3"), AppStart.titles(files));
    }

    @Test
    public void trackMenuPlaysQueuesAndDeletesAfterConfirmation() throws Exception {
        AbsListView tracks = tab(3);
        options(tracks, 1, 0);
        assertEquals(Arrays.asList("Morning Tone"), queue());
        options(tracks, 2, 1);
        assertEquals(TRACKS, queue());
        assertEquals("Square Dance", service().get_currentsong().getTitle());
        options(tracks, 0, 2);
        options(tracks, 0, 3);
        // After entries 2 and 3 on Evening Tone, the queue holds seven songs, with Evening Tone at
        // position 3, right after the playing Square Dance.
        assertEquals(7, service().songCount());
        assertEquals("Evening Tone", service().get_currentsong_bypos(3).getTitle());

        AlertDialog confirm = options(tracks, 0, 7);
        assertEquals("Are you sure you want to delete Evening Tone will be deleted.", shadowOf(confirm).getMessage().toString());
        // The negative button leaves the file. The positive one removes both the file and its
        // store row, so 3 rows become 2.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(music("evening.mp3").exists());
        press(options(tracks, 0, 7), DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("evening.mp3").exists());
        assertEquals(2, storeRows());
        assertEquals(TRACKS.subList(1, 3), AppStart.titles(tracks));
    }

    @Test
    public void songMenusCutSendAndSetRingtone() throws Exception {
        AbsListView tracks = tab(3);
        options(tracks, 1, 5);
        // Entry 5 opens the audio editor with the file path in the "url" extra.
        Intent cut = started();
        assertEquals(AudioEditor.class.getName(), cut.getComponent().getClassName());
        assertEquals(music("morning.mp3").getPath(), cut.getStringExtra("url"));
        options(tracks, 1, 6);
        // Entry 6 starts a chooser that wraps an ACTION_SEND whose stream points at the song's
        // file.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(music("morning.mp3").getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        press(options(tracks, 1, 8), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ringtone changed", ShadowToast.getTextOfLatestToast());
        // the ringtone is the song's own row, which stays music
        long ringtone = ContentUris.parseId(ContentProvider.getUriWithoutUserId(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));
        try (Cursor c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"}, "_id = ? AND is_music", new String[] {"" + ringtone}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(music("morning.mp3").getPath(), c.getString(0));
        }

        // Row 1 of the Album tab is Second Wave, whose one song is Square Dance.
        click(tab(0), 1);
        options(activity.findViewById(R.id.list_artist), 0, 5);
        assertEquals(music("square.mp3").getPath(), started().getStringExtra("url"));

        // The folder now lists evening.mp3, morning.mp3, square.aac and square.mp3, so rows 1 and
        // 2 are morning.mp3 and square.aac.
        Files.copy(music("square.mp3").toPath(), music("square.aac").toPath());
        activity.findViewById(R.id.back_press_new).performClick();
        AbsListView files = tab(2);
        click(files, AppStart.titles(files).indexOf(Environment.getExternalStorageDirectory().getName()));
        click(files, 0);
        options(files, 1, 4);
        assertEquals(music("morning.mp3").getPath(), started().getStringExtra("url"));
        options(files, 2, 4);
        // For the .aac file, the file menu's cut entry starts nothing and shows a toast instead.
        assertNull(started());
        assertEquals("File format not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listAndFileMenusQueueAndDelete() throws Exception {
        click(tab(0), 0);
        AbsListView details = activity.findViewById(R.id.list_artist);
        // Entry 2 on Morning Tone adds it to the empty queue.
        options(details, 1, 2);
        assertEquals(Arrays.asList("Morning Tone"), queue());
        press(options(details, 0, 7), DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("evening.mp3").exists());
        assertEquals(Arrays.asList("Morning Tone"), AppStart.titles(details));

        activity.findViewById(R.id.back_press_new).performClick();
        AbsListView files = tab(2);
        click(files, AppStart.titles(files).indexOf(Environment.getExternalStorageDirectory().getName()));
        click(files, 0);
        // evening.mp3 is gone, so row 0 is morning.mp3; play all queues the folder's two stored
        // songs, with details such as the year taken from the store.
        options(files, 0, 1);
        assertEquals(Arrays.asList("Morning Tone", "Square Dance"), queue());
        assertEquals(2001, service().get_currentsong_bypos(0).getYear());
        options(files, 1, 2);
        // Entry 2 on square.mp3 adds it to the queue at position 2.
        assertEquals("Square Dance", service().get_currentsong_bypos(2).getTitle());
        press(options(files, 1, 6), DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("square.mp3").exists());
        // Only the Morning Tone row is left in the store.
        assertEquals(1, storeRows());
        assertEquals(Arrays.asList("morning.mp3"), AppStart.titles(files));
    }

    @Test
    public void albumAndArtistMenusPlayQueueAndDelete() throws Exception {
        AbsListView albums = tab(0);
        options(albums, 0, 0);
        // Playing an album queues its songs in album order, which here puts Morning Tone before
        // Evening Tone.
        assertEquals(Arrays.asList("Morning Tone", "Evening Tone"), queue());
        assertEquals(0, service().get_currentsong_position());
        options(albums, 1, 1);
        assertEquals(Arrays.asList("Morning Tone", "Evening Tone", "Square Dance"), queue());
        AlertDialog confirm = options(albums, 1, 3);
        // Entry 3 asks to delete every song of the album, and confirming it removes Second Wave
        // from the list.
        assertEquals("All songs of Second Wave will be deleted.", shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("square.mp3").exists());
        assertEquals(Arrays.asList("First Light"), AppStart.titles(albums));

        AbsListView artists = tab(1);
        options(artists, 0, 1);
        // Entry 1 on Alpha Band adds its two songs to a queue that already held three, giving
        // five.
        assertEquals(5, service().songCount());
        options(artists, 0, 0);
        assertEquals(Arrays.asList("Morning Tone", "Evening Tone"), queue());
        // Deleting the artist removes its songs from disk and the store, which ends empty.
        press(options(artists, 0, 3), DialogInterface.BUTTON_POSITIVE);
        assertFalse(music("morning.mp3").exists());
        assertEquals(0, storeRows());
    }

    @Test
    public void mainMenuPlaysAllSharesAndOpensSettings() throws Exception {
        activity.findViewById(R.id.menu_img).performClick();
        ViewGroup items = (ViewGroup) menu().getContentView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++)
            labels.add(((TextView) items.getChildAt(i)).getText().toString());
        // The menu holds three text rows, and the first carries a left drawable.
        assertEquals(Arrays.asList("Play all", "Share link", "Settings"), labels);
        assertNotNull(((TextView) items.getChildAt(0)).getCompoundDrawables()[0]);
        items.getChildAt(0).performClick();
        AppStart.settle(300);
        assertFalse(menu().isShowing());
        // Play all closes the menu and plays all three songs.
        assertEquals(3, service().songCount());
        assertTrue(MDService.FLAG_PLAYING);

        key(KeyEvent.KEYCODE_MENU);
        assertTrue(menu().isShowing());
        ((ViewGroup) menu().getContentView()).getChildAt(1).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends text ending in the app's store details link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        activity.findViewById(R.id.menu_img).performClick();
        ((ViewGroup) menu().getContentView()).getChildAt(2).performClick();
        Intent settings = started();
        assertEquals(SettingsFragment.class.getName(), settings.getComponent().getClassName());
        // Settings opens SettingsFragment with its first preference page selected.
        assertEquals(SettingsFragment.Prefs1Fragment.class.getName(), settings.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
    }

    @Test
    public void backTwiceExitsButNotWithTwoSecondsBetween() throws Exception {
        // The rate dialog is turned off here, so the back key goes straight to the exit logic.
        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().putBoolean("dontshowagain_new", true).commit();
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // More than two seconds pass, so the next back press starts a new window instead of
        // exiting.
        AppStart.settle(2100);
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogOnTheWayOutWithItsThreeButtons() throws Exception {
        // a count already at 1 reaches either threshold (2, or 1 one time in three)
        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().putLong("launch_count_new", 1).commit();
        key(KeyEvent.KEYCODE_BACK);
        key(KeyEvent.KEYCODE_BACK);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(activity.isFinishing());
        rate.findViewById(R.id.rate_expnce_mngr_txt).performClick();
        // Rate opens the store page, closes the dialog and sets the flag that stops it showing
        // again.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        assertFalse(rate.isShowing());
        assertTrue(activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).getBoolean("dontshowagain_new", false));

        // a phone with no store app: the rate button still closes the dialog
        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().clear().putLong("launch_count_new", 1).commit();
        // With this on, starting an activity that nothing resolves throws, as on a device with no
        // store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        key(KeyEvent.KEYCODE_BACK);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rate_expnce_mngr_txt).performClick();
        assertFalse(rate.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().clear().putLong("launch_count_new", 1).commit();
        key(KeyEvent.KEYCODE_BACK);
        // The hate button also sets the flag, so the dialog will not return.
        ShadowDialog.getLatestDialog().findViewById(R.id.hate_txt).performClick();
        assertTrue(activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).getBoolean("dontshowagain_new", false));

        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().clear().putLong("launch_count_new", 1).commit();
        key(KeyEvent.KEYCODE_BACK);
        // The close icon leaves the flag unset but marks the rating as shown, and the next back
        // press finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_img).performClick();
        assertTrue(common_class.showedrating);
        assertFalse(activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).getBoolean("dontshowagain_new", false));
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheWayOutSkipsTheRateDialog() throws Exception {
        // With no active network, two back presses finish the activity without showing the rate
        // dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.getSharedPreferences("apprater1", Context.MODE_PRIVATE).edit().putLong("launch_count_new", 1).commit();
        key(KeyEvent.KEYCODE_BACK);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
