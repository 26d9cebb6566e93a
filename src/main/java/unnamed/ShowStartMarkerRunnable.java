/*
 * Runnable that calls AudioEditor.showStartMarker and then makes the end marker visible as well,
 * using the editor given at construction.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ShowStartMarkerRunnable implements Runnable {
    final AudioEditor editor;

    public ShowStartMarkerRunnable(AudioEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        AudioEditor.showStartMarker(this.editor);
        AudioEditor.getEndMarker(this.editor).setVisibility(View.VISIBLE);
    }
}
