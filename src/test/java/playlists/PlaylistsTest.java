/*
 * Robolectric tests of playlists: each test launches MainActivity on the test audio folder, then
 * works on playlists in the media store through PlaylistUtil and common_class, through the
 * playlists tab's options dialog, through PlaylistActivity and through the playlistReorder queue
 * editor. Results are read back from the store or from MDService. id maps a title to its media row
 * and members lists a playlist's titles by play order. The dialog helpers act on the latest shadow
 * dialog, so each must run right after the action that opened it, and gesture sends synthetic
 * touches to the drag lists, with drag and fling as its two forms.
 */
package playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.PlaylistActivity;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.playlistReorder;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

/** Playlists in the media store, their tab and editor, and the queue editor. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    private MainActivity main;
    private ContentResolver resolver;

    @Before
    public void launch() throws Exception {
        // The playing flag is static; clearing it keeps a previous test's playback from carrying
        // in.
        MDService.FLAG_PLAYING = false;
        main = AppStart.<MainActivity>launch(new File("src/test/resources/audio")).get();
        resolver = main.getContentResolver();
        // The pager and its adapter appear only after loading, so each test starts once both
        // exist.
        AppStart.settleUntil(() -> MainActivity.getViewPager(main) != null && MainActivity.getViewPager(main).getAdapter() != null, 10000);
    }

    @After
    public void stop() {
        AppStart.stopServices();
    }

    @Test
    public void addToPlaylistCreatesAppendsAndOverwrites() throws Exception {
        // No playlist exists yet; the chooser's item 0 leads to the name dialog, where Road is
        // created with the two songs.
        common_class.add_to_plylst(main, new int[] {id("Morning Tone"), id("Square Dance")});
        name(0, "Road").findViewById(R.id.create).performClick();
        AppStart.settle(100);
        common_class.add_to_plylst(main, new int[] {id("Evening Tone")});
        // Item 1 is the existing Road playlist, so Evening Tone is appended after the two songs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(List.of("Morning Tone", "Square Dance", "Evening Tone"), members("Road"));

        common_class.add_to_plylst(main, new int[] {id("Square Dance")});
        createPlaylistDiag diag = name(0, "Road");
        // Typing an existing name turns the create button into overwrite, and pressing it replaces
        // the members instead of adding.
        assertEquals(main.getString(R.string.overwrite), ((Button) diag.findViewById(R.id.create)).getText().toString());
        diag.findViewById(R.id.create).performClick();
        AppStart.settle(100);
        assertEquals(List.of("Square Dance"), members("Road"));
    }

    @Test
    public void playlistsTabPlaysRenamesAndDeletes() throws Exception {
        playlist("Road", "Square Dance", "Morning Tone");
        playlist("Zed", "Evening Tone");
        ListView list = playlistsTab();
        // The tab lists playlists by name, so Road comes before Zed.
        assertEquals(List.of("Road", "Zed"), AppStart.titles(list));

        // Tapping a playlist loads its songs into the queue in play order and starts the first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.settle(300);
        MDService service = MDService.get(main);
        assertEquals(List.of("Square Dance", "Morning Tone"), titles(MDService.getSongList(service)));
        assertEquals("Square Dance", service.get_currentsong().getTitle());
        assertTrue(MDService.FLAG_PLAYING);

        // Option 2 renames; name(-1) skips the chooser because the name dialog opens directly.
        option(list, 0, 2);
        name(-1, "Trip").findViewById(R.id.create).performClick();
        AppStart.settle(100);
        // After the rename the tab shows Trip then Zed, so option 4 on row 1 deletes Zed, leaving
        // only Trip.
        option(list, 1, 4);
        AppStart.settle(100);
        assertEquals(List.of("Trip"), AppStart.titles(list));
        assertEquals(List.of("Square Dance", "Morning Tone"), members("Trip"));
        assertEquals(-1, PlaylistUtil.getPlaylist(resolver, "Road"));
        assertEquals(-1, PlaylistUtil.getPlaylist(resolver, "Zed"));

        // the last playlist deleted elsewhere: the tab shows none when it shows again
        PlaylistUtil.deletePlaylist(resolver, PlaylistUtil.getPlaylist(resolver, "Trip"));
        // Moving to page 3 and then back to page 4 in playlistsTab makes the tab load again, so it
        // must cope with no playlists.
        MainActivity.getViewPager(main).setCurrentItem(3, false);
        AppStart.settle(300);
        assertEquals(0, playlistsTab().getCount());
    }

    @Test
    public void playlistEditorReordersAndRemovesInTheStore() throws Exception {
        playlist("Road", "Morning Tone", "Square Dance", "Evening Tone");
        // Option 3 on the row opens the editor for that playlist.
        option(playlistsTab(), 0, 3);
        Activity editor = started(main, PlaylistActivity.class);
        assertEquals("Road", ((TextView) editor.findViewById(R.id.title_txt)).getText().toString());
        ListView list = editor.findViewById(R.id.drag_list);
        // The rows lay out after loading; the gestures need all three child views.
        assertTrue(AppStart.settleUntil(() -> list.getChildCount() == 3, 5000));

        // Dragging row 0 to row 2 rewrites play order in the store, moving Morning Tone to the
        // end.
        drag(list, 0, 2);
        assertEquals(List.of("Square Dance", "Evening Tone", "Morning Tone"), members("Road"));
        // A fling of row 1 removes Evening Tone from the playlist in the store itself.
        fling(list, 1);
        assertEquals(List.of("Square Dance", "Morning Tone"), members("Road"));
    }

    @Test
    public void queueEditorReordersRemovesAndKeepsTheSongPlaying() throws Exception {
        MDService service = MDService.get(main);
        // The queue follows MainActivity.files order, Morning, Evening, Square, and play starts at
        // Morning Tone.
        service.setAllSongs(MainActivity.files);
        service.playFile(0, true);
        playbackActivity player = Robolectric.buildActivity(playbackActivity.class).setup().get();
        AppStart.settle(200);
        player.findViewById(R.id.playlist_img).performClick();
        Activity editor = started(player, playlistReorder.class);
        ListView list = editor.findViewById(R.id.drag_list);
        assertEquals(List.of("Morning Tone", "Evening Tone", "Square Dance"), AppStart.titles(list));

        // Tapping row 2 makes Square Dance the current song before the edits.
        list.performItemClick(list.getChildAt(2), 2, 2);
        drag(list, 0, 2);
        assertEquals(List.of("Evening Tone", "Square Dance", "Morning Tone"), AppStart.titles(list));
        // Flinging row 0 removes Evening Tone; done hands the edited queue to the service, which
        // keeps Square Dance current.
        fling(list, 0);
        editor.findViewById(R.id.done_txt).performClick();
        assertEquals(List.of("Square Dance", "Morning Tone"), titles(MDService.getSongList(service)));
        assertEquals("Square Dance", service.get_currentsong().getTitle());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void queueEditorFlingOfTheSongPlayingPlaysTheSongNowAtItsPlace() throws Exception {
        MDService service = MDService.get(main);
        service.setAllSongs(MainActivity.files);
        service.playFile(0, true);
        ActivityController<playbackActivity> player = Robolectric.buildActivity(playbackActivity.class).setup();
        AppStart.settle(200);
        player.get().findViewById(R.id.playlist_img).performClick();
        Activity editor = started(player.get(), playlistReorder.class);
        // The player is stopped while the editor works, so on restart it must show the new current
        // song.
        player.pause().stop();
        // Row 0 is Morning Tone, the song playing, so removing it makes Evening Tone, now at index
        // 0, play.
        fling(editor.findViewById(R.id.drag_list), 0);
        editor.findViewById(R.id.done_txt).performClick();
        player.restart().resume();
        AppStart.settle(200);
        assertEquals("Evening Tone", playing(service));
        assertTrue(MDService.mMediaPlayer.isPlaying());
        assertEquals("Evening Tone", ((TextView) player.get().findViewById(R.id.song_title)).getText().toString());
        // After Evening Tone's full duration the queue moves on to Square Dance.
        AppStart.settle(service.get_currentsong().getDuration());
        assertEquals("Square Dance", playing(service));
    }

    /** The service's current song, checked to be the file that its MediaPlayer plays. */
    private static String playing(MDService service) {
        // Compares the MediaPlayer's data source with the current song's path, so a queue and
        // player that disagree fail here.
        assertEquals(DataSource.toDataSource(service.get_currentsong().getData()), shadowOf(MDService.mMediaPlayer).getDataSource());
        return service.get_currentsong().getTitle();
    }

    private int id(String title) {
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_id"}, "title = ?", new String[] {title}, null)) {
            // Only the first row with that title is used.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private void playlist(String name, String... songs) {
        int[] ids = new int[songs.length];
        for (int i = 0; i < songs.length; i++)
            ids[i] = id(songs[i]);
        // createPlaylist returns the new playlist's id, and the songs are added to it in argument
        // order.
        PlaylistUtil.addToPlaylist(resolver, ids, PlaylistUtil.createPlaylist(resolver, name));
    }

    private List<String> members(String name) {
        List<String> titles = new ArrayList<>();
        // Sorting by play_order gives the playlist's own order rather than the store's row order.
        try (Cursor c = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", PlaylistUtil.getPlaylist(resolver, name)),
                new String[] {"title"}, null, null, "play_order")) {
            while (c.moveToNext())
                titles.add(c.getString(0));
        }
        return titles;
    }

    private static List<String> titles(List<AudioFile> songs) {
        List<String> titles = new ArrayList<>();
        for (AudioFile song : songs)
            titles.add(song.getTitle());
        return titles;
    }

    /** Picks item of the latest chooser (-1: none) and types the name into the name dialog. */
    private static createPlaylistDiag name(int item, String name) {
        // -1 is for dialogs, such as rename, that open the name dialog without a chooser.
        if (item >= 0)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The latest dialog must be the name dialog, or the cast fails.
        createPlaylistDiag diag = (createPlaylistDiag) ShadowDialog.getLatestDialog();
        ((EditText) diag.findViewById(R.id.playlist_name)).setText(name);
        return diag;
    }

    /** Jumps to the Playlists tab from the first tab and returns its list once loaded. */
    private ListView playlistsTab() throws Exception {
        ViewPager pager = MainActivity.getViewPager(main);
        // Page 4 is the playlists tab.
        pager.setCurrentItem(4, false);
        AppStart.settle(500);
        // The fragment's view exists once the 500 ms settle has passed; its list uses the id
        // list_artist.
        View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        return page.findViewById(R.id.list_artist);
    }

    private static void option(ListView list, int row, int item) {
        // Each row's options icon opens a dialog whose items are picked by index.
        list.getChildAt(row).findViewById(R.id.options_img).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static Activity started(Activity from, Class<? extends Activity> type) throws Exception {
        // The started activity is only recorded in the shadow, so it is checked for type and then
        // built from its intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle(300);
        return activity;
    }

    /** Presses the row's drag handle at its left edge, moves and lifts at dx, the given row. */
    private static void gesture(ListView list, int row, int toRow, float dx, long ms) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Row centres come from the laid-out child views, so both rows must be visible.
        float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f;
        float toY = list.getChildAt(toRow).getTop() + list.getChildAt(toRow).getHeight() / 2f;
        // Touches start at x = 5, on the row's left edge, then move halfway and onward to the
        // target over ms; e.g. drag moves 0 px over 600 ms, fling moves nearly the list's width in
        // 40 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 2, MotionEvent.ACTION_MOVE, 5 + dx / 2, (y + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_MOVE, 5 + dx, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5 + dx, toY, 0));
        AppStart.settle(100);
    }

    private static void drag(ListView list, int from, int to) throws Exception {
        // No sideways move and a slow pace, which the list takes as a reorder.
        gesture(list, from, to, 0, 600);
    }

    private static void fling(ListView list, int row) throws Exception {
        // Same row, nearly the full width in 40 ms: a fast sideways swipe, which the list takes as
        // removal.
        gesture(list, row, row, list.getWidth() - 10, 40);
    }
}
