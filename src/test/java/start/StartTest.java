/*
 * Starts the app as the launcher would, using the test audio folder, and checks that the library's
 * songs reach the Tracks page. The test waits until the pager has an adapter and the music service
 * exists, then switches to page 3 and reads the row titles shown there.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.xiaxuedis.futamusicplayer.R;
import com.xiaxuedis.host.AppStart;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppStart.stopServices();
    }

    @Test
    public void launcherStartShowsTheLibrarysSongs() throws Exception {
        MainActivity activity = AppStart.<MainActivity>launch(new File("src/test/resources/audio")).get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager gets its adapter only after the launch work finishes, so the test settles for
        // up to 10 seconds.
        assertTrue(AppStart.settleUntil(() -> pager.getAdapter() != null, 10000));
        assertTrue(MDService.hasInstance());

        pager.setCurrentItem(3, false);
        AppStart.settle(500);
        // instantiateItem returns the fragment the pager already holds for page 3, whose view
        // lists the tracks.
        Fragment tracks = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals("Tracks", pager.getAdapter().getPageTitle(3));
        // The three test songs are listed by title in alphabetical order.
        assertEquals(Arrays.asList("Evening Tone", "Morning Tone", "Square Dance"), AppStart.titles(tracks.getView()));
    }
}
