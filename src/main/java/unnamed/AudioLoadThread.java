/*
 * Loads the editor's sound file on a background thread by building an analyzer from the file's
 * path and storing it on the editor. Every outcome is reported back to the UI thread through the
 * editor's handler. A null analyzer posts an error naming the file extension, an exception posts
 * an exception report, and success either schedules the post-load step after a short delay or
 * finishes the editor. The progress dialog is dismissed on each of these three paths.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import mp3player.mp3studio.fusion.AudioAnalizer;

public final class AudioLoadThread extends Thread {
    private final AudioAnalizer.ProgressListener listener;
    final AudioEditor editor;

    public AudioLoadThread(AudioEditor editor, AudioAnalizer.ProgressListener listener) {
        this.editor = editor;
        this.listener = listener;
    }

    public final void run() {
        try {
            try {
                AudioEditor.setAnalyzer(this.editor, AudioAnalizer.create(AudioEditor.getSoundFile(this.editor).getAbsolutePath(), this.listener));
                if (AudioEditor.getAnalyzer(this.editor) == null) {
                    AudioEditor.getProgressDialog(this.editor).dismiss();
                    String[] components = AudioEditor.getSoundFile(this.editor).getName().toLowerCase().split("\\.");
                    // With fewer than two dot-separated parts there is no extension to show.
                    // Otherwise the last part is appended, so "Song.MP3" gives the error string
                    // followed by " mp3".
                    String result = components.length < 2 ? this.editor.getResources().getString(R.string.error) : this.editor.getResources().getString(R.string.error) + " " + components[components.length - 1];
                    ErrorMessageRunnable errorMessageRunnable = new ErrorMessageRunnable(this, result);
                    AudioEditor.getHandler(this.editor).post(errorMessageRunnable);
                    return;
                }
            } catch (final Exception e) {
                AudioEditor.getProgressDialog(this.editor).dismiss();
                e.printStackTrace();
                ExceptionReportRunnable exceptionReportRunnable = new ExceptionReportRunnable(this, e);
                AudioEditor.getHandler(this.editor).post(exceptionReportRunnable);
                return;
            }
            AudioEditor.getProgressDialog(this.editor).dismiss();
            // When the editor reports nothing pending, the editor activity is finished instead of
            // being completed.
            if (AudioEditor.isLoadPending(this.editor)) {
                PostLoadRunnable postLoadRunnable = new PostLoadRunnable(this);
                // The completion step waits 200 ms on the handler's thread before running.
                AudioEditor.getHandler(this.editor).postDelayed(postLoadRunnable, 200L);
            } else {
                this.editor.finish();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
