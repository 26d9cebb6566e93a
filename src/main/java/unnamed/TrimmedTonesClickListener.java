/*
 * Opens the TrimmedTones activity from the editor. If the editor is playing, the play button is
 * clicked in code first, so its own handler toggles playback before the new screen starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;

public final class TrimmedTonesClickListener implements View.OnClickListener{
    final AudioEditor editor;

    public TrimmedTonesClickListener(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final void onClick(View v){
        if(AudioEditor.isPlaying(editor)){
            AudioEditor.getPlayButton(editor).performClick();
        }
        editor.startActivity(new Intent(editor,TrimmedTones.class));
    }
}
