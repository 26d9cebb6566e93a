/*
 * Completion callback used for timing a MediaPlayer. Because the method is synchronized on this
 * listener, players sharing one instance write the static field one at a time.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.music.player.mp3.player.cut.mp3trimmer.SeekTest;

public final class CompletionTimingListener implements MediaPlayer.OnCompletionListener {
    /**
     * Records the wall-clock completion time in SeekTest.completionTime.
     */
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        Log.i("Ringdroid", "Got callback");
        SeekTest.completionTime = System.currentTimeMillis();
    }
}
