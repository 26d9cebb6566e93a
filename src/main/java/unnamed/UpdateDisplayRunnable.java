/*
 * Wraps AudioEditor.updateDisplay in a Runnable so the refresh can be posted to a handler or a
 * view.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class UpdateDisplayRunnable implements Runnable {
    final AudioEditor editor;

    public UpdateDisplayRunnable(AudioEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        AudioEditor.updateDisplay(this.editor);
    }
}
