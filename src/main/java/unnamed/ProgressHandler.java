/*
 * Applies progress messages to the editor. arg1 becomes the progress value, and obj, which must be
 * a CharSequence or null, becomes the progress text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ProgressHandler extends Handler {
    final AudioEditor editor;

    public ProgressHandler(AudioEditor editor) {
        this.editor = editor;
    }

    public final void handleMessage(Message msg) {
        CharSequence charSequence = (CharSequence) msg.obj;
        AudioEditor.setProgress(this.editor, msg.arg1);
        AudioEditor.updateProgressText(this.editor, charSequence);
    }
}
