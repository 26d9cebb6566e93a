package unnamed;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import com.music.player.mp3.player.cut.playbackActivity;
public final class PositionSyncRunnable implements Runnable {
    final playbackActivity activity;
    public PositionSyncRunnable(playbackActivity activity) { this.activity = activity; }
    @Override public void run() { }
}
