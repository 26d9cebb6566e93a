/*
 * Save button handler: each click passes the editor's current new title to AudioEditor.saveAudio.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class SaveClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public SaveClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View unused) {
        AudioEditor.saveAudio(this.editor, AudioEditor.getNewTitle(this.editor));
    }
}
