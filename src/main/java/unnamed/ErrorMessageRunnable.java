/*
 * AudioLoadThread posts this to the editor's handler when no analyzer could be created. On that
 * thread it shows the given message through showFinishAlert.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

final class ErrorMessageRunnable implements Runnable {
    private final String message;
    final AudioLoadThread loader;

    ErrorMessageRunnable(AudioLoadThread loader, String message) {
        this.loader = loader;
        this.message = message;
    }

    public final void run() {
        AudioEditor.showFinishAlert(message);
    }
}
