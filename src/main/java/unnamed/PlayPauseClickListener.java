/*
 * Forwards every click to AudioEditor.onPlayClicked, which decides what the click does.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class PlayPauseClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public PlayPauseClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View unused) {
        AudioEditor.onPlayClicked(this.editor);
    }
}
