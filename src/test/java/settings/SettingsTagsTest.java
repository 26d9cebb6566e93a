/*
 * Drives the settings, colour picker, About screen, tag editor and cover-art changes through the
 * taps a user would make, then checks what reaches the preferences, the window flags, the player's
 * state and the songs' own tags. Each test starts from AppStart.launch, which copies the test
 * audio into external storage's Music folder and opens the launcher screen, and stop() destroys
 * the services it started. Helpers click popup rows by position, and follow() builds the activity
 * the previous screen asked for. The gallery is played by writing a PNG, inserting its images row
 * and handing that Uri back to the activity's pick request.
 */
package settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.music.player.mp3.player.cut.AboutActivity;
import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.SettingsFragment;
import com.music.player.mp3.player.cut.colorpick.ColorPickerDialog;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.tageditactivity;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;
import com.xiaxuedis.host.MediaScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (from the main menu and the player menu, as their popups call the listeners), the
 * colour picker, About, the tag editor and the artwork, each driven as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTagsTest {

    private Application app;
    /**
     * The launcher screen from launch(). Tests pause and stop it while another screen covers it,
     * then restart it so it rereads the settings.
     */
    private ActivityController<MainActivity> main;
    /**
     * External storage's Music folder, where launch() copies the test songs. Songs are looked up
     * here by file name.
     */
    private File music;

    @Before
    public void launch() throws Exception {
        // This flag is static and the tag editor's save sets it, so it is cleared here. The tag
        // test's later check can then only pass on a value set by its own save.
        common_class.refreshPlaybackactiviy = false;
        main = AppStart.launch(new File("src/test/resources/audio"));
        app = RuntimeEnvironment.getApplication();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
    }

    @After
    public void stop() {
        AppStart.stopServices();
    }

    /** Starts the screen that from asked for last, as the system does. */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // The intent is checked against type before building, so a wrong screen fails here with a
        // clear mismatch rather than later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so the extras the caller put in it reach
        // the new screen. setup() runs it through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private ActivityController<SettingsFragment> settingsFromMainMenu() {
        main.get().findViewById(R.id.menu_img).performClick();
        // The menu button shows a popup window whose content view holds one child per menu row.
        ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The last row of the main menu opens settings.
        items.getChildAt(items.getChildCount() - 1).performClick();
        // Main is paused and stopped, as the system does when settings covers it. This lets tests
        // call main.restart() afterwards.
        main.pause().stop();
        return follow(main.get(), SettingsFragment.class);
    }

    /** Taps the settings row of key. */
    private void tap(ActivityController<SettingsFragment> settings, String key) {
        // The PreferenceFragment is taken to be the first fragment settings holds.
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().getFragments().get(0);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The loop scans every row and clicks each one whose Preference key equals key. An unknown
        // key clicks nothing, and the assertions that follow are what fail.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
                shadowOf(list).performItemClick(i);
        }
        // Idling the looper runs the click's posted work, such as showing a dialog or starting a
        // screen, before the caller looks for it.
        shadowOf(getMainLooper()).idle();
    }

    /** The player on a queue of these files, opened with no extras as the notification opens it. */
    private ActivityController<playbackActivity> player(String... names) throws Exception {
        List<com.music.player.mp3.player.cut.audio.AudioFile> queue = new ArrayList<>();
        for (String name : names)
            queue.add(common_class.getAudioFileByPath(app, new File(music, name).getPath()));
        // The queue is handed straight to the service, so the player opens on these files without
        // browsing the library.
        MDService.get(app).setAllSongs(queue);
        ActivityController<playbackActivity> player = Robolectric.buildActivity(playbackActivity.class,
                new Intent(app, playbackActivity.class)).setup();
        // 400 ms of settling lets the service start and the player finish loading the song.
        AppStart.settle(400);
        return player;
    }

    private void playerMenu(ActivityController<playbackActivity> player, int id) {
        // id is the 1-based position of the row in the player's popup, so id 3 clicks child 2.
        player.get().findViewById(R.id.menu_img).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(id - 1).performClick();
    }

    /** A picture in the gallery: its file and its images row. */
    private Uri picture(String name, int colour) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        // 40 by 30 pixels, a size the tests later read back from the song's artwork to tell this
        // picture from the song's own cover.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        // The row carries only the file path in _data, which is what the app is given to read the
        // picture.
        values.put("_data", file.getPath());
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The picked picture handed back to activity, as the gallery does. */
    private void pick(Activity activity, Uri picture) {
        // The activity must have asked for a result with ACTION_PICK. The picked Uri then comes
        // back through its onActivityResult with RESULT_OK.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private static Bitmap art(File song) throws Exception {
        // The first artwork stored in the song's tag, decoded so tests can check its size and
        // pixels.
        byte[] data = AudioFileIO.read(song).getTag().getFirstArtwork().getBinaryData();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private ColorPickerDialog openColourPicker(ActivityController<SettingsFragment> settings) {
        tap(settings, "color_pick");
        return (ColorPickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(ColorPickerDialog dialog, String hex) {
        EditText field = ColorPickerDialog.getHexField(dialog);
        // The text is set, then the Done action is fired on the field, which is how the dialog
        // takes a typed hex value.
        field.setText(hex);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void colourPickedInSettingsColoursTheMainScreen() throws Exception {
        ActivityController<SettingsFragment> settings = settingsFromMainMenu();
        ColorPickerDialog dialog = openColourPicker(settings);
        type(dialog, "#3366CC");
        ((ViewGroup) ColorPickerDialog.getHexField(dialog).getParent()).getChildAt(2).performClick();
        settings.pause().stop().destroy();
        // Main comes back from stopped, which is where it picks up the new colour. The typed
        // #3366CC is then read back with full alpha as 0xFF3366CC.
        main.restart().resume();
        assertEquals(0xFF3366CC, ((TextView) main.get().findViewById(R.id.title_txt)).getCurrentTextColor());
    }

    @Test
    public void badHexShowsRedAndKeepsTheColour() throws Exception {
        ColorPickerDialog dialog = openColourPicker(settingsFromMainMenu());
        assertEquals(View.VISIBLE, ColorPickerDialog.getHexField(dialog).getVisibility());
        // The field opens showing #FFFFFF, matching the white the preference holds before any
        // choice.
        assertEquals("#FFFFFF", ColorPickerDialog.getHexField(dialog).getText().toString());
        int before = dialog.getColor();
        // G is not a hex digit. The field turns red, and the dialog keeps the colour it had.
        type(dialog, "#33G6CC");
        assertEquals(Color.RED, ColorPickerDialog.getHexField(dialog).getCurrentTextColor());
        assertEquals(before, dialog.getColor());
        type(dialog, "#102030");
        // A valid value brings the field back to its normal text colour and sets the colour,
        // 0xFF102030.
        assertEquals(ColorPickerDialog.getHexTextColor(dialog), ColorPickerDialog.getHexField(dialog).getCurrentTextColor());
        assertEquals(0xFF102030, dialog.getColor());
    }

    @Test
    public void openColourPickerSurvivesARestartOfSettings() throws Exception {
        ActivityController<SettingsFragment> settings = settingsFromMainMenu();
        ColorPickerDialog dialog = openColourPicker(settings);
        type(dialog, "#00FF00");
        // Recreating settings brings back a new dialog that still holds the typed green. The
        // preference stays white because the choice was never confirmed.
        settings.recreate();
        shadowOf(getMainLooper()).idle();
        ColorPickerDialog restored = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, restored);
        assertTrue(restored.isShowing());
        assertEquals(0xFF00FF00, restored.getColor());
        assertEquals(Color.WHITE, MDService.getSettings(app).getInt("color_pick", 0));
    }

    @Test
    public void disableLockscreenFromThePlayerMenuIsReadByThePlayer() throws Exception {
        ActivityController<playbackActivity> player = player("morning.mp3");
        int flag = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        // The keyguard flag starts unset on the player's window.
        assertEquals(0, player.get().getWindow().getAttributes().flags & flag);
        // Row 3 of the player menu opens settings.
        playerMenu(player, 3);
        player.pause().stop();
        ActivityController<SettingsFragment> settings = follow(player.get(), SettingsFragment.class);
        tap(settings, "disable_lockscreen");
        settings.pause().stop().destroy();
        // Once it is restarted, the player has set the keyguard flag on its window from the
        // setting just tapped.
        player.restart().resume();
        assertEquals(flag, player.get().getWindow().getAttributes().flags & flag);
    }

    @Test
    public void repeatModeChosenInSettingsRulesCompletion() throws Exception {
        ActivityController<SettingsFragment> settings = settingsFromMainMenu();
        tap(settings, "repeatAction");
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // The fourth choice of the repeat list is picked. The checks below show it means stopping
        // after the current song.
        shadowOf(choices.getListView()).performItemClick(3);
        shadowOf(getMainLooper()).idle();
        settings.pause().stop().destroy();
        MDService service = MDService.get(app);
        service.setAllSongs(List.of(common_class.getAudioFileByPath(app, new File(music, "square.mp3").getPath()),
                common_class.getAudioFileByPath(app, new File(music, "evening.mp3").getPath())));
        // Starts the first of the two queued songs.
        service.playFile(0, true);
        // 2600 ms of settling gives square.mp3 time to complete, so the completion handling the
        // setting governs actually runs.
        AppStart.settle(2600);
        // Stop after the song: not on to the next one.
        assertEquals(0, service.get_currentsong_position());
        assertFalse(MDService.FLAG_PLAYING);
    }

    @Test
    public void aboutFromSettingsShowsALicence() throws Exception {
        ActivityController<SettingsFragment> settings = settingsFromMainMenu();
        tap(settings, "about");
        ActivityController<AboutActivity> about = follow(settings.get(), AboutActivity.class);
        about.get().findViewById(R.id.ringdroid).performClick();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        assertEquals(app.getString(R.string.ringdrd), shadowOf(licence).getMessage().toString());
    }

    @Test
    public void editedTagsAreWrittenScannedAndShownByThePlayer() throws Exception {
        ActivityController<playbackActivity> player = player("morning.mp3");
        // Row 4 of the player menu opens the tag editor for the current song.
        playerMenu(player, 4);
        tageditactivity editor = follow(player.get(), tageditactivity.class).get();
        // The editor opens filled from the song's existing tag.
        assertEquals("Morning Tone", ((TextView) editor.findViewById(R.id.edt_title)).getText().toString());
        ((TextView) editor.findViewById(R.id.edt_title)).setText("Dawn Tone");
        ((TextView) editor.findViewById(R.id.edt_artist)).setText("Gamma Trio");
        ((TextView) editor.findViewById(R.id.edt_year)).setText("1999");
        ((TextView) editor.findViewById(R.id.edt_track)).setText("5");
        // Tapping the art starts the gallery pick, which the blue picture then answers.
        editor.findViewById(R.id.img_art).performClick();
        pick(editor, picture("blue.png", Color.BLUE));
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // A successful save shows the saved toast and closes the editor.
        assertTrue(editor.isFinishing());

        File song = new File(music, "morning.mp3");
        Tag tag = AudioFileIO.read(song).getTag();
        assertEquals("Dawn Tone", tag.getFirst(FieldKey.TITLE));
        assertEquals("Gamma Trio", tag.getFirst(FieldKey.ARTIST));
        // The album was not edited and keeps its old value, so the save changes only the fields
        // touched.
        assertEquals("First Light", tag.getFirst(FieldKey.ALBUM));
        assertEquals("1999", tag.getFirst(FieldKey.YEAR));
        assertEquals("5", tag.getFirst(FieldKey.TRACK));
        // The new cover is 40 wide, the picked picture's width, so it replaced the old art.
        assertEquals(40, art(song).getWidth());
        // The scan the app asked for, delivered as the phone's scanner would.
        assertEquals(java.util.Set.of(song.getPath()), ShadowMediaScannerConnection.getSavedPaths());
        // Running the scan updates the store's row for the song, so the next lookup returns the
        // new title.
        MediaScanner.scanFile(app, song);
        assertEquals("Dawn Tone", common_class.getAudioFileByPath(app, song.getPath()).getTitle());

        // The save sets this flag so the player reloads the song's details, and a freshly built
        // player shows the new title.
        assertTrue(common_class.refreshPlaybackactiviy);
        ActivityController<playbackActivity> shown = Robolectric.buildActivity(playbackActivity.class,
                new Intent(app, playbackActivity.class)).setup();
        assertEquals("Dawn Tone", playbackActivity.getTitleView(shown.get()).getText().toString());
    }

    @Test
    public void yearThatIsNotANumberFailsAndLeavesTheFile() throws Exception {
        ActivityController<playbackActivity> player = player("morning.mp3");
        playerMenu(player, 4);
        tageditactivity editor = follow(player.get(), tageditactivity.class).get();
        File song = new File(music, "morning.mp3");
        byte[] before = Files.readAllBytes(song.toPath());
        ((TextView) editor.findViewById(R.id.edt_title)).setText("Dawn Tone");
        ((TextView) editor.findViewById(R.id.edt_year)).setText("99999999999");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // The file's bytes are unchanged, so the new title was not written either.
        assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(song.toPath())));
    }

    @Test
    public void artworkPickedFromThePlayerMenuIsWrittenIntoTheSong() throws Exception {
        File song = new File(music, "morning.mp3");
        var file = AudioFileIO.read(song);
        file.getTag().deleteField(FieldKey.ARTIST); // the store's row then says "<unknown>"
        // The artist is removed from the file and the song rescanned before the player opens, so
        // the store's row and the tag both start without one.
        file.commit();
        MediaScanner.scanFile(app, song);
        ActivityController<playbackActivity> player = player("morning.mp3");
        // Row 5 of the player menu asks the gallery for a picture to use as the song's cover.
        playerMenu(player, 5);
        pick(player.get(), picture("blue.png", Color.BLUE));
        // Writing the art finishes on its own time, so the test settles for up to 10 seconds until
        // a toast appears.
        assertTrue(AppStart.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Bitmap art = art(song);
        assertEquals(40, art.getWidth());
        assertEquals(30, art.getHeight());
        // The pixel at the picture's centre is strongly blue with little red, so the blue picture
        // was written.
        assertTrue(Color.blue(art.getPixel(20, 15)) > 200 && Color.red(art.getPixel(20, 15)) < 50);
        Tag tag = AudioFileIO.read(song).getTag();
        assertEquals("Morning Tone", tag.getFirst(FieldKey.TITLE));
        // The artist is still empty, so writing the art did not copy the store row's placeholder
        // into the tag.
        assertEquals("", tag.getFirst(FieldKey.ARTIST));
    }

    @Test
    public void pickedFileThatIsNoPictureFailsAndKeepsTheCover() throws Exception {
        ActivityController<playbackActivity> player = player("morning.mp3");
        playerMenu(player, 5);
        File text = new File(Environment.getExternalStorageDirectory(), "Pictures/notes.png");
        text.getParentFile().mkdirs();
        // Text saved under a .png name with its own images row, so the pick succeeds but the
        // content cannot be decoded.
        Files.writeString(text.toPath(), "not a picture");
        ContentValues values = new ContentValues();
        values.put("_data", text.getPath());
        pick(player.get(), app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        assertTrue(AppStart.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(app.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        // The song keeps its own cover, which is 64 wide rather than the 40 of a picked picture.
        assertEquals(64, art(new File(music, "morning.mp3")).getWidth());
    }
}
