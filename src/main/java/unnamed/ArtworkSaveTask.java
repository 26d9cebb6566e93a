package unnamed;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.os.AsyncTask;
import com.music.player.mp3.player.cut.playbackActivity;
public final class ArtworkSaveTask extends AsyncTask<Void, Void, Void> {
    public ArtworkSaveTask(playbackActivity activity, String imagePath) { }
    @Override protected Void doInBackground(Void... v) { throw new UnsupportedOperationException(); }
}
