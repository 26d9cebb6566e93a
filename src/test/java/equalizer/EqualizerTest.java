/*
 * Tests the equalizer screen under Robolectric, with the Equalizer effect replaced by the
 * configured shadow. Each test calls open(), which launches the app on the test audio folder and
 * plays the first song through the player service. It then taps the mini player to reach the
 * now-playing screen and taps its equalizer button. The equalizer activity is built from the
 * intent that tap started. Assertions read the service's Equalizer and BassBoost objects and the
 * "abynew" shared preferences, and the UI is driven by synthetic touch drags, spinner drop-down
 * clicks and the preset-name dialog.
 */
package equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.music.player.mp3.player.cut.equalizer.PresetArray;
import com.music.player.mp3.player.cut.equalizer.common_eq;
import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;
import com.xiaxuedis.host.EqualizerStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** The equalizer screen, opened from the now-playing screen with a song playing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerStandIn.class)
public class EqualizerTest {

    /**
     * Kept from open() so a test can build a second equalizer screen from the same intent after
     * the first one finishes.
     */
    private Intent eqIntent;
    /**
     * Set by open(); every effect assertion goes through this service's Equalizer and BassBoost.
     */
    private MDService service;

    @Before
    public void setUp() {
        // Robolectric's spinner shadow reports every setSelection and never selects; use the real one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Static fields outlive a single test, so user presets loaded or saved in one test would
        // otherwise appear in the next test's spinner.
        common_eq.Al_user_preset.clear();
        // Clearing the static list makes open()'s settleUntil wait for a fresh scan instead of
        // passing at once on the previous test's songs.
        MainActivity.files = null;
    }

    @After
    public void tearDown() {
        AppStart.stopServices();
        // Cleared so the real-spinner switch does not carry over into other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Robolectric records started activities but does not start them, so each hop builds the next
     * activity from the intent its tap produced.
     */
    private EQActivity open() throws Exception {
        Activity main = AppStart.launch(new File("src/test/resources/audio")).get();
        AppStart.settleUntil(() -> MainActivity.files != null && !MainActivity.files.isEmpty(), 10000);
        service = MDService.get(main);
        // The scanned list is handed to the service first, so that playFile(0, true) refers to the
        // first scanned song.
        service.setAllSongs(MainActivity.files);
        service.playFile(0, true);
        AppStart.settle(200);
        // Tapping the mini player makes the main screen start the now-playing screen, whose intent
        // is taken from the shadow's queue on the next line.
        main.findViewById(R.id.mini_player_holder).performClick();
        Activity player = Robolectric.buildActivity(playbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.equalizer_img).performClick();
        eqIntent = shadowOf(player).getNextStartedActivity();
        EQActivity eq = Robolectric.buildActivity(EQActivity.class, eqIntent).setup().get();
        AppStart.settle(200);
        return eq;
    }

    /**
     * The DOWN, MOVE and UP events have event times 0, 10 and 20, with coordinates relative to the
     * view; the UP ends the gesture at the target point.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Drags a band's slider from the middle to a quarter from the top: progress 75. */
    private static void slideUp(EQActivity eq, int band) {
        // The band views come back in band order, so the index is the band number.
        SeekBar bar = (SeekBar) EQActivity.getBandBars(eq).get(band);
        // The bars are vertical, so only y changes: from half the height to a quarter.
        drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 4f);
    }

    private static int progress(EQActivity eq, int band) {
        return ((SeekBar) EQActivity.getBandBars(eq).get(band)).getProgress();
    }

    /**
     * The spinner popup is posted to the main looper, so it is idled before the latest
     * ListPopupWindow is fetched.
     */
    private static ListView dropDown(EQActivity eq) {
        eq.findViewById(R.id.spinner_presets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowListPopupWindow.getLatestListPopupWindow().getListView();
    }

    private static void pick(EQActivity eq, int position) throws Exception {
        ListView list = dropDown(eq);
        // getChildAt(position) assumes the rows are laid out from the first entry; the position is
        // passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        AppStart.settle(100);
    }

    private static void savePreset(EQActivity eq, String name) {
        eq.findViewById(R.id.btn_save).performClick();
        // The name dialog reuses the btn_save id, so its button is looked up through the dialog
        // and not through the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_presetname)).setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    private static SharedPreferences prefs() {
        // The file where the screen keeps bassval, trebleval, currentpreset and the PresetArray
        // JSON, as the assertions read them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("abynew", Context.MODE_PRIVATE);
    }

    @Test
    public void enabledBoxTurnsBothEffectsOnAndOff() throws Exception {
        EQActivity eq = open();
        // Both effects start enabled, and the single toggle turns both off at once.
        assertTrue(service.getEqualizer().getEnabled() && service.getBassboost().getEnabled());
        eq.findViewById(R.id.enabled).performClick();
        assertFalse(service.getEqualizer().getEnabled() || service.getBassboost().getEnabled());
    }

    @Test
    public void sliderDragSetsItsBandLevel() throws Exception {
        EQActivity eq = open();
        slideUp(eq, 2);
        // Progress 75 of -1500..1500 mB: (75 - 50) * 3000 / 100.
        assertEquals(75, progress(eq, 2));
        assertEquals(750, service.getEqualizer().getBandLevel((short) 2));
    }

    @Test
    public void bassKnobSetsStrength() throws Exception {
        EQActivity eq = open();
        View knob = ((ViewGroup) eq.findViewById(R.id.knobholder)).getChildAt(0);
        // Turned to 12 o'clock: 50 percent.
        drag(knob, knob.getWidth() / 2f, knob.getHeight() * 0.9f, knob.getWidth() / 2f, 0);
        // BassBoost strength runs 0..1000, so 50 percent is 500, while the preference holds the
        // percent itself.
        assertEquals(500, service.getBassboost().getRoundedStrength());
        assertEquals(50, prefs().getInt("bassval", 0));
    }

    @Test
    public void secondKnobSetsBandZero() throws Exception {
        EQActivity eq = open();
        View knob = ((ViewGroup) eq.findViewById(R.id.knobholder1)).getChildAt(0);
        // Turned to 3 o'clock: 80 percent, stored inverted as 20, level -1500 + 3000 * 20 / 100.
        drag(knob, knob.getWidth() / 2f, knob.getHeight() * 0.9f, knob.getWidth(), knob.getHeight() / 2f);
        assertEquals(-900, service.getEqualizer().getBandLevel((short) 0));
        // The preference holds the inverted value 20, not the 80 the knob shows.
        assertEquals(20, prefs().getInt("trebleval", 0));
    }

    @Test
    public void builtInAndUserPresetsApply() throws Exception {
        // Band levels are stored as slider progress strings, so 20 maps to -1500 + 3000 * 20 / 100
        // = -900 and 80 to +900, as asserted after picking it.
        prefs().edit().putString("PresetArray",
                "[{\"name\":\"Mine\",\"bandLevels\":[\"20\",\"50\",\"80\",\"50\",\"20\"]}]").commit();
        EQActivity eq = open();
        Equalizer equalizer = service.getEqualizer();
        pick(eq, 1);
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals(1, prefs().getInt("currentpreset", 0));
        assertEquals(EqualizerStandIn.PRESET_LEVELS[1][4], equalizer.getBandLevel((short) 4));
        assertEquals(66, progress(eq, 4));
        // Picking the selected preset again re-applies it.
        slideUp(eq, 0);
        pick(eq, 1);
        assertEquals(EqualizerStandIn.PRESET_LEVELS[1][0], equalizer.getBandLevel((short) 0));

        // Without user presets the spinner holds three entries, so position 3 is the first user
        // preset, Mine.
        pick(eq, 3);
        assertEquals(-900, equalizer.getBandLevel((short) 0));
        assertEquals(900, equalizer.getBandLevel((short) 2));
        assertEquals(20, progress(eq, 0));
        slideUp(eq, 0);
        // A slider still moves its band after a user preset: progress 75 gives 750.
        assertEquals(750, equalizer.getBandLevel((short) 0));
    }

    @Test
    public void deletingSecondUserPresetKeepsFirst() throws Exception {
        EQActivity eq = open();
        slideUp(eq, 0);
        savePreset(eq, "First");
        savePreset(eq, "Second");
        ListView list = dropDown(eq);
        // Row 2 is a built-in preset and has no delete icon; rows 3 and 4 are First and Second.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.img_close).getVisibility());
        list.getChildAt(4).findViewById(R.id.img_close).performClick();
        List<PresetArray> left = new Gson().fromJson(prefs().getString("PresetArray", ""),
                new TypeToken<ArrayList<PresetArray>>() {}.getType());
        assertEquals(1, left.size());
        assertEquals("First", left.get(0).name);
        // Presets are saved as progress values, with band 0 at the 75 set by the drag.
        assertEquals("[75, 50, 50, 50, 60]", left.get(0).bandLevels.toString());
    }

    /** A phone with no bass boost: the effect cannot be made. */
    @Implements(BassBoost.class)
    public static class NoBassBoost {
        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            // The throwing constructor makes every attempt to create the effect fail, as on a
            // device without it.
            throw new UnsupportedOperationException("no bass boost");
        }
    }

    @Test
    @Config(shadows = {EqualizerStandIn.class, NoBassBoost.class})
    public void withoutBassBoostTheBandsPresetsAndSwitchStillWork() throws Exception {
        EQActivity eq = open();
        // The service is left with no bass boost, yet the five bands, the three built-in presets
        // and the enable switch still work.
        assertEquals(null, service.getBassboost());
        assertEquals(5, EQActivity.getBandBars(eq).size());
        assertEquals(3, ((Spinner) eq.findViewById(R.id.spinner_presets)).getCount());
        assertTrue(service.getEqualizer().getEnabled());
        pick(eq, 1);
        assertEquals(EqualizerStandIn.PRESET_LEVELS[1][4], service.getEqualizer().getBandLevel((short) 4));
    }

    @Test
    public void withNoPlayerServiceTheScreenOnlyCloses() {
        assertFalse(MDService.hasInstance());
        // Built without an intent and with no service, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(EQActivity.class).setup().get().isFinishing());
    }

    @Test
    public void backRowAndBackKeyClose() throws Exception {
        EQActivity eq = open();
        eq.findViewById(R.id.back_linear).performClick();
        assertTrue(eq.isFinishing());
        // The first screen is already finishing, so the back key is tried on a new one built from
        // the saved intent.
        eq = Robolectric.buildActivity(EQActivity.class, eqIntent).setup().get();
        eq.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(eq.isFinishing());
    }
}
