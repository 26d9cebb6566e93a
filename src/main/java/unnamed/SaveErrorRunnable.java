/*
 * SaveTrimmedAudioThread posts this when writing fails. On the handler's thread it shows the
 * message, which is either the "No Space" text or the generic error string, through
 * showFinishAlert.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

final class SaveErrorRunnable implements Runnable {
    private final CharSequence message;
    private final Exception exception;
    final SaveTrimmedAudioThread saveThread;

    SaveErrorRunnable(SaveTrimmedAudioThread saveThread, CharSequence message, Exception exception) {
        this.saveThread = saveThread;
        this.message = message;
        this.exception = exception;
    }

    public final void run() {
        AudioEditor.showFinishAlert(this.message);
    }
}
