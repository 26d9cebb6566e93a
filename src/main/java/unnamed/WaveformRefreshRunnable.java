/*
 * Polls the editor every 100 ms on its handler, applying the start and end positions again when
 * they differ from the ones last recorded.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class WaveformRefreshRunnable implements Runnable{

    final AudioEditor editor;

    public WaveformRefreshRunnable(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final void run(){
        // The start's time is shown again whenever the start differs from the one last shown.
        if(AudioEditor.getStartPos(editor)!=AudioEditor.getPreviousStartPos(editor)){
            AudioEditor.setStartPos(editor,AudioEditor.getStartPos(editor));
        }
        if(AudioEditor.getEndPos(editor)!=AudioEditor.getPreviousEndPos(editor)){
            AudioEditor.setEndPos(editor,AudioEditor.getEndPos(editor));
        }
        // Posts the runnable stored in the editor, not necessarily this instance, so the polling
        // repeats until that runnable is removed from the handler.
        AudioEditor.getHandler(editor).postDelayed(AudioEditor.getWaveformRefreshRunnable(editor), 100L);
    }
}
