/*
 * While playing, a click moves the player 5000 back, clamped at the editor's minimum position.
 * When not playing, it moves focus to the start marker.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class RewindClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public RewindClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View unused) {
        if (AudioEditor.isPlaying(this.editor)) {
            int newPos = AudioEditor.getPlayer(this.editor).getCurrentPosition() - 5000;
            // For example, a position of 3000 gives -2000, which is raised to the minimum.
            if (newPos < AudioEditor.getMinPosition(this.editor)) {
                newPos = AudioEditor.getMinPosition(this.editor);
            }
            AudioEditor.getPlayer(this.editor).seekTo(newPos);
        } else {
            AudioEditor.getStartMarker(this.editor).requestFocus();
            this.editor.markerFocus(AudioEditor.getStartMarker(this.editor));
        }
    }
}
