/*
 * Feeds loading progress to the editor's progress dialog at most about once every 100 ms, and
 * returns the editor's isLoadPending value to the analyzer.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

import mp3player.mp3studio.fusion.AudioAnalizer;

public final class ProgressListener implements AudioAnalizer.ProgressListener{

    final AudioEditor editor;

    public ProgressListener(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final boolean reportProgress(double fractionComplete){
        long now=System.currentTimeMillis();
        if(now-AudioEditor.getLastProgressTime(editor)>100L){
            // Scales the fraction to the dialog's range: 0.25 with a max of 100 sets 25, and the
            // cast truncates, so 0.999 gives 99.
            AudioEditor.getProgressDialog(editor).setProgress((int)(AudioEditor.getProgressDialog(editor).getMax()*fractionComplete));
            AudioEditor.setLastProgressTime(editor,now);
        }
        // The value from isLoadPending is returned even when the update is skipped.
        return AudioEditor.isLoadPending(editor);
    }
}
