package unnamed;

import android.media.MediaPlayer;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Runs on the editor's handler after a successful write. It reads the saved file's duration and
 * passes it to finishSave, or shows an error when the file cannot be read.
 */
final class MeasureDurationRunnable implements Runnable {
    private final String outputPath;
    private final File outputFile;
    private final CharSequence title;
    final SaveTrimmedAudioThread saveThread;

    MeasureDurationRunnable(SaveTrimmedAudioThread saveThread, String outputPath, CharSequence title, File outputFile) {
        this.saveThread = saveThread;
        this.outputPath = outputPath;
        this.title = title;
        this.outputFile = outputFile;
    }

    public final void run() {
        MediaPlayer player = null;
        FileInputStream fis = null;
        try {
            player = new MediaPlayer();
            fis = new FileInputStream(this.outputPath);
            player.setDataSource(fis.getFD());
            // prepare() is synchronous, so it blocks the handler's thread until the file is
            // parsed.
            player.prepare();
            // MediaPlayer reports the duration in milliseconds.
            int duration = player.getDuration();
            player.release();
            AudioEditor.finishSave(this.saveThread.editor, this.title, this.outputPath, this.outputFile, duration);
        } catch (final FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            AudioEditor.showError(this.saveThread.editor.getString(R.string.error));
        } catch (final IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            AudioEditor.showError(this.saveThread.editor.getString(R.string.error));
        } catch (final IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
            AudioEditor.showError(this.saveThread.editor.getString(R.string.error));
        } catch (Exception ex) {
            ex.printStackTrace();
            AudioEditor.showError(this.saveThread.editor.getString(R.string.error));
        } finally {
            // On every path the player is released (again after a success, which does nothing)
            // and the stream closed.
            if (player != null) {
                player.release();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
