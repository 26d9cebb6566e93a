/*
 * When the dialog it is attached to is cancelled, calls AudioEditor.cancelLoading for the editor
 * passed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class CancelListener implements DialogInterface.OnCancelListener{

    final AudioEditor editor;

    public CancelListener(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final void onCancel(DialogInterface dialog){
        AudioEditor.cancelLoading(editor);
    }
}
