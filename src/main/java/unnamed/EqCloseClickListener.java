/*
 * Closes the equalizer activity; the transition override comes right after finish, so the two
 * given animations replace the default exit animation.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.xiaxuedis.futamusicplayer.R;

public final class EqCloseClickListener implements android.view.View.OnClickListener
{

    public EqCloseClickListener(EQActivity eqactivity)
    {
        activity = eqactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    final EQActivity activity;
}
