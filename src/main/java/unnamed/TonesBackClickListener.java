/*
 * Back button of the trimmed tones screen. It finishes the screen and sets the exit animation;
 * overridePendingTransition has to come right after finish to apply to that transition.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;
import com.xiaxuedis.futamusicplayer.R;

public final class TonesBackClickListener implements View.OnClickListener {
    final TrimmedTones tones;

    public TonesBackClickListener(TrimmedTones tones) {
        this.tones = tones;
    }

    public final void onClick(View v) {
        tones.finish();
        tones.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
