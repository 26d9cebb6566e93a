package unnamed;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.view.View;
import com.music.player.mp3.player.cut.playbackActivity;
public final class BackToMainListener implements View.OnClickListener {
    public final playbackActivity activity;
    public BackToMainListener(playbackActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { throw new UnsupportedOperationException(); }
}
