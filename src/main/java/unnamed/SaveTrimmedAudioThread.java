/*
 * Saves the selected range on a background thread. It writes with the editor's analyzer, reads the
 * written file back with a new analyzer, and reports to the editor's handler. An exception from
 * either step goes to the error path. Success posts MeasureDurationRunnable and failure posts
 * SaveErrorRunnable, and the progress dialog is dismissed before either is posted.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

import mp3player.mp3studio.fusion.AudioAnalizer;

/**
 * Writes frames from startFrame up to endFrame of the loaded analyzer to outputPath. It then
 * re-reads the file and posts duration measurement to the handler.
 */
public final class SaveTrimmedAudioThread extends Thread {
    private final CharSequence title;
    private final int startFrame;
    private final String outputPath;
    private final int endFrame;
    final AudioEditor editor;

    public SaveTrimmedAudioThread(AudioEditor editor, String outputPath, int startFrame, int endFrame, CharSequence title) {
        this.editor = editor;
        this.outputPath = outputPath;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.title = title;
    }

    public final void run() {
        // The File is built before the try so the success path can pass it on.
        File outputFile = new File(this.outputPath);
        try {
            // The third argument is a count: startFrame 100 and endFrame 350 write 250 frames
            // starting at frame 100.
            AudioEditor.getAnalyzer(this.editor).WriteFile(outputFile, this.startFrame, this.endFrame - this.startFrame);
            SaveProgressListener progressListener = new SaveProgressListener(this);
            AudioAnalizer.create(this.outputPath, progressListener);
        } catch (Exception ex) {
            AudioEditor.getProgressDialog(this.editor).dismiss();
            CharSequence message;
            // Only an exception whose message is exactly "No Space" has its own text shown, and
            // that exception is dropped before posting.
            if ("No Space".equals(ex.getMessage())) {
                message = ex.getMessage();
                ex = null;
            } else {
                // Any other failure shows the generic error string.
                message = this.editor.getString(R.string.error);
            }
            SaveErrorRunnable saveErrorRunnable = new SaveErrorRunnable(this, message, ex);
            AudioEditor.getHandler(this.editor).post(saveErrorRunnable);
            return;
        }
        AudioEditor.getProgressDialog(this.editor).dismiss();
        MeasureDurationRunnable measureDurationRunnable = new MeasureDurationRunnable(this, this.outputPath, this.title, outputFile);
        AudioEditor.getHandler(this.editor).post(measureDurationRunnable);
    }
}
