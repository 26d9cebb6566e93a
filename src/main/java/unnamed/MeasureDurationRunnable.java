package unnamed;

import android.media.MediaPlayer;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Runs on the editor's handler after a successful write. It reads the saved file's duration and
 * passes it to finishSave.
 */
final class MeasureDurationRunnable implements Runnable {
    private final String sourcePath;
    private final File outputFile;
    private final CharSequence title;
    final SaveTrimmedAudioThread saveThread;

    MeasureDurationRunnable(SaveTrimmedAudioThread saveThread, String sourcePath, CharSequence title, File outputFile) {
        this.saveThread = saveThread;
        this.sourcePath = sourcePath;
        this.title = title;
        this.outputFile = outputFile;
    }

    public final void run() {
        try {
            MediaPlayer player = new MediaPlayer();
            FileInputStream fis = new FileInputStream(this.sourcePath);
            player.setDataSource(fis.getFD());
            // prepare() is synchronous, so it blocks the handler's thread until the file is
            // parsed.
            player.prepare();
            // MediaPlayer reports the duration in milliseconds.
            int duration = player.getDuration();
            player.release();
            AudioEditor.finishSave(this.saveThread.editor, this.title, this.sourcePath, this.outputFile, duration);
        } catch (final FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (final IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        } catch (final IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
