/*
 * Closes the AudioEditor activity on click; the transition override comes directly after finish,
 * as Android requires, so the left-slide animations replace the default exit animation.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

public final class FinishClickListener implements View.OnClickListener{

    final AudioEditor editor;

    public FinishClickListener(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final void onClick(View v){
        editor.finish();
        editor.overridePendingTransition(R.anim.anim_left_in,R.anim.anim_left_out);
    }
}
