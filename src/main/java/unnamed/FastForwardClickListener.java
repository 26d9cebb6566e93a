/*
 * While playing, a click skips the player 5000 ahead, capped at the editor's maximum position.
 * When not playing, it moves focus to the end marker instead.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class FastForwardClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public FastForwardClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View unused) {
        if (AudioEditor.isPlaying(this.editor)) {
            int newPos = AudioEditor.getPlayer(this.editor).getCurrentPosition() + 5000;
            // For example, a position of 58000 with a maximum of 60000 gives 63000, which is
            // clamped to 60000.
            if (newPos > AudioEditor.getMaxPosition(this.editor)) {
                newPos = AudioEditor.getMaxPosition(this.editor);
            }
            AudioEditor.getPlayer(this.editor).seekTo(newPos);
            return;
        }
        AudioEditor.getEndMarker(this.editor).requestFocus();
        this.editor.markerFocus(AudioEditor.getEndMarker(this.editor));
    }
}
