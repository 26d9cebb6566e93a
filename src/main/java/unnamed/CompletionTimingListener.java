package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.music.player.mp3.player.cut.mp3trimmer.ErrorTest;

public final class CompletionTimingListener implements MediaPlayer.OnCompletionListener {
    /**
     * Records the wall-clock completion time in ErrorTest.completionTime.
     */
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        Log.i("Ringdroid", "Got callback");
        ErrorTest.completionTime = System.currentTimeMillis();
    }
}
