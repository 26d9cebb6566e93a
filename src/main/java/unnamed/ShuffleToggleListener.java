package unnamed;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.view.View;
import com.music.player.mp3.player.cut.playbackActivity;
public final class ShuffleToggleListener implements View.OnClickListener {
    public final playbackActivity activity;
    public ShuffleToggleListener(playbackActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { throw new UnsupportedOperationException(); }
}
