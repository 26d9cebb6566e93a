package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Runs on the editor's handler after a load exception. It puts the exception in the info view and
 * shows the generic error string as a closing alert.
 */
final class ExceptionReportRunnable implements Runnable {
    private final Exception exception;
    final AudioLoadThread loader;

    ExceptionReportRunnable(AudioLoadThread loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    public final void run() {
        AudioEditor editor = loader.editor;
        String message = loader.editor.getResources().getString(R.string.error);
        AudioEditor.getInfoView(editor).setText(exception.toString());
        AudioEditor.showFinishAlert(message);
    }
}
