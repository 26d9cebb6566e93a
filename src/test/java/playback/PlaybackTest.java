/*
 * Robolectric tests that drive the music app end to end: each test launches MainActivity on a
 * folder of test audio through AppStart and taps a row of the tracks tab so MDService starts
 * playing. It then acts through the now-playing screen, media keys, phone call states, home-screen
 * widgets or the open-with player, and checks the service's static MediaPlayer, its current song
 * and the titles on screen. The helpers must run in order: playTrack sets launched, main and
 * service, and openPlayer, title, next and afterEnd all read those fields. reset clears two static
 * flags before each test and stop halts the services after it, so no state carries from one test
 * into the next.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.player.mp3.player.cut.ExternalbuttonReceiver;
import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.fourCellhorintalwhiteWidget;
import com.music.player.mp3.player.cut.fourcellsquredwidget;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.player_openwith;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;
import com.xiaxuedis.host.MediaStoreStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The queue's player, the now-playing screen, keys, calls, widgets, the "open with" player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by playTrack; openPlayer pauses and resumes this controller to bring the mini player up.
     */
    private ActivityController<MainActivity> launched;
    private MainActivity main;
    /**
     * Looked up only once playback has started; title, next and afterEnd read the queue through
     * it.
     */
    private MDService service;

    @Before
    public void reset() {
        // Both flags are static, so without these resets a previous test's playing or in-call
        // state would carry over.
        MDService.FLAG_PLAYING = false;
        ExternalbuttonReceiver.setInCall(false);
    }

    @After
    public void stop() {
        // Stops the services started during the test, so the next test's launch begins without
        // them.
        AppStart.stopServices();
    }

    /** Launches the app and taps row i of the tracks tab (Evening Tone, Morning Tone, Square Dance). */
    private void playTrack(int i) throws Exception {
        // The test audio folder holds three tracks, so the list is awaited at exactly three rows.
        playTrack(new File("src/test/resources/audio"), 3, i);
    }

    /** Launches the app on folder and taps row i of the tracks tab once it lists its rows. */
    private void playTrack(File folder, int rows, int i) throws Exception {
        launched = AppStart.launch(folder);
        main = launched.get();
        ViewPager pager = main.findViewById(R.id.pager);
        // The pager has no adapter until loading ends, so the tab switch waits up to 10 s for it.
        AppStart.settleUntil(() -> pager.getAdapter() != null, 10000);
        // Page 3 is the tracks tab; false skips the scroll animation so the page is current at
        // once.
        pager.setCurrentItem(3, false);
        AppStart.settle(300);
        // Fetches the fragment at page 3 from the adapter to reach its list view.
        Fragment tracks = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        ListView list = tracks.getView().findViewById(R.id.list_artist);
        // Waiting for the exact row count keeps the click from landing before the scan has filled
        // the list.
        AppStart.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 10000);
        // performItemClick needs a row view, so getView builds one for position i; i serves as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Fails unless the static MediaPlayer starts within 3 s, and the service is fetched only
        // after that.
        assertTrue(AppStart.settleUntil(() -> MDService.mMediaPlayer.isPlaying(), 3000));
        service = MDService.get(main);
    }

    /** Leaves the main screen and comes back to it, then opens the now-playing screen from its mini player. */
    private ActivityController<playbackActivity> openPlayer() throws Exception {
        // Leaving and returning makes the main screen show the mini player that the next assertion
        // requires.
        launched.pause().resume();
        AppStart.settle(400);
        View miniPlayer = main.findViewById(R.id.mini_player_holder);
        assertEquals(View.VISIBLE, miniPlayer.getVisibility());
        miniPlayer.performClick();
        // The click only records an intent in the shadow; the now-playing activity is built from
        // that intent and taken through its lifecycle by setup.
        ActivityController<playbackActivity> player = Robolectric.buildActivity(playbackActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppStart.settle(400);
        return player;
    }

    /**
     * The title of the song the service holds as current, not of what the screen shows.
     */
    private String title() {
        return service.get_currentsong().getTitle();
    }

    /** Runs the rest of the current song; the queue index then playing, or -1 when stopped. */
    private int next() throws Exception {
        // Settling for the remaining milliseconds, e.g. a 4000 ms song at 1500 ms waits 2500 ms,
        // lets completion fire so the service picks the next song by its repeat and shuffle modes.
        AppStart.settle(MDService.mMediaPlayer.getDuration() - MDService.mMediaPlayer.getCurrentPosition());
        // A cleared service flag or an idle player both count as stopped; e.g. after the last song
        // with repeat off this returns -1.
        return MDService.FLAG_PLAYING && MDService.mMediaPlayer.isPlaying() ? service.get_currentsong_position() : -1;
    }

    private int afterEnd(int index) throws Exception {
        // Starts the song at index from its beginning; the 300 ms settle lets it start before next
        // measures the time left.
        service.playFile(index, true);
        AppStart.settle(300);
        return next();
    }

    @Test
    public void playFromListShowsSongAndGoesOnToTheNext() throws Exception {
        playTrack(0);
        assertEquals("Evening Tone", title());
        AppStart.settle(400);
        assertEquals("Evening Tone", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The newest notification's title extra must carry the playing song's title.
        assertEquals("Evening Tone", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).extras.getString("android.title"));
        // Running the whole song reaches its end, so the main screen's title moves on to the
        // second row.
        AppStart.settle(service.get_currentsong().getDuration());
        assertEquals("Morning Tone", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void completionFollowsTheRepeatAndShuffleButtons() throws Exception {
        playTrack(0);
        playbackActivity player = openPlayer().get();
        View repeat = player.findViewById(R.id.repeat_btn), shuffle = player.findViewById(R.id.shuffle_btn);
        // With repeat and shuffle off, the song after index 0 is index 1.
        assertEquals(1, afterEnd(0));
        assertEquals(-1, afterEnd(2)); // the end of the queue
        repeat.performClick(); // repeat
        assertEquals(0, afterEnd(2));
        repeat.performClick(); // repeatcurrent
        assertEquals(1, afterEnd(1));
        // The repeated song starts over, so its position is under one second.
        assertTrue(service.getPosition() < 1000);
        repeat.performClick(); // stopaftrcurrent
        assertEquals(-1, afterEnd(0));
        repeat.performClick(); // repeatnorm
        shuffle.performClick(); // shufle: each other song once, then the pass ends
        int first = afterEnd(0), second = next();
        // From index 0 the only other indexes are 1 and 2, so a pass that plays each once must sum
        // to 3.
        assertEquals(3, first + second);
        assertNotEquals(first, second);
        assertEquals(-1, next());
        shuffle.performClick(); // random: any other song, with no end
        int previous = 0;
        // Three completions in a row must each keep playing and never repeat the song just played,
        // starting from index 0.
        for (int k = 0, index = afterEnd(0); k < 3; k++, index = next()) {
            assertNotEquals(-1, index);
            assertNotEquals(previous, index);
            previous = index;
        }
    }

    @Test
    public void queueIsKeptForANewService() throws Exception {
        playTrack(1);
        // The service saves its queue under the key MyObject in these settings; waiting for that
        // key ensures the save has happened before the service stops.
        SharedPreferences settings = MDService.getSettings(app);
        assertTrue(AppStart.settleUntil(() -> settings.contains("MyObject"), 3000));
        AppStart.stopServices();
        // Asking for the service again creates a fresh one, which runServices starts, so the queue
        // it holds can only come from the saved settings.
        MDService.get(app);
        AppStart.runServices();
        service = MDService.get(app);
        assertEquals(3, service.songCount());
        assertEquals("Evening Tone", title());
        // playPause reports true when it starts playback, which the player then confirms within 2
        // s.
        assertTrue(service.playPause());
        assertTrue(AppStart.settleUntil(() -> MDService.mMediaPlayer.isPlaying(), 2000));
    }

    @Test
    public void playerScreenPlayPauseAndNext() throws Exception {
        playTrack(0);
        playbackActivity player = openPlayer().get();
        ImageButton playPause = player.findViewById(R.id.play_pause);
        playPause.performClick();
        assertFalse(MDService.mMediaPlayer.isPlaying());
        // The shadow drawable records its resource id, so the button's icon is checked to be the
        // play image once paused.
        assertEquals(R.drawable.play_button, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertTrue(MDService.mMediaPlayer.isPlaying());
        player.findViewById(R.id.next_btn).performClick();
        AppStart.settle(300);
        assertEquals("Morning Tone", title());
        assertTrue(MDService.mMediaPlayer.isPlaying());
        assertEquals("Morning Tone", ((TextView) player.findViewById(R.id.song_title)).getText().toString());
        // The player's pager follows the queue index, here 1 for the second song.
        assertEquals(1, ((ViewPager) player.findViewById(R.id.pager)).getCurrentItem());
        player.findViewById(R.id.next_btn).performClick();
        AppStart.runServices();
        // The pause pressed just after skipping must stick: the queue reaches the third song yet
        // the player ends paused.
        playPause.performClick(); // while the next song still loads
        AppStart.settle(300);
        assertEquals("Square Dance", title());
        assertFalse(MDService.mMediaPlayer.isPlaying());
    }

    @Test
    public void playerMenuAndBack() throws Exception {
        playTrack(0);
        playbackActivity player = openPlayer().get();
        player.findViewById(R.id.menu_img).performClick();
        ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content view holds the menu's eight text rows.
        assertEquals(8, items.getChildCount());
        // Rows are matched by their text, so Share is clicked wherever it sits in the menu.
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals("Share"))
                items.getChildAt(i).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
        player.findViewById(R.id.menu_img).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent cut = shadowOf(player).getNextStartedActivity();
        assertEquals(AudioEditor.class.getName(), cut.getComponent().getClassName());
        assertEquals(service.get_currentsong().getData(), cut.getStringExtra("url"));
        assertFalse(MDService.FLAG_PLAYING);
        player.findViewById(R.id.back_txt).performClick();
        assertTrue(player.isFinishing());
    }

    /** A phone's store that refuses new rows, as when writing is not permitted. */
    public static class RefusingStore extends MediaStoreStandIn {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert yields no Uri, so any action that must add a row to the store fails.
            return null;
        }
    }

    /**
     * Clicks the menu row whose text is item and confirms the dialog it opens, so each item passed
     * here must open a dialog with a positive button.
     */
    private void menu(playbackActivity player, String item) throws Exception {
        player.findViewById(R.id.menu_img).performClick();
        ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item))
                items.getChildAt(i).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(300);
    }

    @Test
    public void playerMenuSetsTheSongAsRingtoneAndDeletesItsOwnFile() throws Exception {
        // "a-b.mp3" sorts before "a_b.mp3", and a pattern's "_" matches its "-"
        File folder = Files.createTempDirectory("songs").toFile();
        // The two copies differ only by - and _ in their names; the delete below must remove
        // a_b.mp3 alone.
        Files.copy(new File("src/test/resources/audio/evening.mp3").toPath(), new File(folder, "a-b.mp3").toPath());
        Files.copy(new File("src/test/resources/audio/square.mp3").toPath(), new File(folder, "a_b.mp3").toPath());
        // The folder has two rows, and row 1 is a_b.mp3, as the next assertion checks.
        playTrack(folder, 2, 1);
        File song = new File(service.get_currentsong().getData());
        long id = Long.parseLong(service.get_currentsong().getId());
        assertEquals("a_b.mp3", song.getName());
        playbackActivity player = openPlayer().get();
        menu(player, "Set as ringtone");
        // the song's own row is the ringtone, and the song stays in the library with its tags
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The ringtone Uri can carry a user id; stripping it leaves the media row's Uri, whose id
        // must be the song's own.
        assertEquals(id, ContentUris.parseId(ContentProvider.getUriWithoutUserId(ringtone)));
        // The song's row must still be marked as music and keep its album tag, so setting the
        // ringtone neither replaced nor retagged it.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"album"}, "_id = ? AND is_music", new String[] {"" + id}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Second Wave", c.getString(0));
        }
        assertTrue(song.exists());

        menu(player, "Delete");
        assertFalse(song.exists());
        // The similarly named a-b.mp3 survives, so the delete matched the exact file.
        assertTrue(new File(song.getParent(), "a-b.mp3").exists());

        // Puts the refusing store under the media authority, so the next attempt cannot insert.
        Robolectric.setupContentProvider(RefusingStore.class, "media");
        menu(player, "Set as ringtone");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves the earlier ringtone in place.
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void callPausesThenResumesAndTheSeekBarMovesOn() throws Exception {
        playTrack(0);
        playbackActivity player = openPlayer().get();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        KeyEvent hook = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        // The shadow telephony manager reports a ringing call; 1200 ms gives the app time to
        // pause.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppStart.settle(1200);
        assertFalse(MDService.mMediaPlayer.isPlaying());
        assertFalse(player.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, hook)); // the phone's during the call
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        SeekBar bar = player.findViewById(R.id.seek_bar);
        // Progress is read before playback resumes, so a larger later value shows the seek bar
        // moves on again.
        int progress = bar.getProgress();
        AppStart.settle(500);
        assertTrue(MDService.mMediaPlayer.isPlaying());
        assertTrue(bar.getProgress() > progress);
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, hook)); // and the app's again after it
        // The headset hook toggles playback, so the song that resumed after the call is now
        // paused.
        AppStart.settle(100);
        assertFalse(MDService.mMediaPlayer.isPlaying());
    }

    @Test
    public void mediaKeysActOncePerPress() throws Exception {
        playTrack(0);
        ActivityController<playbackActivity> screen = openPlayer();
        int next = KeyEvent.KEYCODE_MEDIA_NEXT, toggle = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        // Down and up each return true, yet the song advances once, to the second track, not
        // twice.
        assertTrue(screen.get().onKeyDown(next, new KeyEvent(KeyEvent.ACTION_DOWN, next)));
        assertTrue(screen.get().onKeyUp(next, new KeyEvent(KeyEvent.ACTION_UP, next)));
        AppStart.settle(300);
        assertEquals("Morning Tone", title());
        assertTrue(MDService.mMediaPlayer.isPlaying());
        screen.pause(); // the keys now come as MEDIA_BUTTON broadcasts
        // Each key is sent as a down and an up broadcast; toggle pauses and next moves to the
        // third song, so each key acted once per press.
        for (int key : new int[] {toggle, next})
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
        AppStart.settle(300);
        assertEquals("Square Dance", title());
        assertFalse(MDService.mMediaPlayer.isPlaying());
        screen.resume(); // and the screen catches up
        AppStart.settle(400);
        assertEquals("Square Dance", ((TextView) screen.get().findViewById(R.id.song_title)).getText().toString());
        // Pager index 2 matches the third song.
        assertEquals(2, ((ViewPager) screen.get().findViewById(R.id.pager)).getCurrentItem());
    }

    /** The home screen's part: an update for a provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Passes every widget id of the provider to the id-array update, so the shadow stores
            // the views for each widget.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void widgetsShowTheSongAndTheirButtonsDriveTheService() throws Exception {
        // Both widgets exist before playback starts, so both receive the service's updates from
        // the first song on.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int square = widgets.createWidget(fourcellsquredwidget.class, R.layout.fourcell_square_widget);
        int wide = widgets.createWidget(fourCellhorintalwhiteWidget.class, R.layout.fourcellhoriwhite_widget);
        playTrack(0);
        assertEquals("Evening Tone", ((TextView) widgets.getViewFor(square).findViewById(R.id.title)).getText().toString());
        // The square widget's play/pause click must pause the service's player.
        widgets.getViewFor(square).findViewById(R.id.play_pause).performClick();
        AppStart.settle(100);
        assertFalse(MDService.mMediaPlayer.isPlaying());
        widgets.getViewFor(square).findViewById(R.id.next).performClick();
        AppStart.settle(300);
        // Next pressed on the square widget also shows on the wide one, so each provider gets the
        // update.
        assertEquals("Morning Tone", ((TextView) widgets.getViewFor(wide).findViewById(R.id.title)).getText().toString());
        // Previous on the wide widget goes back to the first song, seen on the square widget.
        widgets.getViewFor(wide).findViewById(R.id.previous).performClick();
        AppStart.settle(300);
        assertEquals("Evening Tone", ((TextView) widgets.getViewFor(square).findViewById(R.id.title)).getText().toString());
        widgets.getViewFor(wide).findViewById(R.id.play_pause).performClick();
        AppStart.settle(100);
        assertTrue(MDService.mMediaPlayer.isPlaying());
    }

    @Test
    public void openWithPlaysAFileUri() throws Exception {
        File music = AppStart.fill(new File("src/test/resources/audio"));
        File loose = new File(app.getFilesDir(), "loose.mp3");
        Files.copy(new File(music, "morning.mp3").toPath(), loose.toPath());
        // Each case holds a file path, the expected title and the expected artist: the tagged copy
        // shows its tags, the loose copy its file name and an empty artist.
        String[][] cases = {{new File(music, "morning.mp3").getPath(), "Morning Tone", "Alpha Band"}, {loose.getPath(), "loose.mp3", ""}};
        for (String[] c : cases) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(c[0])), "audio/mpeg");
            // Resolving the VIEW intent checks that the manifest routes audio/mpeg file Uris to
            // player_openwith.
            ComponentName handler = app.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName();
            assertEquals(player_openwith.class.getName(), handler.getClassName());
            // The intent is given the resolved component so the built activity receives it as
            // launched.
            player_openwith player = Robolectric.buildActivity(player_openwith.class, view.setComponent(handler)).setup().get();
            assertTrue(AppStart.settleUntil(() -> player_openwith.getMediaPlayer(player).isPlaying(), 2000));
            AppStart.settle(1000);
            assertEquals(c[1], ((TextView) player.findViewById(R.id.title)).getText().toString());
            assertEquals(c[2], ((TextView) player.findViewById(R.id.artist)).getText().toString());
            // After about one second of play the seek bar reads at least 900, so it follows
            // playback on a millisecond scale.
            assertTrue(((SeekBar) player.findViewById(R.id.seek_bar)).getProgress() >= 900);
            player.findViewById(R.id.play_pause).performClick();
            assertFalse(player_openwith.getMediaPlayer(player).isPlaying());
            // The close button must finish the activity, so the loop's next case starts with a
            // fresh player.
            player.findViewById(R.id.close_img).performClick();
            assertTrue(player.isFinishing());
        }
    }
}
