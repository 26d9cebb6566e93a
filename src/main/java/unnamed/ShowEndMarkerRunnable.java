/*
 * Runnable that calls AudioEditor.showEndMarker and then makes the start marker visible as well,
 * using the editor given at construction.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ShowEndMarkerRunnable implements Runnable {
    final AudioEditor editor;

    public ShowEndMarkerRunnable(AudioEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        AudioEditor.showEndMarker(this.editor);
        AudioEditor.getStartMarker(this.editor).setVisibility(View.VISIBLE);
    }
}
